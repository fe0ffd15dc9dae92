/*
 * Abstract binding that only exposes the layout's LinearLayout container, in a final field set
 * once by the constructor; it declares no variables or setters.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class  LinearContainerBinding extends ViewDataBinding {

    public final LinearLayout containerLayout;

    protected LinearContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout containerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;

    }

}
