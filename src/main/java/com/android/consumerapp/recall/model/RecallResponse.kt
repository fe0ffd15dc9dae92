/*
 * Holds one vehicle's recall lookup result, which Gson fills from JSON, plus vin and storedTime,
 * and checks through the companion whether a stored result is older than the configured caching
 * period.
 */
package com.android.consumerapp.recall.model

import app.config.AppConfig
import app.util.DateUtils
import java.util.ArrayList
import com.google.gson.annotations.SerializedName

data class RecallResponse(
    val error_description: String? = null,
    val make: String? = null,
    val model_name: String? = null,
    val model_year: Int = 0,
    val recall_count: Int = 0,
    @SerializedName("recalls")
    var recalls: ArrayList<RecallItem>? = null,
    var status: String? = null,
    var vin: String = "",
    var storedTime: Long = 0L
) {

    companion object {

        fun checkIfRecallPostponeTimeIsOver(storedAtTime: Long): Boolean {
            val daysSince = DateUtils.daysSince(storedAtTime)
            // Strictly greater, so with recallCachingDays of 7, a daysSince of 7 returns false and
            // 8 returns true.
            return daysSince > AppConfig.INSTANCE.recallCachingDays
        }


    }
}
