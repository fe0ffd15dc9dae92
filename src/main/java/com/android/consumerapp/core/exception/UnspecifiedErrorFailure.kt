package com.android.consumerapp.core.exception

/**
 * A failure with no cause of its own, carrying the text to show for it.
 */
class UnspecifiedErrorFailure(val message: String) : Failure.ApiError()
