/*
 * Binds a frame layout that holds one marker image, exposing the image through the parent type and
 * keeping the frame privately. No values are bound, so a rebind only resets the dirty flag. The
 * flag still lets hasPendingBindings return true between invalidateAll and the next
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spireon.kahu.R;

public class EventMarkerBinding extends IconBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.iv_event_big_marker, 1);
    }
    
    private final FrameLayout rootFrame;

    

    private long dirtyFlags;

    public EventMarkerBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: index 0 is the root frame and index 1 is the image, found by its id through
        // viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIdMap));
    }

    private EventMarkerBinding(DataBindingComponent bindingComponent, View root, Object [] bindings) {
        super (bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.dirtyFlags = -1L;
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // Clears the frame's tag before setRootTag marks the root view with this binding.
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit this binding sets, so any non-zero value means a full rebind is
            // pending.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
