/*
 * Shows a short alert history on the home screen in a RecyclerView, with an empty-state container
 * when there are no alerts. onCreateView binds the layout and subscribes three handlers to the
 * view model's geofence, alert and failure streams. The alert handler comes back through
 * applyAlertsCollection to replace or extend the shared alert list and refresh the adapter.
 * refreshAlertsFromStart runs on account changes and when the fragment is shown again. It restarts
 * from offset 0 only when the device is connected and a refresh is flagged. A local broadcast
 * receiver is registered in onStart and on showing, and unregistered on hiding.
 */
package com.android.consumerapp.alerts.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.analytics.AnalyticsManager;
import app.config.AppConfig;
import app.databinding.TripListBinding;
import com.android.consumerapp.core.exception.Failure;
import com.android.consumerapp.core.extensions.LiveDataObserver;
import app.util.CommonUtils;

import com.android.consumerapp.alertSettings.view.AlertsSettingActivity;
import com.android.consumerapp.alerts.model.Alert;
import com.android.consumerapp.alerts.model.AlertsCollection;
import com.android.consumerapp.alerts.viewmodel.AlertViewModel;
import com.android.consumerapp.core.model.Asset;
import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.dashboard.AlertHistoryAdapter;
import com.spireon.kahu.R;

import java.util.List;
import java.util.Objects;

public final class AlertsHomeFragment extends AlertsFragmentInjectedB implements View.OnClickListener {
    /**
     * Holds the newInstance factory and is reached as AlertsHomeFragment.Companion.
     */
    public static final AlertsHomeFragmentCompanion Companion = new AlertsHomeFragmentCompanion(null);

    /**
     * Set in onCreateView. Every view access goes through it, so it is null before then.
     */
    public TripListBinding binding;

    public static final int HOME_ALERT_LIMIT = 8;

    /**
     * Created on the first non-empty result and updated in place after that.
     */
    private AlertHistoryAdapter alertsAdapter;

    /**
     * The account for which a reload was last started. onAccountChanged compares it with the
     * current account, so the same account does not trigger a second reload.
     */
    private UserAccount lastAccount = new UserAccount();

    // Accessor so the alerts observer can reach the private handler
    public static final void applyAlertsCollection(AlertsHomeFragment fragment, AlertsCollection response) {
        fragment.handleApiSuccessForAlerts(response);
    }

    /**
     * The layout manager is stored through the base class and also attached to the list, so both
     * refer to the same instance.
     */
    private void setupRecyclerView() {
        setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding().tripsList.setLayoutManager(getLayoutManager());
        getBinding().tripsList.setHasFixedSize(true);
    }

    /**
     * Offset 0 means a fresh load, so the shared list is cleared before the page is added, while
     * any other offset appends. A null response only clears the loading flag and leaves the list
     * and views as they were.
     */
    private void handleApiSuccessForAlerts(AlertsCollection response) {
        setLoading(false);
        if (response != null) {
            if (getPageOffset() == 0) {
                getAlerts().clear();
                getAlerts().addAll(response.getContent());
            } else {
                getAlerts().addAll(response.getContent());
            }
            updateAlertList(getAlerts());
        }
    }

