/*
 * Holds the views of an action card layout in public final fields, each set once by the protected
 * constructor, so callers use them without lookups. Click wiring is split: a subclass supplies
 * setClickHandler, while getClickHandler only reads mClickHandler back and returns null until
 * something assigns that field.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class  ActionCardBinding extends ViewDataBinding {

    public final AppCompatTextView titleText;

    public final AppCompatTextView valueText;

    public final AppCompatTextView labelText;

    public final AppCompatTextView statusText;

    public final AppCompatImageView iconView;

    public final ConstraintLayout cardLayout;

    public final View divider;

    public final AppCompatTextView actionText;

    public final AppCompatTextView noteText;

    protected View.OnClickListener mClickHandler;

    /**
     * Arguments are matched by position, so a subclass that swaps two of the seven text views
     * still compiles but binds each field to the wrong view.
     */
    protected ActionCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView titleText, AppCompatTextView valueText, AppCompatTextView labelText
        , AppCompatTextView statusText, AppCompatImageView iconView, ConstraintLayout cardLayout
        , View divider, AppCompatTextView actionText, AppCompatTextView noteText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;

        this.valueText = valueText;

        this.labelText = labelText;

        this.statusText = statusText;

        this.iconView = iconView;

        this.cardLayout = cardLayout;

        this.divider = divider;

        this.actionText = actionText;

        this.noteText = noteText;

    }

    public abstract void setClickHandler(View.OnClickListener clickHandler);

    public View.OnClickListener getClickHandler() { return mClickHandler; }

}
