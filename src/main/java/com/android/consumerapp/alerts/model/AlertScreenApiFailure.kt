package com.android.consumerapp.alerts.model

import failure.Failure

/**
 * An ApiError that carries the wrapped failure alongside an integer apiId.
 */
data class AlertScreenApiFailure(
    val apiId: Int,
    val failure: Failure
) : Failure.ApiError()
