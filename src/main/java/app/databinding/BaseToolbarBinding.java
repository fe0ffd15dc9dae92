/*
 * Holds the container, fragment container and toolbar of a toolbar layout as final public fields,
 * assigned once from views a subclass has mapped. It binds no variables itself and passes the
 * local field count straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class BaseToolbarBinding extends ViewDataBinding {

    public final RelativeLayout container;
    public final FrameLayout fragmentContainer;
    public final Toolbar toolbar;

    protected BaseToolbarBinding(Object bindingComponent, View root, int localFieldCount
        , RelativeLayout container
        , FrameLayout fragmentContainer
        , Toolbar toolbar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }

}
