/*
 * Pairs a mileage with its service items, sorts schedules by ascending mileage, and reports
 * whether any item has severity "Normal" in any letter case; null items give false.
 */
package com.android.consumerapp.maintenance.model

data class ServiceSchedule(
        val mileage: Int = 0,
        val serviceItems: List<ServiceItem>? = null
) : Comparable<ServiceSchedule> {
    override fun compareTo(other: ServiceSchedule): Int {
        // The difference is the sort key: 5000 against 7500 yields -2500, so the 5000 schedule
        // comes first.
        return this.mileage - other.mileage
    }

    fun hasNormalServiceItem(): Boolean {
        serviceItems?.let {
            return it.indexOfFirst { item -> "Normal".equals(item.severity, ignoreCase = true) } != -1
        } ?: kotlin.run {
            return false
        }
    }

}
