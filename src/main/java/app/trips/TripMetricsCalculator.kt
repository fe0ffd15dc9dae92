/*
 * Turns a list of device events into trips and per-hour dashboard totals in one pass. calculate
 * resets all instance state, seeds 24 hourly buckets, reverses the event list and walks it,
 * pairing each event with the one after it. processEvent runs a trip state machine that starts,
 * extends, stops or force-stops a trip when the gap to the next event is too long.
 * updateHourlyStats credits minutes and odometer distance to the event's hour while the shared
 * moving flag is set. Finished trips are prepended after computeTimelineSegments tidies their
 * timeline, and populateMetrics then hands the accumulated maps to DashboardMetrics.
 */
package app.trips

import android.util.Log
import app.config.AppConfig
import app.util.DateUtils
import app.util.IntentUtils
import com.android.consumerapp.trips.model.ActivityData
import com.android.consumerapp.trips.model.DashboardMetrics
import com.android.consumerapp.trips.model.Event
import com.android.consumerapp.trips.model.EventsCollection
import com.android.consumerapp.trips.model.TimeLineEvent
import com.android.consumerapp.trips.model.Trip
import java.util.ArrayList
import java.util.HashMap

/**
 * Builds trips and hourly dashboard metrics from a collection of device events.
 */
open class TripMetricsCalculator {

    /**
     * Holds the reversed event list of the current calculate run.
     */
    private var events: MutableList<Event> = ArrayList()
    private var metrics: DashboardMetrics = DashboardMetrics()
    /**
     * Keyed by hour of day 0 to 23; initHourlyMaps seeds every key, so add calls on a bucket find
     * a list.
     */
    private var eventsByHour: HashMap<Int, ArrayList<Event>> = HashMap()
    /**
     * Receives every tracked alert type in the run, whether or not it falls inside a trip.
     */
    private var alertEvents: MutableList<Event> = ArrayList()
    private var timeDurationByHour: HashMap<Int, Double> = HashMap()
    private var distanceByHour: HashMap<Int, Double> = HashMap()
    private var startDate: String = ""
    private var endDate: String = ""
    /**
     * Set by processEvent and closeTripOnGap, and read by updateHourlyStats, so the hourly totals
     * count only intervals that follow a start or movement event.
     */
    private var moving: Boolean = false
    /**
     * Kept newest first, because both finishTrip and the ongoing-trip branch of calculate insert
     * at index 0.
     */
    private var trips: MutableList<Trip> = ArrayList()
    /**
     * Null until calculate creates the first Trip, and replaced by a fresh Trip after each stop.
     */
    private var currentTrip: Trip? = null
    /**
     * Assigned only in resetState, so reading it before the first calculate call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityData: ActivityData

    /** Collects events of the tracked alert types, on the trip if given, else in the overall alert list. */
    private fun recordAlert(trip: Trip?, alertEvent: Event) {
        // Compares ignoring case, whereas processEvent matches types with exact equality.
        if (alertEvent.type.equals(Event.EventTypes.EVENT_TYPE_LOW_BATTERY.toString(), true) ||
            alertEvent.type.equals(Event.EventTypes.EVENT_TYPE_GEOFENCE_ENTER.toString(), true) ||
            alertEvent.type.equals(Event.EventTypes.EVENT_TYPE_GEOFENCE_EXIT.toString(), true) ||
            alertEvent.type.equals(Event.EventTypes.EVENT_TYPE_SPEED.toString(), true)
        ) {
            if (trip != null) {
                trip.alertTypeEventList.add(alertEvent)
            } else {
                alertEvents.add(alertEvent)
            }
        }
    }

    private fun updateHourlyStats(event: Event, nextEvent: Event?) {
        val du = DateUtils
        val hour = du.getHourOfDay(event.date)
        // Hours outside 0 to 23 have no bucket, so the safe call skips the event instead of
        // failing.
        eventsByHour[hour]?.add(event)

        metrics.calculateDistanceTravelled(event, nextEvent)

        // The whole interval is credited to the hour of the earlier event, even when it crosses
        // into the next hour. For example, an event at 9:50 with odometer 100.0 followed by one at
        // 10:05 with 104.5 adds 15 minutes and 4.5 to hour 9.
        if (nextEvent != null && isWithinTripWindow(event.date ?: "", nextEvent.date) && moving) {
            val minutes = du.minutesElapsed(event.date, nextEvent.date)
            // A missing odometer on either event credits no distance to this hour.
            val distance = nextEvent.odometer?.let { next -> event.odometer?.let { next - it } } ?: 0.0
            // After initHourlyMaps every hour already holds 0.0, so in practice the else branch
            // does the summing.
            if (timeDurationByHour[hour] == null) {
                timeDurationByHour[hour] = minutes
            } else {
                timeDurationByHour[hour] = minutes + (timeDurationByHour[hour] ?: 0.0)
            }
            if (distanceByHour[hour] == null) {
                distanceByHour[hour] = distance
            } else {
                distanceByHour[hour] = distance + (distanceByHour[hour] ?: 0.0)
            }
        }
    }

