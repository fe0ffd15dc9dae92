// Stand-in for com.datadog.android.rum.tracking.ViewTrackingStrategy (dd-sdk-android 1.x, not
// served here): the type Configuration.Builder.useViewTrackingStrategy takes.
package com.datadog.android.rum.tracking;

public interface ViewTrackingStrategy {
}
