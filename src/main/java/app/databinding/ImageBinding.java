/*
 * Holds the single image view of a layout as a final public field, assigned from the view a
 * subclass has mapped; no variables are bound.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageBinding extends ViewDataBinding {

    public final AppCompatImageView icon;

    protected ImageBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatImageView icon
        ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
    }

}
