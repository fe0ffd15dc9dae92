/*
 * Gson reads the list of service records from the JSON content field, next to count and total.
 */
package com.android.consumerapp.serviceHistory.model

import java.util.ArrayList
import com.google.gson.annotations.SerializedName

data class ServiceHistory(
    @SerializedName("content")
    val historyList: ArrayList<ServiceHistoryItem>,
    val count: Int = 0,
    val total: Int = 0
)
