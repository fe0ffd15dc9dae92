/*
 * Turns a vehicle's service schedule into display groups for a maintenance list, each keyed by a
 * mileage label and mapping every action to a sorted list of bulleted item names.
 * getMaintenanceServiceItemBasedOnType drives the work. It calls calculateServiceIntervalRange,
 * which uses binarySearch to find the next schedule after the odometer. Then addScheduleItems
 * fills the map for the chosen type with up to two earlier groups, the next one and up to twenty
 * later ones, through addServiceItem and getModifiedData. The schedule list is assumed sorted by
 * ascending mileage. Each map is built once per instance and reused by later calls.
 */
package com.android.consumerapp.maintenance.model

import android.content.Context
import com.spireon.kahu.R
import java.util.TreeMap

/**
 * Only serviceInterval and serviceSchedule take part in the generated equals, hashCode and copy;
 * the maps and indexes in the body are cached state outside them.
 */
data class Content(
    val serviceInterval: Int = 0,

    var serviceSchedule: List<ServiceSchedule>? = null
) {
    /**
     * Groups for the Normal type in display order, keyed by a label such as "15,000" plus the
     * miles suffix; the inner TreeMap keeps actions alphabetical.
     */
    private var normalSeveritylinkedMap =
        LinkedHashMap<String, TreeMap<String, java.util.ArrayList<String>>>()
    /**
     * Groups for the NormalAndSevere type; addServiceItem fills it only with items whose severity
     * is Severe.
     */
    private var normalAndSevereSeveritylinkedMap =
        LinkedHashMap<String, TreeMap<String, java.util.ArrayList<String>>>()
    /**
     * Index into serviceSchedule of the next due schedule, -1 until computed. It is shared by both
     * types, so a call that skips rebuilding uses whatever index the last computation left.
     */
    var tempNextScheduleIndex = -1
    /**
     * Positions of the next schedule's group among each map's keys, returned by
     * getDefaultGroupTobeExapnded.
     */
    private var nextNormalScheduleIndex = -1
    private var nextSevereScheduleIndex = -1
    /**
     * Caps are compared with map sizes, so they count groups that had matching items, not
     * schedules visited.
     */
    private val MAX_PREVIOUS_SCHEDULE_TO_BE_DISPLAYED = 2
    private val MAX_UPCOMING_SCHEDULE_TO_BE_DISPLAYED = 20

    companion object {
        const val MAINTENANCE_SEVERITY_NORMAL = "Normal"
        const val MAINTENANCE_SEVERITY_SEVERE = "Severe"
        const val MAINTENANCE_SEVERITY_NORMAL_AND_SEVERE = "NormalAndSevere"
        const val ACTION_R_AND_R = "R&R"
        const val ACTION_REPLACE = "Replace"
    }

    enum class ItemType {
        PREVIOUS_SERVICE_ITEM, CURRENT_SERVICE_ITEM, UPCOMING_SERVICE_ITEM
    }

    private fun addScheduleItems(
        maintenanceSeverity: String,
        startIndex: Int,
        endIndex: Int,
        itemType: ItemType,
        context: Context
    ) {
        when (itemType) {
            ItemType.PREVIOUS_SERVICE_ITEM -> {
                // Walks backward from startIndex to endIndex. From 5 to 0 it visits 5, 4, 3 and so
                // on, stopping once two groups exist.
                if (endIndex <= startIndex) {
                    var previousIndex = startIndex
                    do {
                        addServiceItem(
                            serviceSchedule?.getOrNull(previousIndex),
                            maintenanceSeverity, context
                        )
                        // The size cap applies only to the two known types; for any other severity
                        // the walk runs down to endIndex.
                        if ((maintenanceSeverity == MAINTENANCE_SEVERITY_NORMAL
                                    && normalSeveritylinkedMap.size == MAX_PREVIOUS_SCHEDULE_TO_BE_DISPLAYED) || (
                                    maintenanceSeverity == MAINTENANCE_SEVERITY_NORMAL_AND_SEVERE
                                            && normalAndSevereSeveritylinkedMap.size == MAX_PREVIOUS_SCHEDULE_TO_BE_DISPLAYED)
                            || (previousIndex == endIndex)
                        ) {
                            break
                        }
                        previousIndex--
                    } while (true)
                }


                // Reading every key as a previous group relies on the map being empty before this
                // pass, which the caller ensures by building only from an empty map.
                val keyList: ArrayList<String> = if (maintenanceSeverity == MAINTENANCE_SEVERITY_NORMAL) {
                    java.util.ArrayList<String>(normalSeveritylinkedMap.keys)
                } else {
                    java.util.ArrayList<String>(normalAndSevereSeveritylinkedMap.keys)
                }
                // Previous schedules were added newest first; reverse them into ascending order
                if (keyList.size == 2) {
                    var sortedKeyList: LinkedHashMap<String, TreeMap<String, java.util.ArrayList<String>>>
                    if (maintenanceSeverity == MAINTENANCE_SEVERITY_NORMAL) {
                        sortedKeyList = LinkedHashMap()
                        // The !! holds because both keys were just read from this same map.
                        sortedKeyList[keyList[1]] = normalSeveritylinkedMap[keyList[1]]!!
                        sortedKeyList[keyList[0]] = normalSeveritylinkedMap[keyList[0]]!!
                        normalSeveritylinkedMap = sortedKeyList
                    } else {
                        sortedKeyList = LinkedHashMap()
                        sortedKeyList[keyList[1]] =
                            normalAndSevereSeveritylinkedMap[keyList[1]]!!
                        sortedKeyList[keyList[0]] =
                            normalAndSevereSeveritylinkedMap[keyList[0]]!!
                        normalAndSevereSeveritylinkedMap = sortedKeyList
                    }
                }
            }
            ItemType.CURRENT_SERVICE_ITEM -> addServiceItem(
                serviceSchedule?.getOrNull(startIndex),
                maintenanceSeverity,
                context
            )
            ItemType.UPCOMING_SERVICE_ITEM -> {
                // With 3 groups already present, endCount is 23, so this pass adds at most 20
                // groups.
                var endCount: Int = if (maintenanceSeverity == MAINTENANCE_SEVERITY_NORMAL) {
                    normalSeveritylinkedMap.size
                } else {
                    normalAndSevereSeveritylinkedMap.size
                }
                endCount += MAX_UPCOMING_SCHEDULE_TO_BE_DISPLAYED
                // The caller passes serviceSchedule.size as endIndex, so get stays in range; a
                // start at or past endIndex adds nothing.
                for (upcomingIndex in startIndex until endIndex) {
                    addServiceItem(
                        serviceSchedule?.get(upcomingIndex),
                        maintenanceSeverity, context
                    )
                    if ((maintenanceSeverity == MAINTENANCE_SEVERITY_NORMAL &&
                                normalSeveritylinkedMap.size >= endCount) ||
                        (maintenanceSeverity == MAINTENANCE_SEVERITY_NORMAL_AND_SEVERE &&
                                normalAndSevereSeveritylinkedMap.size >= endCount)
                    ) {
                        break
                    }
                }
            }
        }
    }

    /**
     * Adds maintenance data into the LinkedHashMap based on provided parameters.
     */
    private fun addServiceItem(
        serviceSchedule: ServiceSchedule?,
        maintenanceSeverity: String,
        context: Context
    ) {
        // getOrNull yields null for an out-of-range index, and then no group is added.
        if (serviceSchedule === null) return
        val actionItemMap: MutableMap<String, ArrayList<String>> = java.util.LinkedHashMap()
        // Normal keeps items whose severity matches Normal ignoring case; NormalAndSevere keeps
        // only those matching Severe; any other type keeps none.
        serviceSchedule.serviceItems?.forEach { serviceItem ->
            if (maintenanceSeverity == MAINTENANCE_SEVERITY_NORMAL) {
                if (MAINTENANCE_SEVERITY_NORMAL.equals(serviceItem.severity, true)) {
                    getModifiedData(actionItemMap, serviceItem)
                }
            } else if (maintenanceSeverity == MAINTENANCE_SEVERITY_NORMAL_AND_SEVERE) {
                if (MAINTENANCE_SEVERITY_SEVERE.equals(serviceItem.severity, true)
                ) {
                    getModifiedData(actionItemMap, serviceItem)
                }
            }
        }
        // Formatting uses the default locale's grouping, so 15000 gives "15,000" plus the suffix.
        // A later schedule with the same mileage replaces that group but keeps its position.
        val m: String = String.format("%,d", serviceSchedule.mileage) +
                context.getString(R.string.suffix_miles)
        // Schedules with no matching item get no group and never count toward the caps.
        if (actionItemMap.isNotEmpty() && maintenanceSeverity == MAINTENANCE_SEVERITY_NORMAL) {
            normalSeveritylinkedMap[m] =
                TreeMap<String, java.util.ArrayList<String>>(actionItemMap)
        } else if (actionItemMap.isNotEmpty() && maintenanceSeverity == MAINTENANCE_SEVERITY_NORMAL_AND_SEVERE) {
            normalAndSevereSeveritylinkedMap[m] =
                TreeMap<String, java.util.ArrayList<String>>(actionItemMap)
        }
    }

    /**
     * Returns the index of the first schedule whose mileage is above targetMileage. For mileages
     * 5000, 10000, 15000, 20000 and target 12345, the range narrows from 0..4 to 0..1 to 1..1 and
     * low 2 is returned. An exact match on 10000 also returns 2.
     */
    private fun binarySearch(
        serviceSchedules: List<ServiceSchedule>,
        low: Int,
        high: Int,
        targetMileage: Int
    ): Int {
        if (high >= low) {
            val mid = (high - low) / 2 + low
            // mid can equal size because the first call passes size as high, hence the mid checks.
            // An exact match returns the following index, or mid itself if it is the last.
            if (mid < serviceSchedules.size && serviceSchedules[mid].mileage == targetMileage) {
                return if (mid + 1 < serviceSchedules.size) mid + 1 else mid
            } else if (mid < serviceSchedules.size && serviceSchedules[mid].mileage > targetMileage) {
                return binarySearch(serviceSchedules, low, mid - 1, targetMileage)
            }
            return binarySearch(serviceSchedules, mid + 1, high, targetMileage)
        }
        // An empty list ends with low 1, which exceeds size 0 and returns -1. A target of 25000
        // against the four mileages above ends with low 5 and returns 3.
        return if (low < 0) 0 else if (low > serviceSchedules.size) (serviceSchedules.size - 1) else low
    }

    /**
     * Get Modified data
     * @param actionItemMap (LinkedHashMap<String, ArrayList<String>>) store the data response
     * @param serviceItem (ServiceItem)
     * */
    private fun getModifiedData(
        actionItemMap: MutableMap<String, ArrayList<String>>,
        serviceItem: ServiceItem
    ) {
        var literalName: String = serviceItem.literalName ?: ""
        var action: String = serviceItem.action
        // Only the exact string R&R is merged into Replace, so both share one list.
        action = if (action.equals(ACTION_R_AND_R)) {
            ACTION_REPLACE
        } else {
            action
        }
        val serviceItems: java.util.ArrayList<String> = actionItemMap[action] ?: java.util.ArrayList<String>()
        // The prefix test uses the raw action, and replace removes every occurrence of it. Action
        // Inspect with name "Inspect Brake Pads" becomes "• Brake Pads", while a name without the
        // prefix is kept whole.
        literalName = "• " + if (literalName.startsWith(serviceItem.action)) {
            literalName.replace(serviceItem.action, "").trim()
        } else {
            literalName
        }
        serviceItems.add(literalName)
        serviceItems.sort()
        actionItemMap[action] = serviceItems
    }

    /**
     * The fraction is cut, not rounded, so "12345.9" counts as 12345. A non-numeric string makes
     * toInt throw NumberFormatException. A null schedule leaves tempNextScheduleIndex untouched.
     */
    fun calculateServiceIntervalRange(odometer: String, mainTenanceType: String) {
        val serviceScheduleList = serviceSchedule ?: return
        var currentOdometer = 0
        if (odometer.indexOf('.') != -1) {
            currentOdometer = odometer.substring(0, odometer.indexOf('.')).toInt()
        } else {
            currentOdometer = odometer.toInt()
        }
        var serItem = ArrayList<ServiceSchedule>(serviceScheduleList)
        tempNextScheduleIndex =
            binarySearch(
                serItem,
                0,
                serviceScheduleList.size,
                currentOdometer
            )
        // For Normal, moves forward to the first schedule from that index whose
        // hasNormalServiceItem() is true; if none is found the index stays as is.
        if (mainTenanceType == MAINTENANCE_SEVERITY_NORMAL) {
            for (i in tempNextScheduleIndex until serviceScheduleList.size) {
                if (serviceScheduleList[i].hasNormalServiceItem()) {
                    tempNextScheduleIndex = i
                    break
                }
            }
        }
    }

    /**
     * Builds the groups for type if needed, then returns the next schedule's group position in
     * that list. Any type other than Normal returns the Severe position.
     */
    internal fun getDefaultGroupTobeExapnded(
        odometer: String,
        type: String,
        contex: Context
    ): Int {
        getMaintenanceServiceItemBasedOnType(odometer, type, contex)
        return if (type == MAINTENANCE_SEVERITY_NORMAL) {
            nextNormalScheduleIndex
        } else {
            nextSevereScheduleIndex
        }
    }

    /**
     * getMaintenanceServiceItemBasedOnType
     * @param odometer (String)
     * @param mainTenanceType (String)
     * @param context Context
     * @return LinkedHashMap<String, TreeMap<String, ArrayList<String>>>
     * */
    fun getMaintenanceServiceItemBasedOnType(
        odometer: String,
        mainTenanceType: String,
        context: Context
    ): LinkedHashMap<String, TreeMap<String, java.util.ArrayList<String>>> {
        // Groups are built only while the type's map is empty, so later calls return the cached
        // map and ignore a new odometer. A map left empty because nothing matched is rebuilt on
        // every call.
        if (normalSeveritylinkedMap.isEmpty() && mainTenanceType == MAINTENANCE_SEVERITY_NORMAL
            || (normalAndSevereSeveritylinkedMap.isEmpty()
                    && mainTenanceType == MAINTENANCE_SEVERITY_NORMAL_AND_SEVERE)
        ) {
            serviceSchedule?.let { serviceSchedule ->
                calculateServiceIntervalRange(odometer, mainTenanceType)
                // Raises -1, which binarySearch gives for an empty schedule, to 0.
                if (tempNextScheduleIndex < 0) tempNextScheduleIndex = 0
                val previous = tempNextScheduleIndex - 1
                // previous is clamped to 0, so when the next schedule is index 0 it is added here
                // and re-put as the current group under the same key. This pass must run first on
                // the empty map for its reordering and the upcoming cap to hold.
                addScheduleItems(
                    mainTenanceType,
                    if (previous < 0) 0 else previous, 0,
                    ItemType.PREVIOUS_SERVICE_ITEM, context
                )
                addScheduleItems(
                    mainTenanceType,
                    tempNextScheduleIndex, -1,
                    ItemType.CURRENT_SERVICE_ITEM, context
                )
                // Upcoming groups start just after the current schedule.
                addScheduleItems(
                    mainTenanceType,
                    tempNextScheduleIndex + 1, serviceSchedule.size,
                    ItemType.UPCOMING_SERVICE_ITEM, context
                )
            }
        }

        if (mainTenanceType == MAINTENANCE_SEVERITY_NORMAL) {
            val serviceItems = java.util.ArrayList<String>(normalSeveritylinkedMap.keys)
            val value = serviceSchedule?.getOrNull(tempNextScheduleIndex)
            val nextMile: String = String.format("%,d", value?.mileage)
            // The label is rebuilt the same way addServiceItem builds keys. If the next schedule
            // has no group, indexOf gives -1 and the position falls back to 0.
            nextNormalScheduleIndex = serviceItems.indexOf(nextMile + context.getString(R.string.suffix_miles))
            if (nextNormalScheduleIndex < 0
                || nextNormalScheduleIndex > normalSeveritylinkedMap.size) {
                nextNormalScheduleIndex = 0
            }
            return normalSeveritylinkedMap
        } else {
            val serviceItems = java.util.ArrayList<String>(normalAndSevereSeveritylinkedMap.keys)
            val value = serviceSchedule?.getOrNull(tempNextScheduleIndex)
            val nextMile: String = String.format("%,d", value?.mileage)
            nextSevereScheduleIndex = serviceItems.indexOf(nextMile + context.getString(R.string.suffix_miles))
            if (nextSevereScheduleIndex < 0
                || nextSevereScheduleIndex > normalAndSevereSeveritylinkedMap.size) {
                nextSevereScheduleIndex = 0
            }
            return normalAndSevereSeveritylinkedMap
        }
    }
}
