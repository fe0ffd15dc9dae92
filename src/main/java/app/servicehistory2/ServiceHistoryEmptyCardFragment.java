/*
 * Shows an empty-state service history card and opens the service history screen when the card is
 * tapped. onCreateView inflates the card layout, keeps its binding and registers this fragment as
 * the binding's click listener. onClick then checks which view was tapped. Only the placeholder
 * image and the info text lead to navigation, which follows an analytics event.
 */
package app.servicehistory2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import app.analytics.AnalyticsManager;
import app.databinding.ItemActionBinding2;

import com.android.consumerapp.core.base.BaseAssetFragment;
import com.android.consumerapp.serviceHistory.view.ServiceHistoryActivity;
import com.spireon.kahu.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ServiceHistoryEmptyCardFragment extends BaseAssetFragment implements View.OnClickListener {
    /**
     * Set in onCreateView and null before it runs.
     */
    private ItemActionBinding2 binding;
        public static final ServiceHistoryEmptyCardFragmentCompanion Companion = new ServiceHistoryEmptyCardFragmentCompanion(null);
    public static final int spanCount = 8;

    @Override
    public void initViews() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_service_history_home_empty_card, container, false);
        this.binding = (ItemActionBinding2) binding;
        ((ItemActionBinding2) binding).setClickListener(this);
        return this.binding.getRoot();
    }

    @Override
    public void onClick(View view) {
         // A boxed Integer lets a null view produce a null id, which fails both comparisons below.
         Integer id = view != null ? view.getId() : null;
        boolean shouldRedirect = false;
        // Each id is checked for null before unboxing. Any other id falls through and nothing
        // happens.
        if ((id != null && id == R.id.iv_service_history_placeholder) || (id != null && id == R.id.tv_service_history_info)) {
            shouldRedirect = true;
        }
        if (shouldRedirect) {
            AnalyticsManager.Companion.getInstance().trackEvent("TAP_MAINTENANCE_SERVICE_HISTORY_CARD_HOME");
            startActivity(new Intent(getContext(), ServiceHistoryActivity.class));
        }
    }

    public static final class ServiceHistoryEmptyCardFragmentCompanion {
        private ServiceHistoryEmptyCardFragmentCompanion() {
        }

        public ServiceHistoryEmptyCardFragmentCompanion(DefaultConstructorMarker marker) {
            this();
        }
        /**
         * Needs no arguments, because the card holds no per-item state.
         */
        public final ServiceHistoryEmptyCardFragment newInstance() {
            return new ServiceHistoryEmptyCardFragment();
        }
    }
}
