/*
 * Abstract binding that holds a root RelativeLayout, a toolbar, a divider view and a FrameLayout
 * container, with no bound variables and so no setters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentContainerBinding2 extends ViewDataBinding {
    public final FrameLayout fragmentContainer;
    public final RelativeLayout rootLayout;
    public final Toolbar toolbar;
    public final View toolbarDivider;
    /**
     * Parameter order differs from field order; ServiceHistoryBindingImpl passes its mapped slots
     * in this order, root first.
     */
    protected FragmentContainerBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout rootLayout
        , FrameLayout fragmentContainer
        , Toolbar toolbar
        , View toolbarDivider
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
        this.toolbarDivider = toolbarDivider;
    }
}
