/*
 * Holds the typed view references of the alert banner layout and declares the click-listener
 * setter that a concrete binding implements. The constructor only stores the views the subclass
 * resolved from the layout. FragmentHomeBinding keeps one of these as appAlerts and forwards its
 * own click handler here on each rebind where the handler bit or the full-refresh bit is dirty.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractAlertBannerBinding extends ViewDataBinding {
    public final LinearLayout bannerContainer;
    public final TextView tvAppBanner;
    /**
     * Binding of a nested included layout rather than a view, so it has its own rebind cycle.
     */
    public final LinearTextBinding noDeviceInstalled;
    public final LinearLayout subscriptionBannerContainer;
    public final AppCompatTextView tvSubscriptionDescription;
    public final AppCompatTextView tvSubscriptionOptions;
    /**
     * Written only through setClickListener and kept protected so the implementing binding can
     * read it.
     */
    protected View.OnClickListener clickListener;

    protected AbstractAlertBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         LinearLayout bannerContainer, TextView tvAppBanner,
                                         LinearTextBinding noDeviceInstalled, LinearLayout subscriptionBannerContainer,
                                         AppCompatTextView tvSubscriptionDescription, AppCompatTextView tvSubscriptionOptions) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerContainer = bannerContainer;
        this.tvAppBanner = tvAppBanner;
        this.noDeviceInstalled = noDeviceInstalled;
        this.subscriptionBannerContainer = subscriptionBannerContainer;
        this.tvSubscriptionDescription = tvSubscriptionDescription;
        this.tvSubscriptionOptions = tvSubscriptionOptions;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

}
