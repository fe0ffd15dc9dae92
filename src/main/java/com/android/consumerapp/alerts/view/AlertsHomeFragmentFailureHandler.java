/*
 * Wraps failure delivery as a Kotlin Function1. invoke casts each value to AlertScreenApiFailure,
 * calls handleApiFailure on the bound AlertsHomeFragment and returns Unit.
 */
package com.android.consumerapp.alerts.view;

import com.android.consumerapp.alerts.model.AlertScreenApiFailure;

final class AlertsHomeFragmentFailureHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    AlertsHomeFragmentFailureHandler(Object obj) {
        super(1, obj, AlertsHomeFragment.class, "handleFailure", "handleFailure(Lcom/android/consumerapp/alerts/model/AlertScreenApiFailure;)V", 0);
    }

    public final void handleFailure(AlertScreenApiFailure alertScreenApiFailure) {
        ((AlertsHomeFragment) this.receiver).handleApiFailure(alertScreenApiFailure);
    }

    @Override
    public Object invoke(Object obj) {
        // A value of any other type throws ClassCastException at this cast.
        handleFailure((AlertScreenApiFailure) obj);
        return kotlin.Unit.INSTANCE;
    }
}
