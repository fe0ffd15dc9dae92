/*
 * Binds the trips screen: the constructor maps five views and the root, clears the root's layout
 * tag, attaches this binding to the root and requests a first rebind. The one variable, loading,
 * is stored by setLoading, which marks bit 0x1 and requests another rebind. executeBindings only
 * clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_trips: header, empty text, container, refresh layout and the trip list
 * (ids header, empty_text, container, refresh_layout, rv_list). Dirty bits: 0x1 loading, 0x2 full
 * invalidation. loading is only stored: the layout binds no view to it.
 */
public class SwipeListBindingImpl extends SwipeListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.spireon.kahu.R.id.header, 1);
        sViewsWithIds.put(com.spireon.kahu.R.id.empty_text, 2);
        sViewsWithIds.put(com.spireon.kahu.R.id.container, 3);
        sViewsWithIds.put(com.spireon.kahu.R.id.refresh_layout, 4);
        sViewsWithIds.put(com.spireon.kahu.R.id.rv_list, 5);
    }

    private long mDirtyFlags = -1L;

    public SwipeListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Array size 6: the root at index 0 and the five ids at indices 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SwipeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not the index order: container
        // (3), header (1), list (5), refresh layout (4), empty text (2). Reordering either side
        // can fail a cast at run time or hand a field the wrong view.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
                , (android.widget.TextView) bindings[2]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public void setLoading(boolean loading) {
        // Written before the flag, so a rebind that is already scheduled still sees the latest
        // value.
        this.loading = loading;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
