/*
 * Abstract binding that holds six views of an alert layout: header, body and footer text views,
 * two more text views named as action and cancel buttons, and a LinearLayout row. It also carries
 * five bound variables. Subclasses pass the views in through the constructor and implement one
 * setter per variable.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.android.consumerapp.alerts.model.CampaignAlert;

public abstract class CampaignAlertBinding extends ViewDataBinding {
    public final AppCompatTextView actionButton;
    public final AppCompatTextView cancelButton;
    public final LinearLayout buttonRow;
    public final AppCompatTextView headerText;
    public final AppCompatTextView bodyText;
    public final AppCompatTextView footerText;
    /**
     * Protected so subclass setters can write these and a subclass binding pass can read them;
     * each is null until its setter runs.
     */
    protected CampaignAlert mCampaignAlert;
    protected String mTitle;
    protected Boolean mHasAction;
    protected String mMessage;
    protected View.OnClickListener mClickListener;
    protected CampaignAlertBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView actionButton
        , AppCompatTextView cancelButton
        , LinearLayout buttonRow
        , AppCompatTextView headerText
        , AppCompatTextView bodyText
        , AppCompatTextView footerText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.cancelButton = cancelButton;
        this.buttonRow = buttonRow;
        this.headerText = headerText;
        this.bodyText = bodyText;
        this.footerText = footerText;
    }
    public abstract void setCampaignAlert(CampaignAlert campaignAlert);
    public abstract void setTitle(String title);
    public abstract void setMessage(String message);
    public abstract void setClickListener(View.OnClickListener clickListener);
    public abstract void setHasAction(Boolean hasAction);
}
