/*
 * Holds a LinearLayout root as a public final field for binding subclasses such as
 * TextPairBinding, which passes it in from slot 0.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleLayoutBaseBinding extends ViewDataBinding {

    public final LinearLayout root;

    protected SimpleLayoutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }

}
