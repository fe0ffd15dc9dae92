package com.android.consumerapp.signup.model

import com.android.consumerapp.core.exception.Failure

/**
 * A Failure.ApiError that pairs the wrapped failure with apiId; data-class equality compares both.
 */
data class LoginFailure(val apiId: Int, val failure: Failure) : Failure.ApiError()
