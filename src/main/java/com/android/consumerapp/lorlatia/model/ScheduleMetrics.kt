/*
 * Holds viewed and scheduled flags, both defaulting to true, plus a required scheduled type.
 */
package com.android.consumerapp.lorlatia.model

data class ScheduleMetrics(
    val viewed : Boolean = true,
    val scheduled : Boolean= true,
    val scheduledType :  String)
