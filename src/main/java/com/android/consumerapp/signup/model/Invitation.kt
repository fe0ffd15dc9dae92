/*
 * Holds invitation fields as mutable nullable strings; a no-argument instance has every field
 * null.
 */
package com.android.consumerapp.signup.model

data class Invitation (
    var id: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var deviceId: String? = null,
    var email: String? = null,
    var status: String? = null,
    var username: String? = null
)
