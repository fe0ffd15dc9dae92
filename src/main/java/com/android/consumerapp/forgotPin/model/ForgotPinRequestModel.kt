/*
 * Holds a scenario, defaulting to FORGOT_PIN, plus an email and phone that stay null unless set.
 */
package com.android.consumerapp.forgotPin.model

data class ForgotPinRequestModel(
    var scenario: String = "FORGOT_PIN",
    var email: String? = null,
    var phone: String? = null
)