    private fun populateMetrics() {
        metrics.distanceMap = distanceByHour
        metrics.timeDurationMap = timeDurationByHour
        metrics.setTimeSlotMap(eventsByHour)
        metrics.setTotalAlertList(alertEvents)

        // These argument-less setters run after the maps and lists above are assigned, because
        // their only input is the metrics object's own state.
        metrics.setTotalTimeDuration()
        metrics.setAverageSpeed()
        metrics.setTotalNumberOfTrips(trips)
        metrics.setMorningTimeTravelled(timeDurationByHour)
        metrics.setMidDayTimeTravelled(timeDurationByHour)
        metrics.setNightTimeTravelled(timeDurationByHour)
    }

    private fun processEvent(event: Event, nextEvent: Event?) {
        // Does nothing until calculate has created a Trip.
        val trip = currentTrip ?: return
        val eventType = event.type
        when {
            eventType == Event.EventTypes.EVENT_TYPE_TRIP_STOP.toString() ||
                eventType == Event.EventTypes.EVENT_TYPE_MOVE_STOP.toString() -> {
                moving = false
                // A stop that arrives before any trip has started only clears the moving flag.
                if (trip.hasTripStarted()) {
                    finishTrip(trip, event, trips)
                    currentTrip = Trip()
                }
            }
            eventType == Event.EventTypes.EVENT_TYPE_MOVE_START.toString() ||
                eventType == Event.EventTypes.EVENT_TYPE_TRIP_START.toString() -> {
                moving = true
                if (trip.tripStatus == Trip.TripStatus.UNKNOWN) {
                    // For the last event, the raw endDate stands in for the next timestamp.
                    val nextIsoDate = if (nextEvent != null) nextEvent.date else endDate
                    if (isWithinTripWindow(event.date ?: "", nextIsoDate)) {
                        startTrip(trip, event)
                        // Returning keeps the start event from also being added a second time by
                        // the block below.
                        return
                    }
                }
                if (trip.hasTripStarted()) {
                    trip.rawEventList.add(event)
                    if (event.type == Event.EventTypes.EVENT_TYPE_TRIP_START.toString()) {
                        // Renaming TRIP_START to MOVE_START here lets computeTimelineSegments
                        // collapse repeats of either kind into one entry.
                        event.type = Event.EventTypes.EVENT_TYPE_MOVE_START.toString()
                    }
                    addTimelineEvent(trip, event)
                    trip.tripStatus = Trip.TripStatus.MOVING
                    // For the last event, endDate is parsed to millis and formatted back to ISO
                    // before being used as the next timestamp.
                    val next = if (nextEvent != null) nextEvent.date else DateUtils.formatMillisIsoNullable(DateUtils.parseIsoToMillisFallback(endDate))
                    closeTripOnGap(event, next)
                }
            }
            eventType == Event.EventTypes.EVENT_TYPE_MOVEMENT.toString() -> {
                moving = true
                // A movement event can open a trip on its own, just like a start event.
                if (!trip.hasTripStarted()) {
                    if (trip.tripStatus == Trip.TripStatus.UNKNOWN) {
                        val next = if (nextEvent != null) nextEvent.date else endDate
                        if (isWithinTripWindow(event.date ?: "", next)) {
                            startTrip(trip, event)
                        }
                    }
                } else if (trip.hasTripStarted()) {
                    trip.rawEventList.add(event)
                    addTimelineEvent(trip, event)
                    val next = if (nextEvent != null) nextEvent.date else DateUtils.formatMillisIsoNullable(DateUtils.parseIsoToMillisFallback(endDate))
                    closeTripOnGap(event, next)
                }
            }
            else -> {
                // Other event types count only inside a started trip. A tracked alert reaching
                // this point is therefore kept both in the trip's list and in alertEvents, since
                // calculate already recorded it globally.
                if (trip.hasTripStarted()) {
                    trip.rawEventList.add(event)
                    recordAlert(trip, event)
                    addTimelineEvent(trip, event)
                    val next = if (nextEvent != null) nextEvent.date else DateUtils.formatMillisIsoNullable(DateUtils.parseIsoToMillisFallback(endDate))
                    closeTripOnGap(event, next)
                }
            }
        }
    }

