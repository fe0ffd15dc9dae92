/*
 * Mutable request whose scenario and secret strategy default to fixed strings, while email and
 * phone start as null.
 */
package com.android.consumerapp.forgotPassword.model

data class ForgotPasswordRequestModel(
    var scenario: String = "FORGOT_PASSWORD",
    var email: String? =null,
    var phone: String?= null,
    var userSecretStrategy: String = "PIN_6_DIGIT"
    )
