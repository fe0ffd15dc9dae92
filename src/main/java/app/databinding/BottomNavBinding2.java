/*
 * Binds a bottom-navigation layout of four views (the root coordinator layout, a relative layout,
 * a frame and the navigation bar) to typed fields, with no expressions to evaluate. Dirty state is
 * one long guarded by this object's lock. invalidateAll marks it and asks for a rebind,
 * executeBindings only clears it, and hasPendingBindings reports whether it is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spireon.kahu.R;

public class BottomNavBinding2 extends BottomNavBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Puts the three view ids in slots 1 to 3 of the bindings array; slot 0 holds the root.
     */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.fragment_container, 1);
        viewIdMap.put(R.id.fragment_frame, 2);
        viewIdMap.put(R.id.bottom_navigation_bar, 3);
    }
    

    private long dirtyFlags;

    public BottomNavBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }

    private BottomNavBinding2(DataBindingComponent bindingComponent, View root, Object [] bindings) {
        super (bindingComponent, root, 0
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
        // The -1 lasts only until invalidateAll below, which replaces it with the single
        // full-rebind bit 0x8.
        this.dirtyFlags = -1L;
        this.coordinatorLayout.setTag(null);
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
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
