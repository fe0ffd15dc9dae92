/*
 * Shows a placeholder maintenance card. Tapping its image or info text logs an analytics event and
 * opens the maintenance schedule activity; which event is logged depends on whether the parent
 * fragment is the dashboard. onCreateView inflates the layout into a binding, keeps it in a field
 * and makes this fragment its click listener. setCardVisible later shows or hides the card header
 * through that same binding, so it may only be called after onCreateView.
 */
package com.android.consumerapp.maintenance.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.consumerapp.core.base.BaseAssetFragment;
import com.android.consumerapp.dashboard.DashboardFragment;
import com.spireon.kahu.R;

import app.analytics.AnalyticsManager;

import app.databinding.ServiceStatusBindingBase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MaintenanceEmptyCardFragment extends BaseAssetFragment implements View.OnClickListener {
    /**
     * Holds the newInstance factory; the marker argument is only passed as null here.
     */
    public static final MaintenanceEmptyCardFragmentCompanion Companion = new MaintenanceEmptyCardFragmentCompanion((DefaultConstructorMarker) null);
    public static final int STABILITY_FLAGS = 8;
    /**
     * Assigned in onCreateView; every later read first checks it and throws if it is still unset.
     */
    private ServiceStatusBindingBase binding;

    @Override
    public void initViews() {
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id, which matches neither target, so the tap is ignored.
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        boolean z = true;
        // z stays true only for the placeholder image or the info text; a tap on any other view id
        // clears it and nothing happens.
        if ((valueOf == null || valueOf.intValue() != R.id.iv_maintenance_placeholder) && (valueOf == null || valueOf.intValue() != R.id.tv_maintenance_info)) {
            z = false;
        }
        if (z) {
            // A parent that is not the dashboard, or no parent at all, fails this check, so the
            // tap is logged with the dealer event name.
            if (getParentFragment() instanceof DashboardFragment) {
                AnalyticsManager.Companion.getInstance().trackEvent("TAP_MAINTENANCE_SCHEDULE_CARD_HOME");
            } else {
                AnalyticsManager.Companion.getInstance().trackEvent("TAP_MAINTENANCE_SCHEDULE_CARD_MY_DEALER");
            }
            // Opens the schedule activity from the fragment's context, with no extras.
            startActivity(new Intent(getContext(), MaintainanceScheduleActivity.class));
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        ViewDataBinding inflate = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_maintenance_empty_card, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, R.layo\u2026y_card, container, false)");
        ServiceStatusBindingBase serviceStatusBindingBase = (ServiceStatusBindingBase) inflate;
        this.binding = serviceStatusBindingBase;
        ViewDataBinding viewDataBinding = null;
        if (serviceStatusBindingBase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            serviceStatusBindingBase = null;
        }
        // Gives the binding this fragment as its click listener; onClick then filters taps by view
        // id.
        serviceStatusBindingBase.setOnClickListener(this);
        ViewDataBinding viewDataBinding2 = this.binding;
        if (viewDataBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            viewDataBinding = viewDataBinding2;
        }
        return viewDataBinding.getRoot();
    }

    public final void setCardVisible(boolean z) {
        ServiceStatusBindingBase serviceStatusBindingBase2 = null;
        if (z) {
            ServiceStatusBindingBase serviceStatusBindingBase3 = this.binding;
            if (serviceStatusBindingBase3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                serviceStatusBindingBase2 = serviceStatusBindingBase3;
            }
            // 0 is View.VISIBLE; the 8 used below is View.GONE, so hiding the header also removes
            // it from the layout.
            serviceStatusBindingBase2.maintenanceHeaderLayout.setVisibility(0);
            return;
        }
        ServiceStatusBindingBase serviceStatusBindingBase4 = this.binding;
        if (serviceStatusBindingBase4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            serviceStatusBindingBase2 = serviceStatusBindingBase4;
        }
        serviceStatusBindingBase2.maintenanceHeaderLayout.setVisibility(8);
    }

    public static final class MaintenanceEmptyCardFragmentCompanion {
        private MaintenanceEmptyCardFragmentCompanion() {
        }

        public MaintenanceEmptyCardFragmentCompanion(DefaultConstructorMarker defaultArgsMarker) {
            this();
        }

        /**
         * Creates the fragment without an arguments bundle.
         */
        public final MaintenanceEmptyCardFragment newInstance() {
            return new MaintenanceEmptyCardFragment();
        }
    }
}
