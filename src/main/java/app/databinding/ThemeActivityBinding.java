/*
 * Binds a screen made of an included toolbar layout and a RecyclerView inside a CoordinatorLayout,
 * and has no values of its own to bind. Invalidating, checking for pending work and executing all
 * pass through to the nested appBar binding, so the toolbar rebinds whenever this binding does.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ThemeActivityBinding extends RecyclerLayoutBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots in total; the toolbar layout is included under the view in slot 1, and its
        // binding is stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, new String[]{"toolbar"}, new int[]{2}, new int[]{com.spireon.kahu.R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView has no binding tag, so it is found by id and put into slot 3.
        sViewsWithIds.put(com.spireon.kahu.R.id.rvTheme, 3);
    }

    private long mDirtyFlags = -1L;

    private final LinearLayout mRootContainer;

    public ThemeActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ThemeActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (app.databinding.ToolbarBinding4) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        );
        // Marks appBar as contained in this binding, so the child's rebind requests are handled
        // through the parent; appBar is already set by the super call, which allows invalidateAll
        // to reach it next.
        this.setContainedBinding(this.appBar);
        this.mRootContainer = (LinearLayout) bindings[1];
        this.mRootContainer.setTag(null);
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind here also redoes every view in the
        // toolbar.
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here even when this binding's own flags are
        // clear.
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
        // No local view reads the flags; the pass only runs whatever bindings the child has
        // pending.
        ViewDataBinding.executeBindingsOn(appBar);
    }
}
