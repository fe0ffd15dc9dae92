/*
 * Holds an email, a phone and a color. Equality compares the color without regard to case. Two
 * checks report whether the contact fields or the color differ from another instance.
 */
package com.android.consumerapp.account.model

class UserInfo(var email: String, var phone: String, @Transient  var color: String) {

    constructor(): this("","", "")

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || this::class.java != o::class.java) return false
        val userInfo = o as UserInfo
        return email == userInfo.email && phone == userInfo.phone && color.equals(userInfo.color, ignoreCase = true)
    }

    override fun hashCode(): Int {
        var result = email.hashCode()
        result = 31 * result + phone.hashCode()
        // Each character is lower-cased so that colors equal ignoring case hash the same, matching
        // equals: "#FFaa00" and "#ffAA00" both hash as "#ffaa00".
        result = 31 * result + color.map { Character.toLowerCase(Character.toUpperCase(it)) }.joinToString("").hashCode()
        return result
    }

    fun isUserDataChanged(userInfo: UserInfo?): Boolean {
        // A null argument makes both comparisons against null, so this returns true.
        return email != userInfo?.email || phone != userInfo?.phone
    }

    fun isAssetDataChanged(userInfo: UserInfo?): Boolean {
        // A null argument returns true, because equals with ignoreCase is false against null.
        return  !color.equals(userInfo?.color ,ignoreCase = true)
    }

}
