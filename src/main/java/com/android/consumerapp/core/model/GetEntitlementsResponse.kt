/*
 * Wraps a list of Entitlement records with a count and a total.
 */
package com.android.consumerapp.core.model

import java.util.ArrayList

data class GetEntitlementsResponse(
    var content: ArrayList<Entitlement> = arrayListOf(),
    var count: Int = 0,
    var total: Int = 0
)
