// Stand-in for com.datadog.android.DatadogSite (dd-sdk-android 1.x, not served here): only the
// value this app uses.
package com.datadog.android;

public enum DatadogSite {
    US1
}
