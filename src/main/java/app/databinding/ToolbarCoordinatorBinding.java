/*
 * Binds a CoordinatorLayout root that holds an included details layout and a toolbar, with nothing
 * of its own to bind. Every lifecycle call is passed down to the nested include binding, so the
 * included layout invalidates, reports pending work and executes together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ToolbarCoordinatorBinding extends ToolbarContainerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The included layout sits directly under the root in slot 0, and its binding lands in
        // slot 1.
        sIncludes.setIncludes(0, new String[]{"alert_bottom_details"}, new int[]{1}, new int[]{com.spireon.kahu.R.layout.alert_bottom_details});
        sViewsWithIds = new SparseIntArray();
        // The toolbar carries no binding tag and is placed into slot 2 by its id.
        sViewsWithIds.put(com.spireon.kahu.R.id.toolbar, 2);
    }

    private final CoordinatorLayout mCoordinatorLayout;

    private long mDirtyFlags = -1L;

    public ToolbarCoordinatorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ToolbarCoordinatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (app.databinding.SummaryBinding) bindings[1]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
        // Attaches include as a child binding so its rebind requests go through this binding; this
        // happens before invalidateAll, which calls into include.
        this.setContainedBinding(this.include);
        this.mCoordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mCoordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the child here makes a full rebind cover the included layout as well.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work keeps this binding reported as pending.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
        // The only work of a pass is running the child's pending bindings.
        ViewDataBinding.executeBindingsOn(include);
    }
}