    /** Stops the current trip when the next timestamp is too far from this event. */
    private fun closeTripOnGap(event: Event, nextIsoDate: String?) {
        if (!isWithinTripWindow(event.date ?: "", nextIsoDate)) {
            moving = false
            // currentTrip is the same trip processEvent captured, so forcing it closed also
            // discards the old reference once it is replaced below.
            forceStopTrip(currentTrip, event, trips)
            currentTrip = Trip()
        }
    }

    private fun initHourlyMaps() {
        // Gives every hour an empty event list and zero totals, so later reads and logging never
        // see a missing key.
        for (index in 0..23) {
            eventsByHour[index] = ArrayList()
            timeDurationByHour[index] = 0.0
            distanceByHour[index] = 0.0
        }
    }

    private fun startTrip(trip: Trip, event: Event) {
        trip.id = event.id
        // The number counts only kept trips, so a zero-distance trip's number is reused by the
        // next one.
        trip.number = trips.size + 1
        trip.tripStatus = Trip.TripStatus.STARTED
        // The start event object itself is retyped to MOVE_START_ON, which also keeps it from
        // being collapsed with a following MOVE_START.
        event.type = Event.EventTypes.EVENT_TYPE_MOVE_START_ON.toString()
        trip.rawEventList.add(event)
        addTimelineEvent(trip, event)
    }

    private fun resetState() {
        // Replacing every collection means a repeated calculate call never sees data from a
        // previous run.
        eventsByHour = HashMap()
        timeDurationByHour = HashMap()
        distanceByHour = HashMap()
        metrics = DashboardMetrics()
        activityData = ActivityData()
        trips = ArrayList()
        currentTrip = null
        alertEvents = ArrayList()
        events = ArrayList()
        moving = false
        startDate = ""
        endDate = ""
    }

    open fun forceStopTrip(trip: Trip?, currentEvent: Event, trips: MutableList<Trip>?) {
        if (trip == null) return
        try {
            // Works on a clone so the event in the events list keeps its own type, while the copy
            // is appended as a MOVE_STOP.
            val forced = currentEvent.clone() as Event
            forced.type = Event.EventTypes.EVENT_TYPE_MOVE_STOP.toString()
            finishTrip(trip, forced, trips)
        } catch (clone: CloneNotSupportedException) {
            // If cloning fails the trip is not finished, and because closeTripOnGap still replaces
            // currentTrip, that trip is dropped.
            clone.printStackTrace()
        }
    }

    open fun addTimelineEvent(trip: Trip, event: Event) {
        val timeLineEvent = TimeLineEvent()
        timeLineEvent.event = event
        timeLineEvent.time = event.date
        trip.timeLine.timeLineEvents.add(timeLineEvent)
    }

    fun calculate(eventsCollection: EventsCollection?, startDate: String, endDate: String): ActivityData {
        resetState()
        this.startDate = startDate
        this.endDate = endDate
        initHourlyMaps()

        // An empty or null collection returns trips only, leaving metrics unset on the result.
        if (eventsCollection == null || eventsCollection.content.isEmpty()) {
            activityData.setTrips(trips)
            return activityData
        }

        events = eventsCollection.content
        if (events.isNotEmpty()) {
            // Reverses the list taken from the collection, and the loop below then walks it in
            // that new order.
            events.reverse()
        }

        currentTrip = Trip()
        val list = events
        var index = 0
        while (index < list.size) {
            val event = list[index]
            index++
            val nextEvent: Event? = if (index < list.size) list[index] else null

            recordAlert(null, event)
            // processEvent runs before updateHourlyStats so that the moving flag set by this event
            // decides whether its interval is counted.
            processEvent(event, nextEvent)
            updateHourlyStats(event, nextEvent)
            metrics.setTopSpeed(event)
        }

        // A trip still open at the end is kept only if it began today. Open trips from earlier
        // days are dropped.
        currentTrip?.let { candidate ->
            if (candidate.hasTripStarted() &&
                DateUtils.formatIsoAsLongDate(candidate.startDate).equals(
                    DateUtils.todayLongDate(),
                    true
                )
            ) {
                val timeline = candidate.timeLine.timeLineEvents
                // A started trip always has at least the entry added by startTrip, so the last
                // index is valid.
                val lastEvent = timeline[timeline.size - 1].event
                val now = DateUtils.formatMillisIsoNullable(System.currentTimeMillis())
                val lastEventDate: String = lastEvent?.date ?: ""

                // The open trip is closed at its last event if the time since then exceeds the
                // window. Otherwise it is kept as in progress.
                if (!isWithinTripWindow(lastEventDate, now)) {
                    lastEvent?.let { forceStopTrip(candidate, it, trips) }
                } else {
                    computeTimelineSegments(candidate)
                    // An in-progress trip is added whatever its distance, unlike finishTrip, which
                    // keeps only trips with distance.
                    trips.add(0, candidate)
                }
            }
        }

        populateMetrics()
        logTrips(trips)

        activityData.setMetrics(metrics)
        activityData.setTrips(trips)
        return activityData
    }

