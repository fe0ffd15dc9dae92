/*
 * Pairs an underlying Failure with an integer apiId so it can be passed as a Failure.ApiError.
 */
package com.android.consumerapp.alerts.model

import com.android.consumerapp.core.exception.Failure

data class AlertScreenApiFailure(
    val apiId: Int,
    val failure: Failure
) : Failure.ApiError()
