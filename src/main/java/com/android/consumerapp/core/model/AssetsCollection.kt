/*
 * Holds one list of Asset items together with a count and a total.
 */
package com.android.consumerapp.core.model

import java.util.ArrayList

data class AssetsCollection (
   val content: ArrayList<Asset> = ArrayList(),
   var count: Long = 0,
   var total: Long = 0
)
