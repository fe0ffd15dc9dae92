/*
 * Holds only a scenario string, which defaults to FORGOT_PIN when not supplied.
 */
package com.android.consumerapp.forgotPin.model

data class ForgotPinResponseModel(
    var scenario: String = "FORGOT_PIN"
)
