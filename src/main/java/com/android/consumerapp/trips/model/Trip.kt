/*
 * Holds one trip's id, status, timeline and event lists, and derives display values from them:
 * elapsed time, distance and speeds. Most of these come from the first and last timeline events,
 * so those getters need a non-empty timeline. getTopSpeed and getAverageSpeed store their results
 * in private fields, and writeToParcel writes those fields as they are, so a trip parcelled before
 * either getter runs carries 0 for them. The Creator rebuilds a Trip by reading the values back in
 * exactly the order writeToParcel writes them.
 */
package com.android.consumerapp.trips.model

import android.os.Parcel
import android.os.Parcelable
import app.util.DateUtils
import app.util.IntentUtils
import com.android.consumerapp.alerts.model.Alert
import com.android.consumerapp.core.model.Location
import common.AlertCounter
import java.util.Collections

data class Trip (
  var id: String = "",
  var number: Int = 0,
  private var topSpeed: Float = 0F,
  private var averageSpeed: Double = 0.0,
  var timeLine: TimeLine = TimeLine(),
  var tripStatus: TripStatus = TripStatus.UNKNOWN,
  var alertList: ArrayList<Alert> = ArrayList(),
  var alertTypeEventList: ArrayList<Event> = ArrayList(),
  var startEvent: Event = Event(),
  var rawEventList: ArrayList<Event> = ArrayList()
) : Parcelable {
  /**
   * Restored from a parcel by name, so renaming a constant breaks reading parcels written with the
   * old name.
   */
  enum class TripStatus {
    STARTED,
    MOVING,
    STOPPED,
    UNKNOWN
  }

  /**
   * Neither a constructor parameter nor parcelled, so a trip rebuilt by Creator starts with a new
   * counter, yet equals and hashCode still compare it.
   */
  var alertCounter = AlertCounter<String, Int>()

  /**
   * Parses each raw event's speed and caches the maximum in topSpeed for parcelling. A null speed,
   * as an alert event may have, counts as 0. An empty rawEventList makes Collections.max throw
   * NoSuchElementException.
   */
  fun getTopSpeed(): Float {
    val speedList = arrayListOf<Float>()
    for (pos in 0 until rawEventList.size)
      speedList.add((rawEventList[pos].speed ?: "0").toFloat())
    topSpeed = Collections.max(speedList)
    return topSpeed
  }

  /**
   * Divides the odometer difference between the first and last timeline events by the hours
   * between their times, and caches the result for parcelling; it indexes element 0 before the
   * empty check in getTripElapsedTimeInHours runs, so it needs a non-empty timeline.
   */
  fun getAverageSpeed(): Double {
    averageSpeed =
      IntentUtils.getDifference(
        timeLine.timeLineEvents[0].event?.odometer,
        timeLine.timeLineEvents[timeLine.timeLineEvents.size - 1].event?.odometer
      ) / getTripElapsedTimeInHours()
    return averageSpeed
  }

  private fun getTripElapsedTimeInHours(): Double {
    return if (timeLine.timeLineEvents.isNotEmpty())
      DateUtils.hoursBetween(
        timeLine.timeLineEvents[0].time,
        timeLine.timeLineEvents[timeLine.timeLineEvents.size - 1].time
      )
    else 0.0
  }

  /**
   * Duration from the first to the last timeline event's time, or an empty string when there are
   * no timeline events.
   */
  val tripElapsedTime: String
    get() {
      return if (timeLine.timeLineEvents.isNotEmpty())
        DateUtils.formatDuration(
          timeLine.timeLineEvents[0].time,
          timeLine.timeLineEvents[timeLine.timeLineEvents.size - 1].time
        )
      else ""
    }
  /**
   * Like tripElapsedTime, but measured from the first event up to the current clock time, for a
   * trip still under way.
   */
  val tripElapsedTimeForMoving: String
    get() {
      return if (timeLine.timeLineEvents.isNotEmpty())
        DateUtils.formatDuration(
          timeLine.timeLineEvents[0].time,
          DateUtils.formatMillisIsoNullable(System.currentTimeMillis())
        )
      else ""
    }
  /**
   * STARTED and MOVING count as started; STOPPED and UNKNOWN do not.
   */
  fun hasTripStarted (): Boolean {
    return tripStatus == TripStatus.STARTED || tripStatus == TripStatus.MOVING
  }
  val distanceCovered: String
    get() {
      return IntentUtils.formatDistance(
        timeLine.timeLineEvents[0].event?.odometer,
        timeLine.timeLineEvents[timeLine.timeLineEvents.size - 1].event?.odometer
      )
    }
  /**
   * Worked cases: an odometer difference of 0.1 returns 0.0 and 5.0 returns 5.0; a difference of
   * 0.0 with raw-event distances summing to 0.2 returns 0.2, but a sum of 0.05 falls through and
   * returns the 0.0 difference.
   */
  val distanceCoveredInMiles: Double
    get() {
      val distance =
        IntentUtils.getDifference(
          timeLine.timeLineEvents[0].event?.odometer,
          timeLine.timeLineEvents[timeLine.timeLineEvents.size - 1].event?.odometer
        )
      // Without an odometer change, fall back to the distance summed between consecutive raw events
      if (distance == 0.0) {
        var gpsDistance = 0.0
        // Pairs each raw event with the next one; with fewer than two raw events the range is
        // empty and the sum stays 0.
        for (events in 0 until (rawEventList.size - 1)) {
          gpsDistance += IntentUtils.distanceMiles(rawEventList[events], rawEventList[events + 1])
        }
        if (gpsDistance >= 0.12) {
          return gpsDistance
        }
      } else if (distance <= .12) {
        return 0.0
      }
      return distance
    }
  /**
   * The start and end getters read the first and last timeline events; a null event gives a null
   * location or an empty date.
   */
  val startLocation: Location?
    get() {
      return timeLine.timeLineEvents[0].event?.location
    }
  val endLocation: Location?
    get() {
      return timeLine.timeLineEvents[timeLine.timeLineEvents.size - 1].event?.location
    }
  val startDate: String
    get() {
      return timeLine.timeLineEvents[0].event?.date ?: ""
    }
  val endDate: String
    get() {
      return timeLine.timeLineEvents[timeLine.timeLineEvents.size - 1].event?.date ?: ""
    }

  override fun toString(): String {
    return "Trip(id=$id, number=$number, topSpeed=$topSpeed, averageSpeed=$averageSpeed, timeLine=$timeLine, " +
        "tripStatus=$tripStatus, alertList=$alertList, alertTypeEventList=$alertTypeEventList, " +
        "startEvent=$startEvent, rawEventList=$rawEventList)"
  }

  override fun describeContents() = 0

  /**
   * Each list is written as its size followed by its items, and Creator reads the same sequence,
   * so a new field must go in the same position on both sides.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(id)
    out.writeInt(number)
    out.writeFloat(topSpeed)
    out.writeDouble(averageSpeed)
    timeLine.writeToParcel(out, flags)
    // Stored by enum name so Creator can restore it with valueOf, which throws for an unknown
    // name.
    out.writeString(tripStatus.name)

    out.writeInt(alertList.size)
    for (alert in alertList) {
      alert.writeToParcel(out, flags)
    }

    out.writeInt(alertTypeEventList.size)
    for (alertTypeEvent in alertTypeEventList) {
      alertTypeEvent.writeToParcel(out, flags)
    }

    startEvent.writeToParcel(out, flags)

    out.writeInt(rawEventList.size)
    for (event in rawEventList) {
      event.writeToParcel(out, flags)
    }
  }

  /**
   * Compares id, status, timeline, the three lists and alertCounter, and ignores number, the
   * cached speeds and startEvent, the same fields hashCode uses.
   */
  override fun equals(other: Any?): Boolean =
    this === other || (
        other is Trip &&
            id == other.id &&
            tripStatus == other.tripStatus &&
            timeLine == other.timeLine &&
            alertList == other.alertList &&
            alertTypeEventList == other.alertTypeEventList &&
            rawEventList == other.rawEventList &&
            alertCounter == other.alertCounter
        )

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + timeLine.hashCode()
    result = 31 * result + tripStatus.hashCode()
    result = 31 * result + alertList.hashCode()
    result = 31 * result + alertTypeEventList.hashCode()
    result = 31 * result + rawEventList.hashCode()
    result = 31 * result + alertCounter.hashCode()
    return result
  }

  class Creator : Parcelable.Creator<Trip> {
    override fun createFromParcel(parcel: Parcel): Trip {
      val id = parcel.readString()
      val num = parcel.readInt()
      val topSpeed = parcel.readFloat()
      val averageSpeed = parcel.readDouble()
      val timeLine = TimeLine.CREATOR.createFromParcel(parcel)
      val tripStatus = TripStatus.valueOf(parcel.readString()!!)

      val alertSize = parcel.readInt()
      val alerts = ArrayList<Alert>(alertSize)
      for (i in 0 until alertSize) {
        alerts.add(Alert.CREATOR.createFromParcel(parcel))
      }

      val alertTypeEventSize = parcel.readInt()
      val alertTypeEvents = ArrayList<Event>(alertTypeEventSize)
      for (i in 0 until alertTypeEventSize) {
        alertTypeEvents.add(Event.CREATOR.createFromParcel(parcel))
      }

      val startEvent = Event.CREATOR.createFromParcel(parcel)

      val evenSize = parcel.readInt()
      val events = ArrayList<Event>(evenSize)
      for (i in 0 until evenSize) {
        events.add(Event.CREATOR.createFromParcel(parcel))
      }

      // The id!! throws NullPointerException if the parcel held a null id string.
      return Trip(
        id!!,
        num,
        topSpeed,
        averageSpeed,
        timeLine,
        tripStatus,
        alerts,
        alertTypeEvents,
        startEvent,
        events
      )
    }

    override fun newArray(size: Int): Array<Trip?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Trip> = Creator()
  }
}
