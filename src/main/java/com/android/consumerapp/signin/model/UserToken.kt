/*
 * Pairs a token string with its scope; both are required and non-null.
 */
package com.android.consumerapp.signin.model

data class UserToken(var token: String, var scope: String)
