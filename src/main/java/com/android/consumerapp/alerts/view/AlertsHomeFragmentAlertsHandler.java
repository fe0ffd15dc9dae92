/*
 * Adapts the fragment's alert handling to a Kotlin Function1 for LiveDataObserver. invoke casts
 * each emitted value to AlertsCollection and passes it, with the bound fragment, to
 * applyAlertsCollection, then returns Unit.
 */
package com.android.consumerapp.alerts.view;

import com.android.consumerapp.alerts.model.AlertsCollection;

final class AlertsHomeFragmentAlertsHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    AlertsHomeFragmentAlertsHandler(Object obj) {
        // The receiver is the fragment passed in. The name and signature strings only describe the
        // reference for Kotlin.
        super(1, obj, AlertsHomeFragment.class, "handleApiSuccessForAlerts", "handleApiSuccessForAlerts(Lcom/android/consumerapp/alerts/model/AlertsCollection;)V", 0);
    }

    public final void handleAlerts(AlertsCollection alertsCollection) {
        AlertsHomeFragment.applyAlertsCollection((AlertsHomeFragment) this.receiver, alertsCollection);
    }

    @Override
    public Object invoke(Object obj) {
        handleAlerts((AlertsCollection) obj);
        return kotlin.Unit.INSTANCE;
    }
}
