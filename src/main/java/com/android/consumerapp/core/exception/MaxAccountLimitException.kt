package com.android.consumerapp.core.exception

/**
 * Thrown when adding an account while the maximum number of accounts is already signed in.
 */
class MaxAccountLimitException : Exception()
