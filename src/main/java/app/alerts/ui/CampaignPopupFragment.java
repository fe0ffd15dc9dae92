/*
 * Shows a campaign alert as a centered dialog with no title and a transparent window background.
 * It is built only through the FACTORY instance, which puts the alert, an optional LorlaTia and a
 * scheduling callback straight into fields. onCreateView inflates the data-binding layout and
 * registers the fragment as its click listener, onStart sizes the window, and onViewCreated fills
 * the binding only when the alert, the binding and lorlaTia are all present. A click always
 * dismisses the dialog; the two action buttons then report a channel through the callback and
 * start a call or the scheduling web view.
 */
package app.alerts.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.android.consumerapp.alerts.model.CampaignAlert;
import com.android.consumerapp.lorlatia.model.LorlaTia;
import com.spireon.kahu.R;

import app.databinding.CampaignAlertBinding;

import kotlin.Unit;

import app.util.IntentUtils;

import kotlin.jvm.functions.Function2;

public final class CampaignPopupFragment extends DialogFragment implements View.OnClickListener {

    private CampaignAlertBinding binding;

    private CampaignAlert campaignAlert;

    private LorlaTia lorlaTia;

    /**
     * Called with the correspondence id and a channel tag; the Unit it returns is ignored.
     */
    private Function2<? super String, ? super String, Unit> markScheduled;

    public static final class CampaignPopupFactory {

        /**
         * Private, so FACTORY is the only instance.
         */
        private CampaignPopupFactory() {

        }

        /**
         * Dealer may be null; then lorlaTia stays unset and onViewCreated binds no campaign data.
         */
        public final CampaignPopupFragment create(CampaignAlert campaignAlert, LorlaTia dealer,
                                     Function2<? super String, ? super String, Unit> markScheduledCallback) {
            // State lives in plain fields rather than in arguments, so it is not restored when the
            // system recreates the fragment; onViewCreated then finds the fields null and skips
            // binding.
            CampaignPopupFragment campaignPopupFragment = new CampaignPopupFragment();

            campaignPopupFragment.campaignAlert = campaignAlert;
            campaignPopupFragment.markScheduled = markScheduledCallback;
            if (dealer != null) {
                campaignPopupFragment.lorlaTia = dealer;
            }

            return campaignPopupFragment;
        }
    }

    public static final CampaignPopupFactory FACTORY = new CampaignPopupFactory();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.layout_campaign_popup, container, false);
        // Hands this fragment to the layout as its click listener variable; onClick tells the
        // buttons apart by view id.
        binding.setClickListener(this);

        if (getDialog() != null
                && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            // The no-title feature has to be requested before the dialog sets its content, which
            // happens only after onCreateView returns.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null && getDialog().getWindow() != null) {
            // Sizing is done in onStart, once the dialog is about to show: the window fills the
            // width and its height wraps the content.
            getDialog().getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (campaignAlert != null && binding != null && lorlaTia != null) {
            bindCampaignData();
        }
    }

    private void bindCampaignData() {
        binding.setCampaignAlert(campaignAlert);
        binding.setTitle(lorlaTia.getDealerPhoneNumber());
        binding.setMessage(lorlaTia.getDealerWebSite());
        // hasAction comes from IntentUtils.isDealerAllowed, checked against the dealership id of
        // lorlaTia.
        binding.setHasAction(IntentUtils.INSTANCE.isDealerAllowed(lorlaTia.getDealershipId()));
    }

    @Override
    public void onClick(View v) {
        this.dismiss();

        // A null correspondence id is passed as an empty string. The second argument tags the
        // channel, "BY_PHONE" or "ONLINE". Clicks on other views only run dismiss().
        if (v != null && (v.getId() == R.id.action_call_to_schedule)) {
            markScheduled.invoke(
                    campaignAlert.getCorrespondenceId() != null
                            ? campaignAlert.getCorrespondenceId() : "", "BY_PHONE");
            IntentUtils.INSTANCE.callAnnouncement(getContext(),
                    lorlaTia.getServicePhoneNumber(), campaignAlert);

        } else if (v != null && (v.getId() == R.id.action_schedule_online)) {
            markScheduled.invoke(
                    campaignAlert.getCorrespondenceId() != null
                            ? campaignAlert.getCorrespondenceId() : "", "ONLINE");
            IntentUtils.INSTANCE.openScheduleWebView(getContext(),
                    lorlaTia.getServiceUrl(), campaignAlert);
        }
    }
}
