// Stand-in for com.datadog.android.rum.tracking.ActivityViewTrackingStrategy (dd-sdk-android 1.x,
// not served here): only the constructor this app calls; it holds the choice given.
package com.datadog.android.rum.tracking;

/**
 * Tracks nothing, whereas the SDK's strategy starts a RUM view as each activity resumes.
 */
public class ActivityViewTrackingStrategy implements ViewTrackingStrategy {
    private final boolean trackExtras;

    public ActivityViewTrackingStrategy(boolean trackExtras) {
        this.trackExtras = trackExtras;
    }
}
