/*
 * Wraps a layout with one bound text view, stored once in a final field by the constructor; with
 * no variables declared, this class itself sets no text.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TitleTextBinding extends ViewDataBinding {

    public final AppCompatTextView textLabel;

    protected TitleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               AppCompatTextView textLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textLabel = textLabel;
    }

}
