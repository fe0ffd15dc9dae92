package com.android.consumerapp.dashboard

import wh.l_2
import xh.m_2

/**
 * Int? is boxed, hence java/lang/Integer in the descriptor; null passes through.
 */
internal class MapApiSuccessHandler(
    receiver: Any
) : m_2(
    1,
    receiver,
    DashboardFragment::class.java,
    "handleMapApiSuccess",
    "handleMapApiSuccess(Ljava/lang/Integer;)V",
    0
), l_2<Int?, Unit> {
    override fun T(p1: Int?) {
        (w as DashboardFragment).handleMapApiSuccess(p1)
    }
}
