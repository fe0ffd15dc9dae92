/*
 * Carries the code, error, message and correlation id of an error response.
 */
package com.android.consumerapp.core.model

data class ErrorBody(
   var code: String? = null,
   var error: String? = null,
   var message: String? = null,
   var correlationId: String? = null
)
