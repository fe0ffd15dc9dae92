/*
 * Abstract base binding holding a Toolbar and an included SummaryBinding. The include field is a
 * nested binding object rather than a view, so its views are reached through it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ToolbarContainerBinding
    extends androidx.databinding.ViewDataBinding {


    @NonNull
    public final app.databinding.SummaryBinding include;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    protected ToolbarContainerBinding(Object bindingComponent, View root, int localFieldCount
        , app.databinding.SummaryBinding include
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.include = include;
        this.toolbar = toolbar;
    }

}
