/*
 * Turns DashboardFragment.onAppBannerPreferenceFetched into a Function1, so a fetched Preference
 * reaches the fragment held as receiver.
 */
package com.android.consumerapp.dashboard

import com.android.consumerapp.alertSettings.model.Preference
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class AppBannerPreferenceHandler(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    DashboardFragment::class.java,
    "onAppBannerPreferenceFetched",
    "onAppBannerPreferenceFetched(Lcom/android/consumerapp/alertSettings/model/Preference;)V",
    0
), Function1<Preference, Any?> {
    /**
     * Because of this unchecked cast, the receiver passed at construction must be a
     * DashboardFragment.
     */
    override fun invoke(p1: Preference) {
        (receiver as DashboardFragment).onAppBannerPreferenceFetched(p1)
    }
}
