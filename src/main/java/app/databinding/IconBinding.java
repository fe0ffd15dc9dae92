/*
 * Wraps a layout whose only bound view is a single image, kept in a final field that the subclass
 * constructor sets once.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class IconBinding extends ViewDataBinding {

    public final AppCompatImageView imageIcon;

    protected IconBinding(Object _bindingComponent, View _root, int _localFieldCount,
                          AppCompatImageView imageIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageIcon = imageIcon;
    }

}
