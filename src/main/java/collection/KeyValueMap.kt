package collection

/**
 * Counts per key, as TimeLineEvent keeps its alert counts. A plain HashMap, so that the map
 * TimeLineEvent writes with Parcel.writeValue comes back from readValue as the same type.
 */
typealias KeyValueMap<K, V> = java.util.HashMap<K, V>
