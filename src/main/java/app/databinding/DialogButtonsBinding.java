/*
 * Abstract binding for a dialog layout with two buttons, two text views, the ConstraintLayout that
 * holds them, and one click-listener variable. DialogButtonsBindingImpl supplies the views from
 * its mapped array and implements the setter, and both buttons share that listener.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DialogButtonsBinding extends ViewDataBinding {
    public final AppCompatButton firstButton;
    public final AppCompatButton secondButton;
    public final AppCompatTextView primaryText;
    public final AppCompatTextView secondaryText;
    public final ConstraintLayout container;
    protected View.OnClickListener mClickListener;
    /**
     * Views are stored by position, so a subclass must pass them in exactly this order or a view
     * lands in the wrong field.
     */
    protected DialogButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton firstButton
        , AppCompatButton secondButton
        , AppCompatTextView primaryText
        , AppCompatTextView secondaryText
        , ConstraintLayout container
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.container = container;
    }
    public abstract void setClickListener(View.OnClickListener clickListener);
}
