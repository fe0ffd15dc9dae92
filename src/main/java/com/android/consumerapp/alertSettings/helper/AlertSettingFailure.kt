package com.android.consumerapp.alertSettings.helper

import com.android.consumerapp.core.exception.Failure

/**
 * An ApiError for the alert settings screen: the wrapped failure and the apiId of the call that
 * failed.
 */
data class AlertSettingFailure(
    val apiId: Int,
    val failure: Failure
) : Failure.ApiError()
