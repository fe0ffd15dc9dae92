package com.android.consumerapp.core.exception

/**
 * Field errors found while checking the profile form; a null error means the field is valid.
 */
class ValidationFailure(var emailError: String?, var phoneError: String?) : Failure.ApiError()
