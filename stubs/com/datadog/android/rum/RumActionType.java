// Stand-in for com.datadog.android.rum.RumActionType (dd-sdk-android 1.x, not served here): only
// the value this app uses.
package com.datadog.android.rum;

public enum RumActionType {
    CUSTOM
}
