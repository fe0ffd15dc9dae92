/*
 * Holds the views of the subscription info screen: plan name and expiry, start and end dates with
 * their icons and labels, renewal containers, a secondary-account note and the included toolbar's
 * binding. It also holds one variable, the click listener. A subclass supplies all views once
 * through the constructor, in the parameter order below, and implements setClickListener to store
 * the listener in clickListener. Nothing here changes after construction except clickListener.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the fragment_subscription_info binding (SubscriptionInfoBinding): plan, dates and the
 * toolbar_home include; clicks go to clickListener.
 */
public abstract class SubscriptionBindingBase extends ViewDataBinding {
    public final AppCompatTextView tvAssetName;
    public final AppCompatImageView calendarIcon;
    public final AppCompatImageView endCalendarIcon;
    public final LinearLayout endInfoContainer;
    public final AppCompatImageView ivSubscriptionInfoIcon;
    public final AppCompatTextView labelSubscriptionEndDate;
    public final AppCompatTextView labelSubscriptionStartDate;
    public final LinearLayout renewalContainer;
    public final LinearLayout llDateContainer;
    public final RelativeLayout planNameExpiryContainer;
    public final LinearLayout startInfoContainer;
    public final AppCompatTextView tvEndDate;
    public final AppCompatTextView tvStartDate;
    /**
     * This is the binding of the included toolbar layout, not a View; the toolbar's own views are
     * reached through it.
     */
    public final ToolbarBinding6 toolbar;
    public final AppCompatTextView tvExpiryDays;
    public final AppCompatTextView tvExpiryMessage;
    public final AppCompatTextView tvPlanName;
    public final AppCompatTextView tvSecondaryAccountNote;
    public final View view6;
    public final LinearLayout renewalActionContainer;

    /**
     * Null until setClickListener is called; it is protected so the subclass's bind step can read
     * it.
     */
    protected View.OnClickListener clickListener;

    /**
     * The twenty views are passed positionally in a fixed order. Two neighbours of the same type,
     * such as tvEndDate and tvStartDate, swap silently if their arguments are swapped, because no
     * cast would fail.
     */
    protected SubscriptionBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView tvAssetName, AppCompatImageView calendarIcon,
            AppCompatImageView endCalendarIcon, LinearLayout endInfoContainer,
            AppCompatImageView ivSubscriptionInfoIcon, AppCompatTextView labelSubscriptionEndDate,
            AppCompatTextView labelSubscriptionStartDate, LinearLayout renewalContainer,
            LinearLayout llDateContainer, RelativeLayout planNameExpiryContainer,
            LinearLayout startInfoContainer, AppCompatTextView tvEndDate,
            AppCompatTextView tvStartDate, ToolbarBinding6 toolbar, AppCompatTextView tvExpiryDays,
            AppCompatTextView tvExpiryMessage, AppCompatTextView tvPlanName,
            AppCompatTextView tvSecondaryAccountNote, View view6,
            LinearLayout renewalActionContainer) {
        // _localFieldCount goes straight to ViewDataBinding, which sizes its tracking of
        // observable variables from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAssetName = tvAssetName;
        this.calendarIcon = calendarIcon;
        this.endCalendarIcon = endCalendarIcon;
        this.endInfoContainer = endInfoContainer;
        this.ivSubscriptionInfoIcon = ivSubscriptionInfoIcon;
        this.labelSubscriptionEndDate = labelSubscriptionEndDate;
        this.labelSubscriptionStartDate = labelSubscriptionStartDate;
        this.renewalContainer = renewalContainer;
        this.llDateContainer = llDateContainer;
        this.planNameExpiryContainer = planNameExpiryContainer;
        this.startInfoContainer = startInfoContainer;
        this.tvEndDate = tvEndDate;
        this.tvStartDate = tvStartDate;
        this.toolbar = toolbar;
        this.tvExpiryDays = tvExpiryDays;
        this.tvExpiryMessage = tvExpiryMessage;
        this.tvPlanName = tvPlanName;
        this.tvSecondaryAccountNote = tvSecondaryAccountNote;
        this.view6 = view6;
        this.renewalActionContainer = renewalActionContainer;
    }

    /**
     * Only the declaration is here, and this base never reads clickListener itself.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);
}
