/*
 * Accumulates dashboard driving statistics from trip events: top speed, distance, total minutes,
 * trip count and minutes in three eight-hour day bands. Distance and top speed grow one event at a
 * time through calculateDistanceTravelled and setTopSpeed(Event). Per-hour minute totals come from
 * timeDurationMap. setAverageSpeed() reads the accumulated totals, so its result means something
 * only after setTimeDurationMap, setTotalTimeDuration() and the distance updates have run. The
 * plain setters overwrite fields directly and skip all accumulation.
 */
package com.android.consumerapp.trips.model

import app.util.DateUtils

/**
 * Only the constructor properties take part in the generated equals, hashCode, toString and copy;
 * the maps declared in the body are left out.
 */
data class DashboardMetrics (
    private var topSpeed: Double = 0.0,
    private var averageSpeed: Double = 0.0,
    private var totalDistance: Double = 0.0,
    private var totalTimeDuration: Double = 0.0,
    private var totalNumberOfTrips: Int = 0,
    private var morningTimeTravelled: String = "",
    private var midDayTimeTravelled: String = "",
    private var nightTimeTravelled: String = "",
    private var morningTimeTravelledRaw: Double = 0.0,
    private var midDayTimeTravelledRaw: Double = 0.0,
    private var nightTimeTravelledRaw: Double = 0.0
) {
    /**
     * Returns the same field as getTimeSlotMap.
     */
    fun getGraphMap(): HashMap<Int, ArrayList<Event>>? {
        return timeSlotMap
    }

    internal var distanceMap: HashMap<Int,Double>? = null
    internal var totalAlertList: List<Event?>? = null
    private var timeSlotMap: HashMap<Int, ArrayList<Event>>? = null

    /**
     * Keys 0 to 23 are read as hours of the day by the band setters, and the values are minutes.
     */
    internal var timeDurationMap : HashMap<Int,Double>? = null
    fun getTotalTimeDurationInMins(): Double {
        return totalTimeDuration
    }

    fun getAverageSpeed(): Double? {
        return averageSpeed
    }

    /**
     * Recomputes the average speed from the total distance and the elapsed hours
     */
    fun setAverageSpeed(): Double? {
        // For example, 30 km over 90 minutes gives 30 / 1.5 = 20. With zero minutes the Double
        // division gives Infinity, or NaN when the distance is also zero; it does not throw.
        averageSpeed = getTotalDistance() / getTimeElapseInHours()
        return averageSpeed
    }

    /**
     * 12AM - 8AM
     */
    fun setMorningTimeTravelled(timeDurationMap: HashMap<Int, Double>) {
        var morningTravelledDurationInMins = 0.0
        // The inclusive range covers eight hourly keys, and a missing key counts as 0. For
        // example, {0: 15.0, 3: 30.0, 9: 20.0} gives 45 minutes here, and key 9 falls to the
        // mid-day band.
        for (i in 0..7) {
            val mins = timeDurationMap[i] ?: 0.0
            morningTravelledDurationInMins += mins
        }
        morningTimeTravelled = DateUtils.formatMinutesAsHoursMinutes(morningTravelledDurationInMins)
        morningTimeTravelledRaw = DateUtils.minutesToHours(morningTravelledDurationInMins)
    }

    /**
     * 8AM-4PM
     */
    fun setMidDayTimeTravelled(timeDurationMap: HashMap<Int, Double>) {
        var midDayTravelledDurationInMins = 0.0
        // Covers keys 8 through 15 only.
        for (i in 8..15) {
            val mins = timeDurationMap[i] ?: 0.0
            midDayTravelledDurationInMins += mins
        }
        midDayTimeTravelled = DateUtils.formatMinutesAsHoursMinutes(midDayTravelledDurationInMins)
        midDayTimeTravelledRaw = DateUtils.minutesToHours(midDayTravelledDurationInMins)
    }

    /**
     * 4PM-12AM
     */
    fun setNightTimeTravelled(timeDurationMap: HashMap<Int, Double>) {
        var nightTravelledDurationInMins = 0.0
        // Covers keys 16 through 23 only, so keys above 23 are never counted in any band.
        for (i in 16..23) {
            val mins = timeDurationMap[i] ?: 0.0
            nightTravelledDurationInMins += mins
        }
        nightTimeTravelled = DateUtils.formatMinutesAsHoursMinutes(nightTravelledDurationInMins)
        nightTimeTravelledRaw = DateUtils.minutesToHours(nightTravelledDurationInMins)
    }

    /**
     * Raises the top speed if the event's speed is higher
     * @param currentEvent Event
     */
    fun setTopSpeed(currentEvent: Event) {
        // A null speed leaves topSpeed unchanged. Because topSpeed starts at 0.0, a negative speed
        // never registers.
        val speed = currentEvent.speed?.toFloat()?.toDouble() ?: return
        if (speed > topSpeed) {
            topSpeed = speed
        }
    }

    /**
     * Reads the timeDurationMap field rather than a parameter, so setTimeDurationMap must come
     * first. A null map adds nothing.
     */
    fun setTotalTimeDuration() {
        // This adds to the existing total instead of replacing it. It sums the minutes of every
        // hour present in the map.
        for (mins in timeDurationMap?.values.orEmpty()) {
            totalTimeDuration += mins
        }
    }

    /**
     * Updates Distance travelled by consuming 2 events
     */
    fun calculateDistanceTravelled(currentEvent: Event?, previousEvent: Event?) {
        // If either event is null, the total is left unchanged.
        if (currentEvent != null && previousEvent != null) {
            // The previous event's odometer is expected to be the larger reading. Example: 1520.5
            // minus 1500.0 adds 20.5 km. A null odometer on either event adds nothing.
            val distanceTravelledInKm =
                previousEvent.odometer?.let { prev -> currentEvent.odometer?.let { prev - it } } ?: 0.0
            totalDistance += distanceTravelledInKm
        }
    }

    fun setTotalNumberOfTrips(tripList: MutableList<Trip>?) {
        // A null or empty list keeps the previous count instead of resetting it to 0.
        if (!tripList.isNullOrEmpty()) {
            totalNumberOfTrips = tripList.size
        }
    }

    /**
     * Return value in hours
     */
    private fun getTimeElapseInHours(): Double {
        // For example, 90 minutes gives 1.5 hours.
        return totalTimeDuration / 60
    }

    /**
     * Overwrites the value that setAverageSpeed() computed.
     */
    fun setAverageSpeed(averageSpeed: Double) {
        this.averageSpeed = averageSpeed
    }

    fun setTotalNumberOfTrips(totalNumberOfTrips: Int) {
        this.totalNumberOfTrips = totalNumberOfTrips
    }

    /**
     * The string setters leave the matching Raw fields alone, so the text and the hour value can
     * disagree.
     */
    fun setMidDayTimeTravelled(midDayTimeTravelled: String) {
        this.midDayTimeTravelled = midDayTimeTravelled
    }

    fun setMorningTimeTravelled(morningTimeTravelled: String) {
        this.morningTimeTravelled = morningTimeTravelled
    }

    fun setNightTimeTravelled(nightTimeTravelled: String) {
        this.nightTimeTravelled = nightTimeTravelled
    }

    /**
     * Replaces the value unconditionally, unlike the Event overload, which only raises it.
     */
    fun setTopSpeed(topSpeed: Double) {
        this.topSpeed = topSpeed
    }

    /**
     * Replaces the total; a later setTotalTimeDuration() adds the map's minutes on top of this
     * value.
     */
    fun setTotalTimeDuration(totalTimeDuration: Double) {
        this.totalTimeDuration = totalTimeDuration
    }

    fun getDistanceMap(): HashMap<Int, Double>? {
        return distanceMap
    }

    fun getMidDayTimeTravelled(): String {
        return midDayTimeTravelled
    }

    fun getMidDayTimeTravelledRaw(): Double {
        return midDayTimeTravelledRaw
    }

    fun getMorningTimeTravelled(): String {
        return morningTimeTravelled
    }

    fun getMorningTimeTravelledRaw(): Double {
        return morningTimeTravelledRaw
    }

    fun getNightTimeTravelled(): String {
        return nightTimeTravelled
    }

    fun getNightTimeTravelledRaw(): Double {
        return nightTimeTravelledRaw
    }

    fun getTimeDurationMap(): HashMap<Int, Double>? {
        return timeDurationMap
    }

    fun getTimeSlotMap(): HashMap<Int, ArrayList<Event>>? {
        return timeSlotMap
    }

    /**
     * The return type is nullable, but the backing field is a non-null Double.
     */
    fun getTopSpeed(): Double? {
        return topSpeed
    }

    fun getTotalAlertList(): List<Event?>? {
        return totalAlertList
    }

    fun getTotalDistance(): Double {
        return totalDistance
    }

    fun getTotalNumberOfTrips(): Int {
        return totalNumberOfTrips
    }

    fun getTotalTimeDuration(): Double {
        return totalTimeDuration
    }

    fun setDistanceMap(distanceMap: HashMap<Int, Double>) {
        this.distanceMap = distanceMap
    }

    fun setMidDayTimeTravelledRaw(midDayTimeTravelledRaw: Double) {
        this.midDayTimeTravelledRaw = midDayTimeTravelledRaw
    }

    fun setMorningTimeTravelledRaw(morningTimeTravelledRaw: Double) {
        this.morningTimeTravelledRaw = morningTimeTravelledRaw
    }

    fun setNightTimeTravelledRaw(nightTimeTravelledRaw: Double) {
        this.nightTimeTravelledRaw = nightTimeTravelledRaw
    }

    fun setTimeDurationMap(timeDurationMap: HashMap<Int, Double>) {
        this.timeDurationMap = timeDurationMap
    }

    fun setTimeSlotMap(timeSlotMap: HashMap<Int, ArrayList<Event>>) {
        this.timeSlotMap = timeSlotMap
    }

    /**
     * Accepts null, unlike the map setters.
     */
    fun setTotalAlertList(totalAlertList: List<Event?>?) {
        this.totalAlertList = totalAlertList
    }

    /**
     * Overwrites whatever calculateDistanceTravelled has accumulated, and later calls add to this
     * value.
     */
    fun setTotalDistance(totalDistance: Double) {
        this.totalDistance = totalDistance
    }

}
