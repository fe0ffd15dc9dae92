/*
 * Keeps app-wide maps of named doubles and int counters, each wrapped in an ObservableField, plus
 * a nested PendingState holding a key list and a timestamp. ObservableField notifies observers
 * only when set is given a different reference, so replacing a whole map is observed, but puts
 * into the current map are not. The static block and clearAll both install fresh empty maps, and
 * clearAll also empties the pending key list, so one reset clears all three collections.
 */
package app.cache;

import androidx.databinding.ObservableField;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Holds process-wide named double values and int counters in ObservableField holders; all of its state is
 * static.
 */
public final class ValueCache {
    public static final int PRECISION = 8;
    private static ObservableField<HashMap<String, Double>> doubleValues = new ObservableField<>();
    private static ObservableField<HashMap<String, Integer>> intCounters = new ObservableField<>();
    public static final ValueCache INSTANCE = new ValueCache();

    static {
        doubleValues.set(new HashMap<>());
        ObservableField<HashMap<String, Integer>> counters = intCounters;
        if (counters != null) {
            counters.set(new HashMap<>());
        }
    }

    private ValueCache() {
    }

    /**
     * Trace: a stored 2.46 formats as "2.5" and parses back to 2.5, because DecimalFormat rounds
     * half-even by default; 0.34 formats as ".3", which parseDouble still accepts. A null key,
     * null map or absent entry yields 0.0, and any exception is swallowed, also leaving 0.0.
     */
    public static final double getRoundedValue(String key) {
        HashMap<String, Double> hashMap = doubleValues.get();
        double rounded = 0.0d;
        if (hashMap != null && key != null) {
            try {
                Double stored = hashMap.get(key);
                double value = stored == null ? 0.0d : stored;
                // Round to one decimal place; fixed symbols keep the text parseable as a double.
                String formatted = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(value);
                rounded = Double.parseDouble(formatted);
            } catch (Exception e) {
            }
        }
        return rounded;
    }

    public final void clearAll() {
        doubleValues.set(new HashMap<>());
        ObservableField<HashMap<String, Integer>> counters = intCounters;
        if (counters != null) {
            counters.set(new HashMap<>());
        }
        PendingState.INSTANCE.getPendingKeys().clear();
    }

    public final ObservableField<HashMap<String, Double>> getDoubleValues() {
        return doubleValues;
    }

    public final ObservableField<HashMap<String, Integer>> getIntCounters() {
        return intCounters;
    }

    /**
     * Writes 0 into the current map in place, creating the entry if the key is absent; observers
     * of the field are not notified.
     */
    public final void resetCounter(String key) {
        ObservableField<HashMap<String, Integer>> counters = intCounters;
        if (counters != null) {
            HashMap<String, Integer> hashMap = counters.get();
            if (hashMap != null && key != null) {
                hashMap.put(key, 0);
            }
        }
    }

    public static final class PendingState {
        public static final int MAX_SIZE = 8;
        private static long timestamp;
        public static final PendingState INSTANCE = new PendingState();
        private static List<String> pendingKeys = new ArrayList<>();

        private PendingState() {
        }

        public final List<String> getPendingKeys() {
            return pendingKeys;
        }

        public final long getTimestamp() {
            return timestamp;
        }

        public final void setTimestamp(long value) {
            timestamp = value;
        }
    }
}
