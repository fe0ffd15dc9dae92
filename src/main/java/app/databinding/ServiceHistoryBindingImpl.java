/*
 * Concrete binding for a screen made of a toolbar, a divider and a fragment container under a root
 * RelativeLayout, with no variables to bind. Its dirty flags only record whether a pass is
 * pending. invalidateAll sets them and requests a rebind, and executeBindings just clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ServiceHistoryBindingImpl extends FragmentContainerBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the tagged root, and the other three views are found by id in slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.spireon.kahu.R.id.serviceHistorytoolbar, 1);
        sViewsWithIds.put(com.spireon.kahu.R.id.toolbarDivider, 2);
        sViewsWithIds.put(com.spireon.kahu.R.id.fragmentContainer, 3);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public ServiceHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ServiceHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.view.View) bindings[2]
            );
        // Only the root's tag is cleared, since the other views were located by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first pass runs, as there is nothing else to track.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
