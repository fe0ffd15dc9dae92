/*
 * Abstract base binding exposing one AppCompatTextView label, set once in the constructor, with no
 * bindable variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class TextLabelBinding
    extends androidx.databinding.ViewDataBinding {


    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView labelText;

    protected TextLabelBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatTextView labelText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.labelText = labelText;
    }

}
