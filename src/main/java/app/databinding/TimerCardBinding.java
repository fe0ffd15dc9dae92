/*
 * Holds the four views of a timer card: a CardView with a title text, a value text and a timer
 * icon. Each view is stored once in a final field by the protected constructor.
 * TimerCardBindingImpl supplies the views and applies fonts to the two texts.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class TimerCardBinding extends ViewDataBinding {
    public final AppCompatTextView titleText;
    public final CardView cardView;
    public final AppCompatTextView valueText;
    public final AppCompatImageView timerIcon;

    /**
     * cardView is the second parameter even though it is the root view; the implementation passes
     * slot 0 here.
     */
    protected TimerCardBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView titleText, CardView cardView, AppCompatTextView valueText, AppCompatImageView timerIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.cardView = cardView;
        this.valueText = valueText;
        this.timerIcon = timerIcon;
    }
}
