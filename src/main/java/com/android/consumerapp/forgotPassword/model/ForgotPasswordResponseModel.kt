/*
 * Holds four nullable strings with no defaults, so every one must be passed.
 */
package com.android.consumerapp.forgotPassword.model

data class ForgotPasswordResponseModel(
    val username: String?,
    val phone: String?,
    val inviteeId: String?,
    val id: String?

    )
