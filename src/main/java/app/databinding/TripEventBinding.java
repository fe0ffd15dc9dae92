/*
 * Abstract binding for a trip-event row with an icon, a spacer, time, date and title text views,
 * and three line views. It also has a click-listener variable whose setter TripEventBindingImpl
 * implements.
 */
package app.databinding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class TripEventBinding extends ViewDataBinding {
    public final AppCompatImageView eventIcon;
    public final Space spacer;
    public final TextView timeText;
    public final TextView dateText;
    public final TextView titleText;
    public final View endLine;
    public final View middleLine;
    public final View startLine;
    protected View.OnClickListener mClickListener;
    /**
     * Views are taken by position. TripEventBindingImpl passes slot 8 as eventIcon and slot 5 as
     * startLine, so this order must not change without changing it there too.
     */
    protected TripEventBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView eventIcon
        , Space spacer
        , TextView timeText
        , TextView dateText
        , TextView titleText
        , View endLine
        , View middleLine
        , View startLine
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.eventIcon = eventIcon;
        this.spacer = spacer;
        this.timeText = timeText;
        this.dateText = dateText;
        this.titleText = titleText;
        this.endLine = endLine;
        this.middleLine = middleLine;
        this.startLine = startLine;
    }
    public abstract void setClickListener(View.OnClickListener clickListener);
}
