/*
 * Exposes a layout's Toolbar through one final field, which a subclass sets through the protected
 * constructor; no variables are bound.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding4 extends ViewDataBinding {
    public final Toolbar toolbar;

    protected ToolbarBinding4(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }
}
