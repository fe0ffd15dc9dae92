/*
 * A fragment for a sales card that shows a description naming the user's dealership and offers
 * call-support and email-support buttons. onCreateView inflates partial_sales_card, registers the
 * fragment as the binding's click listener and fills the text through updateDealerName. Dealer
 * details come from the current account's LorlaTia via getUserAccountManager. When the account or
 * its LorlaTia is missing, a null phone number or URL is passed on to IntentUtils and the text
 * falls back to the your_dealer string. Instances come from FACTORY.create or the public
 * no-argument constructor.
 */
package com.android.consumerapp.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.LabelsBinding;
import app.util.IntentUtils;

import com.android.consumerapp.core.base.BaseAssetFragment;
import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.lorlatia.model.LorlaTia;
import com.spireon.kahu.R;

import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class SalesCardFragment extends BaseAssetFragment implements View.OnClickListener {
    public static final SalesCardFactory FACTORY = new SalesCardFactory(null);
    public final static int STABLE_FLAG = 0x8;

    private LabelsBinding binding;

    public SalesCardFragment() {
    }

    @Override
    public void onClick(View view) {
        // A null view, or an id other than the two support buttons, does nothing. The call branch
        // passes getContext, which can be null, while the email branch uses requireContext, which
        // throws IllegalStateException when the fragment is not attached.
        Integer num;
        if (view != null) {
            num = view.getId();
        } else {
            num = null;
        }
        String str = null;
        if (num == null || num != R.id.action_call_support) {
            boolean isEmailSupport = false;
            if (num != null && num == R.id.action_email_support) {
                isEmailSupport = true;
            }
            if (isEmailSupport) {
                IntentUtils instance = IntentUtils.INSTANCE;
                Context requireContext = requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                UserAccount account = getUserAccountManager().getCurrentAccount();
                LorlaTia dealer;
                if (!(account == null || (dealer = account.getLorlaTia()) == null)) {
                    // The email-support button opens the dealer's service URL through openUrl.
                    str = dealer.getServiceUrl();
                }
                instance.openUrl(requireContext, str);
            }
        } else {
            IntentUtils instance = IntentUtils.INSTANCE;
            Context context = getContext();
            UserAccount account = getUserAccountManager().getCurrentAccount();
            LorlaTia dealer;
            if (!(account == null || (dealer = account.getLorlaTia()) == null)) {
                str = dealer.getDealerPhoneNumber();
            }
            instance.dialOrDefault(context, str);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewDataBinding inflate = DataBindingUtil.inflate(inflater, R.layout.partial_sales_card, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, R.layo…s_card, container, false)");
        LabelsBinding labelsBinding = (LabelsBinding) inflate;
        // Must be stored before updateDealerName runs, because that method reads this.binding
        // rather than the local variable.
        this.binding = labelsBinding;
        LabelsBinding rootBinding = null;
        if (labelsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            labelsBinding = null;
        }
        labelsBinding.setClickListener(this);
        updateDealerName();
        LabelsBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            rootBinding = currentBinding;
        }
        return rootBinding.getRoot();
    }

    @Override
    public void initViews() {
    }

    /**
     * Can be called again after onCreateView to refresh the text. Before onCreateView it throws
     * UninitializedPropertyAccessException from the binding check, and getString or requireContext
     * throw if the fragment is detached.
     */
    public final void updateDealerName() {
        LorlaTia dealer;
        UserAccount account = getUserAccountManager().getCurrentAccount();
        if (account == null || (dealer = account.getLorlaTia()) == null) {
            dealer = null;
        }
        boolean hasDealershipName = true;
        String dealershipName = "";
        // A null or empty name counts as missing. For example, if getDealershipName returns "",
        // hasDealershipName becomes false and the your_dealer string is used instead.
        if (dealer == null || (dealershipName = dealer.getDealershipName()) == null || dealershipName.length() == 0) {
            hasDealershipName = false;
        }
        // Fall back to a generic dealer label when no dealership name is known.
        if (!hasDealershipName) {
            dealershipName = getString(R.string.your_dealer);
        }
        LabelsBinding labelsBinding = this.binding;
        if (labelsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            labelsBinding = null;
        }
        TextView textView = labelsBinding.labelOne;
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String string = requireContext().getString(R.string.no_kahu_device_sell_description);
        Intrinsics.checkNotNullExpressionValue(string, "requireContext().getStri…_device_sell_description)");
        // The chosen name is the only argument given to String.format over the
        // no_kahu_device_sell_description string.
        String format = String.format(string, Arrays.copyOf(new Object[]{dealershipName}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        textView.setText(format);
    }

    public static final class SalesCardFactory {

        private SalesCardFactory() {
        }

        public SalesCardFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns a new fragment with no arguments bundle on each call.
         */
        public final SalesCardFragment create() {
            return new SalesCardFragment();
        }
    }
}
