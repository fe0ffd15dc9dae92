/*
 * Holds the typed view references of an alert detail layout together with two bindable variables:
 * the Alert being shown and a click listener. The constructor takes views already resolved by a
 * concrete subclass and assigns each one to the field of the same name. The two abstract setters
 * are the only way a caller supplies data. The subclass implements them and turns the stored
 * values into view updates when it rebinds.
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

public abstract class AbstractAlertDetailBinding extends ViewDataBinding {
    /**
     * Protected so the implementing binding can read it while rebinding; callers go through
     * setAlert.
     */
    protected Alert alert;
    protected View.OnClickListener clickListener;
    public final FrameLayout contentLayout;
    public final AppCompatImageView iconView;
    public final LinearLayout detailsLayout;
    /**
     * This is the app's own ProgressBar class from its core view package, not the Android widget.
     */
    public final ProgressBar progressBar;
    public final RelativeLayout topLayout;
    public final RelativeLayout bottomLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView dateText;
    public final TextView priceText;
    public final TextView mileageText;
    public final TextView statusText;

    /**
     * Nothing is checked here; each argument is stored as given, so a null view passed by the
     * subclass stays null in its field.
     */
    protected AbstractAlertDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         FrameLayout contentLayout,
                                         AppCompatImageView iconView,
                                         LinearLayout detailsLayout,
                                         ProgressBar progressBar,
                                         RelativeLayout topLayout,
                                         RelativeLayout bottomLayout,
                                         TextView titleText,
                                         TextView subtitleText,
                                         TextView dateText,
                                         TextView priceText,
                                         TextView mileageText,
                                         TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.detailsLayout = detailsLayout;
        this.progressBar = progressBar;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.priceText = priceText;
        this.mileageText = mileageText;
        this.statusText = statusText;
    }

    /**
     * Implemented by the concrete binding, which decides which views the alert's data reaches.
     */
    public abstract void setAlert(Alert alert);

    public abstract void setClickListener(View.OnClickListener clickListener);

}
