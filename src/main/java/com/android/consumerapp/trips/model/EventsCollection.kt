/*
 * EventsCollection holds a list of events with two counters, count and total. Equality compares
 * the list element by element, which for Event means by id only, and then compares both counters.
 */
package com.android.consumerapp.trips.model

/**
 * Colección de eventos
 */
data class EventsCollection(
	var content: ArrayList<Event> = ArrayList(),

	var count: Int = 0,

	var total: Int = 0,
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is EventsCollection) return false
		if (content != other.content) return false
		if (count != other.count) return false
		if (total != other.total) return false
		return true
	}

	override fun hashCode(): Int {
		var result = content.hashCode()
		result = 31 * result + count.hashCode()
		result = 31 * result + total.hashCode()
		return result
	}

	override fun toString(): String {
		return "EventsCollection(content=$content, count=$count, total=$total)"
	}
}
