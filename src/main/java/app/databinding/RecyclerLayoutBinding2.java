/*
 * Abstract base binding that pairs a RecyclerView and its CoordinatorLayout with an included
 * toolbar binding, all set once in the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class RecyclerLayoutBinding2
    extends androidx.databinding.ViewDataBinding {

    /**
     * A nested binding object rather than a View, so the toolbar's own views are reached through
     * that binding's fields.
     */
    @NonNull
    public final app.databinding.ToolbarBinding4 appBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;


    protected RecyclerLayoutBinding2(Object bindingComponent, View root, int localFieldCount
        , app.databinding.ToolbarBinding4 appBar
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.recyclerView = recyclerView;
        this.coordinator = coordinator;
    }

}
