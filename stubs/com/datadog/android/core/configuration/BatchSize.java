// Stand-in for com.datadog.android.core.configuration.BatchSize (dd-sdk-android 1.x, not served
// here): only the value this app uses.
package com.datadog.android.core.configuration;

public enum BatchSize {
    AVERAGE
}
