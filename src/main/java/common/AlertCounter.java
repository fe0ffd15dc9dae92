package common;

import androidx.collection.SimpleArrayMap;

/**
 * Alert counts of a trip, by alert code. Callers read it by position (size, keyAt, valueAt) as
 * SimpleArrayMap allows.
 */
public class AlertCounter<K, V> extends SimpleArrayMap<K, V> {
}
