/*
 * Holds the map toolbar for subclasses, which supply it once through the constructor;
 * _localFieldCount goes straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the toolbar_map binding (ToolbarBinding): one Toolbar, no variables.
 */
public abstract class ToolbarMapBinding extends ViewDataBinding {
    public final Toolbar toolbar;

    protected ToolbarMapBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }
}