    open fun finishTrip(currentTrip: Trip, event: Event, trips: MutableList<Trip>?) {
        currentTrip.tripStatus = Trip.TripStatus.STOPPED
        currentTrip.rawEventList.add(event)
        addTimelineEvent(currentTrip, event)
        computeTimelineSegments(currentTrip)

        // Trips with no positive distance are discarded, and so is every trip when no list is
        // passed.
        if (currentTrip.distanceCoveredInMiles > 0 && trips != null) {
            trips.add(0, currentTrip)
        }
    }

    /** True when the time between the two timestamps stays within the configured limit. */
    fun isWithinTripWindow(currentEventTime: String, nextIsoDate: String?): Boolean {
        // The configured value is compared against elapsed minutes. For example, a limit of 30
        // accepts events 25 or exactly 30 minutes apart but rejects 31.
        val threshold = AppConfig.INSTANCE.maxSpeedThreshold
        val elapsedMinutes = DateUtils.minutesBetweenLong(currentEventTime, nextIsoDate)
        return elapsedMinutes <= threshold
    }

    open fun computeTimelineSegments(currentTrip: Trip) {
        val timeline = currentTrip.timeLine.timeLineEvents
        var index = 0
        // Example: the timeline ON, MOVEMENT, MOVEMENT, STOP loses the first MOVEMENT, and only
        // the remaining MOVEMENT gets a segment measured from ON. The first and last entries never
        // receive a duration or distance.
        while (index < timeline.size - 1) {
            val current = timeline[index]
            val currentAdaptedEvent = current.event
            val currentType = currentAdaptedEvent?.type

            val nextHolder = timeline[index + 1]
            val nextAdaptedEvent = nextHolder.event
            val nextType = nextAdaptedEvent?.type

            if (currentType.equals(nextType, true) &&
                (currentType.equals(Event.EventTypes.EVENT_TYPE_MOVE_START.toString(), true) ||
                    currentType.equals(Event.EventTypes.EVENT_TYPE_MOVEMENT.toString(), true))
            ) {
                // Removes the earlier duplicate without advancing the index, so the survivor is
                // then compared with its own successor.
                timeline.removeAt(index)
                continue
            }

            if (index != 0) {
                val previousTimeLineEvent = timeline[index - 1]
                val previousEvent = previousTimeLineEvent.event

                val timeDuration = DateUtils.formatDuration(previousEvent?.date, currentAdaptedEvent?.date)
                current.timeDuration = timeDuration

                val distanceCovered = IntentUtils.formatDistance(previousEvent?.odometer, currentAdaptedEvent?.odometer)
                current.distanceCovered =
                    try {
                        // A zero, negative or unparsable distance is stored as "0.0". For example,
                        // "-0.3" becomes "0.0".
                        if (0.0f >= distanceCovered.toFloat()) "0.0" else distanceCovered
                    } catch (e: NumberFormatException) {
                        "0.0"
                    }
            }
            index++
        }
    }


