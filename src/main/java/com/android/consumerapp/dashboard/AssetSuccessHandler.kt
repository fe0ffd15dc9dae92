package com.android.consumerapp.dashboard

import com.android.consumerapp.core.model.Asset
import wh.l_2
import xh.m_2

/**
 * Routes a successful Asset result to DashboardFragment.onAssetApiSuccess; the strings must name
 * that method.
 */
internal class AssetSuccessHandler(
    receiver: Any
) : m_2(
    1,
    receiver,
    DashboardFragment::class.java,
    "onAssetApiSuccess",
    "onAssetApiSuccess(Lcom/android/consumerapp/core/model/Asset;)V",
    0
), l_2<Asset, Unit> {
    override fun T(p1: Asset) {
        (w as DashboardFragment).onAssetApiSuccess(p1)
    }
}
