/*
 * Binds a layout whose root is a CoordinatorLayout holding a RelativeLayout with id
 * fragment_container; the layout has no variables. mapBindings fills a two-slot array: slot 0 is
 * the root, found through its binding tag, and slot 1 is the container, found through the id table
 * and passed to the superclass. With nothing to bind, mDirtyFlags only records whether
 * invalidateAll has run since the last executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.spireon.kahu.R;

public class FragmentContainerBinding4 extends RelativeLayoutBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; fragment_container goes to slot 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final CoordinatorLayout coordinatorLayout;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.fragment_container, 1);
    }

    public FragmentContainerBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentContainerBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of zero means this binding tracks no observable fields.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[1]
        );
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // Clearing the tag removes the binding tag that mapBindings used to find the root;
        // setRootTag then tags the root with this binding object.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, clearing the flags is all that is needed, and it
            // makes hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

}
