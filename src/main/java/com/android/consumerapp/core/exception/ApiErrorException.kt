package com.android.consumerapp.core.exception

/**
 * Thrown when an account cannot be stored; [errorMessage] says why.
 */
class ApiErrorException(val errorMessage: String) : Exception(errorMessage)
