/*
 * Abstract base binding for a list screen. It exposes seven views and an included
 * ToolbarMapBinding as public final fields, set once in the constructor, and declares a Boolean
 * variable whose setter setHighlighted is left to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListScreenBinding extends ViewDataBinding {

    public final TextView emptyText;
    public final ConstraintLayout contentLayout;
    public final TextView countText;
    public final TextView titleText;
    public final Guideline guideline;
    public final FrameLayout container;
    public final RecyclerView list;

    /**
     * Protected so a subclass can store its bound Boolean; null until assigned.
     */
    protected Boolean enabled;

    public final ToolbarMapBinding toolbarInclude;

    public abstract void setHighlighted(Boolean visibility);

    /**
     * Arguments must follow the declared order, because three of the parameters are TextViews.
     */
    protected ListScreenBinding(Object bindingComponent, View root, int localFieldCount, TextView emptyText, ConstraintLayout contentLayout, TextView countText, TextView titleText, Guideline guideline, FrameLayout container, RecyclerView list, ToolbarMapBinding toolbarInclude) {
        super(bindingComponent, root, localFieldCount);
        this.emptyText = emptyText;
        this.contentLayout = contentLayout;
        this.countText = countText;
        this.titleText = titleText;
        this.guideline = guideline;
        this.container = container;
        this.list = list;
        this.toolbarInclude = toolbarInclude;
    }
}
