/*
 * Keeps trip lists in a process-wide map keyed by TripParams, so lookups depend on that type's
 * equals and hashCode. Every read and write locks the map itself, so the four operations do not
 * interleave. The single instance is reached through Companion.getInstance, which creates it on
 * first use.
 */
package app.trips;

import com.android.consumerapp.trips.model.Trip;
import com.android.consumerapp.trips.model.TripParams;

import java.util.HashMap;
import java.util.List;

public final class TripCache {
    private final HashMap<TripParams, List<Trip>> cacheMap = new HashMap<>();
    private static TripCache INSTANCE;

    public static final TripCacheCompanion Companion = new TripCacheCompanion();

    private TripCache() {}

    public final void putTrips(final TripParams tripParams, final List<Trip> trips) {
        synchronized (cacheMap) {
            cacheMap.put(tripParams, trips);
        }
    }

    /**
     * Returns null both for an absent key and for a key stored with a null list; containsTrips
     * tells these apart.
     */
    public final List<Trip> getTrips(final TripParams tripParams) {
        final List<Trip> trips;
        synchronized (cacheMap) {
            trips = cacheMap.get(tripParams);
        }
        return trips;
    }

    public final boolean containsTrips(final TripParams tripParams) {
        final boolean containsKey;
        synchronized (cacheMap) {
            containsKey = cacheMap.containsKey(tripParams);
        }
        return containsKey;
    }

    public final void removeTrips(final TripParams tripParams) {
        synchronized (cacheMap) {
            cacheMap.remove(tripParams);
        }
    }

    public static final class TripCacheCompanion {
        private TripCacheCompanion() {}

        /**
         * Builds the instance lazily on the first call; every later call returns that same object.
         */
        public final TripCache getInstance() {
            if (INSTANCE == null) {
                INSTANCE = new TripCache();
            }
            return INSTANCE;
        }

    }

}
