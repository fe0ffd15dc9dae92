/*
 * Holds the four parts of the alert-toolbar layout as final public fields: the root, the banner
 * binding, the fragment container and the toolbar. They are set once in the constructor from views
 * a subclass has already mapped. The banner field is itself a binding, not a view, and the local
 * field count passes straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class AlertToolbarBinding extends ViewDataBinding {

    public final AbstractAlertBannerBinding alertBanner;
    public final FrameLayout fragmentContainer;
    public final RelativeLayout root;
    public final Toolbar toolbar;

    protected AlertToolbarBinding(Object bindingComponent, View rootView, int localFieldCount
        , RelativeLayout root
        , AbstractAlertBannerBinding alertBanner
        , FrameLayout fragmentContainer
        , Toolbar toolbar
        ) {
        super(bindingComponent, rootView, localFieldCount);
        this.root = root;
        this.alertBanner = alertBanner;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }

}
