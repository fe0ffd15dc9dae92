/*
 * Holds one VIN's maintenance content list with counts and a stored timestamp.
 */
package com.android.consumerapp.maintenance.model

data class GetMainTenanceResponse(
    val content: ArrayList<Content>? = null,

    val count: Int = 0,

    val total: Int = 0,

    var vin: String = "",

    var storedTime: Long = 0
)
