/*
 * Holds a user record as mutable, nullable strings plus an address, parcelable between Android
 * components.
 */
package com.android.consumerapp.signin.model

import android.os.Parcelable
import com.android.consumerapp.core.model.Address
import kotlinx.parcelize.Parcelize

/**
 * Address defaults to a fresh Address per instance, so it is null only if passed as null.
 */
@Parcelize
data class UserModel(
    var createdBy: String? = null,
    var dateCreated: String? = null,
    var email: String? = null,
    var globalId: String? = null,
    var firstName: String? = null,
    var id: String? = null,
    var lastName: String? = null,
    var lastUpdated: String? = null,
    var phone: String? = null,
    var updatedBy: String? = null,
    var username: String? = null,
    var address: Address? = Address()
) : Parcelable
