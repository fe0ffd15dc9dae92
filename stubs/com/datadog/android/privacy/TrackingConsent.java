// Stand-in for com.datadog.android.privacy.TrackingConsent (dd-sdk-android 1.x, not served here):
// only the value this app uses.
package com.datadog.android.privacy;

public enum TrackingConsent {
    GRANTED
}
