/*
 * Holds the share's link fields, each nullable and defaulting to null.
 */
package com.android.consumerapp.followme.model

data class FollowMeResponseModel(
    val kdwUrl: String? = null,
    val tinyUrl: String? = null,
    val tinyUrlPath: String? = null
)