    /**
     * Reads the hourly maps, alertEvents and metrics totals, so it must run after populateMetrics.
     */
    open fun logTrips(trips: List<Trip>) {
        val rawCounters = StringBuilder()

        // Writes one block per hour, with missing totals shown as 0.
        for (i in 0..23) {
            rawCounters.append("\n*********************************")
            rawCounters.append("\n KEY ").append(i).append(" -- VALUE TIMEDURATION ").append(timeDurationByHour[i] ?: 0)
            rawCounters.append("KEY ").append(i).append(" -- VALUE DISTANCE ").append(distanceByHour[i] ?: 0)
            rawCounters.append("KEY ").append(i).append(" -- No. of Events ").append(eventsByHour[i]?.size)
        }

        rawCounters.append("\n****Total Distance ").append(metrics.getTotalDistance())
        rawCounters.append("\n****Total Time Duration ").append(metrics.getTotalTimeDurationInMins())
        rawCounters.append("\n****Average Speed ").append(metrics.getAverageSpeed())
        rawCounters.append("\n****Top Speed ").append(metrics.getTopSpeed())
        rawCounters.append("\n****Total Alerts ").append(alertEvents.size)
        rawCounters.append("\n****Morning Time Travelled Duration ").append(metrics.getMorningTimeTravelled())
        rawCounters.append("\n****MidDay Time Travelled Duration ").append(metrics.getMidDayTimeTravelled())
        rawCounters.append("\n****Night Time Travelled Duration ").append(metrics.getNightTimeTravelled())

        Log.d("DASHBOARD METRICS =>", rawCounters.toString())

        val tripsBuilder = StringBuilder()

        Log.d("TRIPS", trips.toString())

        for (trip in trips) {
            tripsBuilder.append("\n################################################")
            tripsBuilder.append("\nTrip => ").append(trip.number)
            tripsBuilder.append("\nTrip TOP SPEED => :::::: ").append(trip.getTopSpeed())
            tripsBuilder.append("\nTrip AVERAGE SPEED => :::::: ").append(trip.getAverageSpeed())
            tripsBuilder.append("\nTrip TOTAL Distance => :::::: ").append(trip.distanceCovered)
            tripsBuilder.append("\nTrip TOTAL TIME => :::::: ").append(trip.tripElapsedTime)

            if (!trip.alertCounter.isEmpty()) {
                tripsBuilder.append("\nAlerts => ")
                val size = trip.alertCounter.size()
                for (i in 0 until size) {
                    tripsBuilder.append(" ").append(trip.alertCounter.keyAt(i)).append(" : ").append(trip.alertCounter.valueAt(i))
                }
            }

            if (!trip.alertTypeEventList.isEmpty()) {
                tripsBuilder.append("\nAlerts OF EVENT TYPE :::::: => ")
                val size = trip.alertTypeEventList.size
                for (i in 0 until size) {
                    tripsBuilder.append(" ").append(trip.alertTypeEventList[i].type)
                }
            }

            if (!trip.timeLine.timeLineEvents.isEmpty()) {
                tripsBuilder.append("\nStart TimeLine => ")
                var index = 0
                for (timeLineEventHolder in trip.timeLine.timeLineEvents) {
                    index++
                    tripsBuilder.append("\n\nTimeLine ").append(index).append(" => ")
                    tripsBuilder.append("\nEvent => ").append(timeLineEventHolder.event?.type)
                    tripsBuilder.append("\nEvent Distance => ").append(timeLineEventHolder.distanceCovered)
                    tripsBuilder.append("\nEvent TIME => ").append(timeLineEventHolder.timeDuration)
                    if (!timeLineEventHolder.alerts.isNullOrEmpty()) {
                        tripsBuilder.append(" Alerts =>")
                        timeLineEventHolder.alerts?.forEach { alert -> tripsBuilder.append(" ").append(alert.alertCode) }
                    }
                }
            }
        }

        if ("release".equals("debug", true)) {
            Log.d("TRIPS =>", tripsBuilder.toString())
        }
    }

    companion object EventTypeCatalog {

        /**
         * Builds a new list on each call: the four alert types checked by recordAlert plus the
         * five start, stop and movement types that processEvent branches on.
         */
        fun getTrackedEventTypes(): ArrayList<String> {
            return arrayListOf(
                Event.EventTypes.EVENT_TYPE_LOW_BATTERY.toString(),
                Event.EventTypes.EVENT_TYPE_SPEED.toString(),
                Event.EventTypes.EVENT_TYPE_GEOFENCE_ENTER.toString(),
                Event.EventTypes.EVENT_TYPE_GEOFENCE_EXIT.toString(),
                Event.EventTypes.EVENT_TYPE_MOVE_START.toString(),
                Event.EventTypes.EVENT_TYPE_MOVE_STOP.toString(),
                Event.EventTypes.EVENT_TYPE_MOVEMENT.toString(),
                Event.EventTypes.EVENT_TYPE_TRIP_START.toString(),
                Event.EventTypes.EVENT_TYPE_TRIP_STOP.toString()
            )
        }
    }
}
