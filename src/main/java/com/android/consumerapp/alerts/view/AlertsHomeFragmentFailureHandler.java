package com.android.consumerapp.alerts.view;

import com.android.consumerapp.alerts.model.AlertScreenApiFailure;

/**
 * Observer for the failure LiveData. T casts each value and forwards it to the fragment's
 * handleFailure.
 */
final class AlertsHomeFragmentFailureHandler extends xh.m_2 implements wh.l_2 {
    AlertsHomeFragmentFailureHandler(Object obj) {
        super(1, obj, AlertsHomeFragment.class, "handleFailure", "handleFailure(Lcom/android/consumerapp/alerts/model/AlertScreenApiFailure;)V", 0);
    }

    public final void handleFailure(AlertScreenApiFailure alertScreenApiFailure) {
        ((AlertsHomeFragment) this.w).handleFailure(alertScreenApiFailure);
    }

    @Override
    public Object T(Object obj) {
        // A value that is not an AlertScreenApiFailure throws ClassCastException.
        handleFailure((AlertScreenApiFailure) obj);
        return kh.y_2.a;
    }
}
