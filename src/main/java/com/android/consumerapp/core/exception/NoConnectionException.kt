/*
 * Carries the error body to report with the exception. DEFAULT is one shared instance, exposed to
 * Java callers as a static field.
 */
package com.android.consumerapp.core.exception

import com.android.consumerapp.core.model.ErrorBody

/**
 * Raised when there is no network connection; [errorBody] is what gets reported for it.
 */
class NoConnectionException(val errorBody: ErrorBody) : Exception(errorBody.message) {
    companion object {
        @JvmField
        val DEFAULT = NoConnectionException(ErrorBody(message = "No internet connection"))
    }
}
