/*
 * Abstract base binding exposing a label text and a plain View field named background, both set
 * once in the constructor, with no bindable variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ViewLabelBinding
    extends androidx.databinding.ViewDataBinding {


    @NonNull
    public final View background;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView labelText;

    protected ViewLabelBinding(Object bindingComponent, View root, int localFieldCount
        , View background
        , androidx.appcompat.widget.AppCompatTextView labelText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.background = background;
        this.labelText = labelText;
    }

}
