/*
 * Passes each Asset given to this Function1 to DashboardFragment.onAssetApiSuccess on the stored
 * fragment.
 */
package com.android.consumerapp.dashboard

import com.android.consumerapp.core.model.Asset
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class AssetSuccessHandler(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    DashboardFragment::class.java,
    "onAssetApiSuccess",
    "onAssetApiSuccess(Lcom/android/consumerapp/core/model/Asset;)V",
    0
), Function1<Asset, Any?> {
    /**
     * Throws ClassCastException if the object was built with any other receiver type.
     */
    override fun invoke(p1: Asset) {
        (receiver as DashboardFragment).onAssetApiSuccess(p1)
    }
}
