/*
 * Holds direct references to an item row with an icon, a container layout and three text views,
 * plus a click-listener variable. A subclass resolves the views and passes them to the protected
 * constructor, which keeps them in final fields. Whichever subclass implements setClickListener
 * applies the listener.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemActionBinding2 extends ViewDataBinding {
    public final AppCompatImageView iconView;
    public final LinearLayout containerLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView actionText;
    /**
     * Stays null until setClickListener stores a value.
     */
    protected View.OnClickListener clickListener;

    protected ItemActionBinding2(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView iconView, LinearLayout containerLayout, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.containerLayout = containerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);
}
