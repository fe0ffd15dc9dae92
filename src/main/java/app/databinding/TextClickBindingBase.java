/*
 * Holds the one text view of an expiry time row and the click listener variable. Subclasses supply
 * the view through the constructor and store the listener through setOnClickListener.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base of TextClickBinding (adapter_follow_me_expiry_time): one text view whose clicks go to
 * clickListener.
 */
public abstract class TextClickBindingBase extends ViewDataBinding {
    public final AppCompatTextView textView;

    protected View.OnClickListener clickListener;

    protected TextClickBindingBase(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    /**
     * This is a binding variable setter, not the View method of the same name.
     */
    public abstract void setOnClickListener(View.OnClickListener clickListener);
}
