package com.android.consumerapp.signup.model

import failure.Failure

/**
 * A Failure.Error that pairs the wrapped failure with apiId; data-class equality compares both.
 */
data class LoginFailure(val apiId: Int, val failure: Failure) : Failure.Error()
