// Stand-in for android.support.v4.view.VelocityTrackerCompat (the old support library, not in
// this build), which the served slidinguppanel 3.4.0 calls when a drag of the panel ends: only the
// members it calls, passed on to VelocityTracker.
package android.support.v4.view;

import android.view.VelocityTracker;

public final class VelocityTrackerCompat {
    private VelocityTrackerCompat() {
    }

    public static float getXVelocity(VelocityTracker tracker, int pointerId) {
        return tracker.getXVelocity(pointerId);
    }

    public static float getYVelocity(VelocityTracker tracker, int pointerId) {
        return tracker.getYVelocity(pointerId);
    }
}
