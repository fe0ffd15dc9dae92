package com.android.consumerapp.dashboard

import com.android.consumerapp.followme.model.FollowMeResponseModel
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Renaming onFollowMeSuccess or changing its parameter type means updating both strings passed to
 * FunctionReferenceImpl.
 */
internal class FollowMeSuccessRef(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    DashboardFragment::class.java,
    "onFollowMeSuccess",
    "onFollowMeSuccess(Lcom/android/consumerapp/followme/model/FollowMeResponseModel;)V",
    0
), Function1<FollowMeResponseModel, Any?> {
    override fun invoke(p1: FollowMeResponseModel) {
        (receiver as DashboardFragment).onFollowMeSuccess(p1)
    }
}
