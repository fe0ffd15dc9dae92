package com.android.consumerapp.core.exception

/**
 * Thrown when no stored account has the requested unique identifier.
 */
class AccountNotFoundException : Exception()
