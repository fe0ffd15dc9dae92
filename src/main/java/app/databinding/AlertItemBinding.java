/*
 * Abstract data binding for one alert list item. It keeps final references to the item's
 * container, icon, layouts, progress bar and five text views. It declares setters for an Alert and
 * a click handler, which a concrete subclass must implement to move those values into the views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.android.consumerapp.alerts.model.Alert;
import com.android.consumerapp.core.view.ProgressBar;

/**
 * Subclasses pass in views that have already been located. The alert and clickListener fields are
 * kept here so that the subclass's binding pass can read them.
 */
public abstract class AlertItemBinding extends ViewDataBinding {

    protected View.OnClickListener clickListener;

    protected Alert alert;

    public final FrameLayout container;

    public final AppCompatImageView icon;

    public final LinearLayout contentLayout;

    public final ProgressBar progressBar;

    public final RelativeLayout leftPanel;

    public final RelativeLayout rightPanel;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView dateText;

    public final TextView messageText;

    public final TextView timeText;

    /**
     * localFieldCount goes straight to ViewDataBinding. Each view argument is stored in the public
     * final field of the same name, so callers reach the views through this object.
     */
    protected AlertItemBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout container
            , AppCompatImageView icon
            , LinearLayout contentLayout
            , ProgressBar progressBar
            , RelativeLayout leftPanel
            , RelativeLayout rightPanel
            , TextView titleText
            , TextView subtitleText
            , TextView dateText
            , TextView messageText
            , TextView timeText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.icon = icon;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.messageText = messageText;
        this.timeText = timeText;
    }

    /**
     * This setter is abstract. The subclass decides how the alert field is updated and how its
     * content reaches the views.
     */
    public abstract void setAlert(Alert alert);

    public abstract void setClickHandler(View.OnClickListener clickListener);
}
