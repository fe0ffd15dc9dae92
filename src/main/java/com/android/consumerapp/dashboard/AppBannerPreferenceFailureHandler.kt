/*
 * Turns DashboardFragment.onAppBannerPerferenceFailure into a Function1 over Failure, so the
 * fragment held as receiver handles banner preference failures.
 */
package com.android.consumerapp.dashboard

import com.android.consumerapp.core.exception.Failure
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class AppBannerPreferenceFailureHandler(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    DashboardFragment::class.java,
    "onAppBannerPerferenceFailure",
    "onAppBannerPerferenceFailure(Lcom/android/consumerapp/core/exception/Failure;)V",
    0
), Function1<Failure, Any?> {
    /**
     * Calls the method on the stored receiver; a receiver that is not a DashboardFragment throws
     * ClassCastException here.
     */
    override fun invoke(p1: Failure) {
        (receiver as DashboardFragment).onAppBannerPerferenceFailure(p1)
    }
}
