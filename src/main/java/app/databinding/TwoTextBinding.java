/*
 * Abstract base binding holding two TextViews and a separator View as public final fields,
 * assigned once in the constructor; it declares no bound variables.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding extends ViewDataBinding {

    public final TextView primaryText;
    public final TextView secondaryText;
    public final View separator;

    protected TwoTextBinding(Object bindingComponent, View root, int localFieldCount, TextView primaryText, TextView secondaryText, View separator) {
        super(bindingComponent, root, localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.separator = separator;
    }
}