    /**
     * An empty list hides the RecyclerView and shows the empty-state container. The adapter is
     * built once, using asset details read from the current account at that moment. Later results
     * only pass the list and the same asset data to updateAlerts.
     */
    private void updateAlertList(List<Alert> data) {
        if (!data.isEmpty()) {
            if (alertsAdapter == null) {
                UserAccount account = getUserAccountManager().getCurrentAccount();
                Asset asset = account != null ? account.getAsset() : null;
                // Without an asset, the asset data already held, possibly empty, goes to the
                // adapter unchanged.
                if (asset != null ) {
                    getAssetData().setAssetData(asset.getMake(),
                            asset.getModel(), asset.getYear(),
                            asset.getColor());
                }
                alertsAdapter =
                        new AlertHistoryAdapter(data, getContext(), getAssetData());
                getBinding().tripsList.setAdapter(alertsAdapter);
            } else {
                alertsAdapter.updateAlerts(data, getAssetData());
            }
            getBinding().tripsList.setVisibility(View.VISIBLE);
            getBinding().tripsContainer.setVisibility(View.GONE);
        } else {
            getBinding().tripsList.setVisibility(View.GONE);
            getBinding().tripsContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadMoreAlerts() {
        if (CommonUtils.INSTANCE.isNetworkConnected(getContext())) {
            getViewModel().cancelAll();
            setLoading(true);
            getViewModel().loadAlerts(getPageOffset(), getScrollPosition());
        }
    }

    @Override
    public View getEmptyStateView() {
        // Both views come from this binding: the empty state is the trips container, and errors
        // use the whole root view.
        return getBinding().tripsContainer;
    }

    @Override
    public View getErrorView() {
        return getBinding().getRoot();
    }

    @Override
    public void onFeatureDiscoveryRefresh(Failure failure) {
    }

    @Override
    public void refreshAlertsFromStart() {
        // Needs both a connection and the needsRefresh flag, which onFeatureDiscoveryAction sets.
        // Either missing leaves the offset and the list untouched.
        if (CommonUtils.INSTANCE.isNetworkConnected(getContext()) && isNeedsRefresh()) {
            setPageOffset(0);
            fetchAlerts();
        }
    }

    @Override
    public void hideAlerts() {
    }

    @Override
    public void onAccountChanged(UserAccount account) {
        // Points the view-model query at the account's asset id, or at an empty string when there
        // is none. A reload starts only when the reported account is the current one and differs
        // from lastAccount, so the same account reported twice reloads once. A null account goes
        // straight to refreshAlertsFromStart.
        if (account != null) {
            getViewModel().setQuery(account.getAsset() != null
                    && account.getAsset().getId() != null
                    ? account.getAsset().getId() : "");
            UserAccount acc = getUserAccountManager().getCurrentAccount();
            if (Objects.equals(account, acc) && !Objects.equals(lastAccount, acc)) {
                refreshAlertsFromStart();
                lastAccount = acc;
            }
        } else {
            refreshAlertsFromStart();
        }
    }

    @Override
    public void onFeatureDiscoveryAction(int tripIndex) {
        setNeedsRefresh(true);
        switch (tripIndex) {
            case 1:
                loadMoreAlerts();
                break;
            case 2:
                fetchAlerts();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Handles only the manage-alerts link: it logs an analytics event and opens
        // AlertsSettingActivity.
        if (v != null && v.getId() == R.id.tv_manage_alerts_from_home) {
            AnalyticsManager.Companion.getInstance()
                    .trackEvent("TAP_MANAGE_ALERTS_HOME");
            startActivity(new Intent(getContext(), AlertsSettingActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageOffset(0);
        // Starts at offset 0. The scroll position is seeded from HOME_ALERT_LIMIT and passed to
        // loadAlerts.
        setScrollPosition(HOME_ALERT_LIMIT);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setBinding((TripListBinding) DataBindingUtil.inflate(
                inflater, R.layout.fragment_alerts_in_home, container,false));
        getBinding().setClickListener(this);
        final AlertViewModel viewModel = getViewModel();
        LiveDataObserver.observe(this, viewModel.getGeofencesLiveData(),
                new AlertsHomeFragmentGeofenceHandler(this));
        LiveDataObserver.observe(this, viewModel.getAlertsLiveData(),
                new AlertsHomeFragmentAlertsHandler(this));
        LiveDataObserver.observe(this, viewModel.getFailureLiveData(),
                new AlertsHomeFragmentFailureHandler(this));
        setupRecyclerView();
        return getBinding().getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (getContext() != null) {
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(getAlertReceiver());
            }
        } else {
            if (getContext() != null) {
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getContext()).registerReceiver(getAlertReceiver(),
                        createAlertFilter());
            }
            refreshAlertsFromStart();
        }
    }

    @Override
    public void onStart() {
        // Syncs notification state, then registers the local alert receiver with the filter from
        // createAlertFilter. Registration is skipped when there is no context.
        super.onStart();
        syncNotificationState();
        if (getContext() != null) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getContext()).registerReceiver(getAlertReceiver(),
                    createAlertFilter());
        }
    }

    public final TripListBinding getBinding() {
        return binding;
    }

    public final void setBinding(TripListBinding binding) {
        this.binding = binding;
    }

    public static final class AlertsHomeFragmentCompanion {
        private AlertsHomeFragmentCompanion() {
        }

        /**
         * The marker argument is ignored; this constructor only delegates to the private one.
         */
        public AlertsHomeFragmentCompanion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Stores callApiOnInit under "CALL_API_ON_INIT" in the new fragment's arguments.
         */
        public final AlertsHomeFragment newInstance(boolean callApiOnInit) {
            AlertsHomeFragment fragment = new AlertsHomeFragment();
            Bundle args = new Bundle();
            args.putBoolean("CALL_API_ON_INIT", callApiOnInit);
            fragment.setArguments(args);
            return fragment;
        }
    }

}
