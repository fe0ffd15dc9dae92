/*
 * Holds a RelativeLayout root as a public final field for binding subclasses that pass it in; it
 * adds no binding logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeLayoutBaseBinding extends ViewDataBinding {

    public final RelativeLayout root;

    protected RelativeLayoutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }

}
