/*
 * Shows a recall card whose tappable areas log an analytics event and then open
 * RecallNoticeListActivity. onCreateView inflates the card layout through data binding and sets
 * this fragment as the layout's click listener, so taps from the layout reach onClick. The nested
 * Factory creates plain instances with no arguments.
 */
package app.recall.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.analytics.AnalyticsManager;
import app.databinding.ItemActionBinding;
import com.android.consumerapp.core.base.BaseAssetFragment;
import com.android.consumerapp.recall.activities.RecallNoticeListActivity;
import com.spireon.kahu.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RecallCardHomeFragment extends BaseAssetFragment implements View.OnClickListener {
    public static final Factory Companion = new Factory(null);
    public static final int SPACING = 8;
    private ItemActionBinding binding;

    @Override
    public void initViews() {

    }

    @Override
    public void onClick(View v) {
        // A null view gives a null id, which matches none of the three ids, so the method returns
        // early.
        Integer id = v != null ? Integer.valueOf(v.getId()) : null;
        boolean matched = false;
        // Three ids lead to the same action: tv_secondary and tv_recall_info set matched, and
        // card_recall_ui is checked in the guard below. Any other id is ignored.
        if (id != null && id.intValue() == R.id.tv_secondary) {
            matched = true;
        } else if (id != null && id.intValue() == R.id.tv_recall_info) {
            matched = true;
        }
        if (!matched && (id == null || id.intValue() != R.id.card_recall_ui)) {
            return;
        }
        // The event is logged before the activity starts, once for every matched tap.
        AnalyticsManager.Companion.getInstance().trackEvent("TAP_RECALLS_CARD_HOME_EMPTY");
        startActivity(new Intent(getContext(), RecallNoticeListActivity.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewDataBinding inflate = DataBindingUtil.inflate(inflater, R.layout.fragment_recall_card_home, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, R.layo…d_home, container, false)");
        // This cast assumes the layout's generated binding is ItemActionBinding; any other binding
        // class throws ClassCastException.
        ItemActionBinding itemActionBinding = (ItemActionBinding) inflate;
        this.binding = itemActionBinding;
        // binding was just assigned from a value checked as non-null, so these guards do not throw
        // on this path.
        if (itemActionBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            itemActionBinding = null;
        }
        itemActionBinding.setClickListener(this);
        ItemActionBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        return binding.getRoot();
    }

    public static final class Factory {
        private Factory() {
        }

        public /* synthetic */ Factory(DefaultConstructorMarker defaultArgsMarker) {
            this();
        }

        /**
         * Returns a new fragment on each call, with no arguments bundled.
         */
        public final RecallCardHomeFragment create() {
            return new RecallCardHomeFragment();
        }
    }
}
