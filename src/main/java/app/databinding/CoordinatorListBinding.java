/*
 * Abstract base binding that exposes a RecyclerView and a CoordinatorLayout as public final
 * fields, assigned once in the constructor from views that a subclass maps.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CoordinatorListBinding extends ViewDataBinding {

    public final RecyclerView announcementLists;
    public final CoordinatorLayout coordinatorLayout;

    /**
     * localFieldCount is passed through to ViewDataBinding, which sizes its observable slots from
     * it.
     */
    protected CoordinatorListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, CoordinatorLayout coordinatorLayout) {
        super(bindingComponent, root, localFieldCount);
        this.announcementLists = recyclerView;
        this.coordinatorLayout = coordinatorLayout;
    }
}
