/*
 * Turns AlertViewModel's private handleAlertResponse into a one-argument Kotlin function. invoke
 * casts its argument to AlertsCollection, hands it to the static forwardAlertResponse bridge on
 * the bound view model, and returns Unit.
 */
package com.android.consumerapp.alerts.viewmodel;

import com.android.consumerapp.alerts.model.AlertsCollection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class AlertResponseHandler extends FunctionReferenceImpl implements Function1 {
    AlertResponseHandler(Object receiver) {
        // The name and JVM signature describe the referenced method; the call itself uses the
        // bridge below.
        super(1, receiver, AlertViewModel.class, "handleAlertResponse", "handleAlertResponse(Lcom/android/consumerapp/alerts/model/AlertsCollection;)V", 0);
    }

    public final void invokeResponse(AlertsCollection p0) {
        AlertViewModel.forwardAlertResponse((AlertViewModel)this.receiver, p0);
    }

    @Override  // kotlin.jvm.functions.Function1
    public Object invoke(Object value) {
        // Passing anything but an AlertsCollection throws ClassCastException.
        this.invokeResponse(((AlertsCollection)value));
        return Unit.INSTANCE;
    }
}
