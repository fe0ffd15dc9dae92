package com.android.consumerapp.dashboard

import com.android.consumerapp.followme.model.FollowMeResponseModel
import wh.l_2
import xh.m_2

/**
 * Renaming onFollowMeSuccess or changing its parameter type means updating both strings passed to
 * m_2.
 */
internal class FollowMeSuccessHandler(
    receiver: Any
) : m_2(
    1,
    receiver,
    DashboardFragment::class.java,
    "onFollowMeSuccess",
    "onFollowMeSuccess(Lcom/android/consumerapp/followme/model/FollowMeResponseModel;)V",
    0
), l_2<FollowMeResponseModel, Unit> {
    override fun T(p1: FollowMeResponseModel) {
        (w as DashboardFragment).onFollowMeSuccess(p1)
    }
}
