// Stand-in for com.datadog.android.core.configuration.Credentials (dd-sdk-android 1.x, not served
// here): only the constructor this app calls; it holds the values given.
package com.datadog.android.core.configuration;

public final class Credentials {
    private final String clientToken;
    private final String envName;
    private final String variant;
    private final String rumApplicationId;

    public Credentials(String clientToken, String envName, String variant, String rumApplicationId) {
        this.clientToken = clientToken;
        this.envName = envName;
        this.variant = variant;
        this.rumApplicationId = rumApplicationId;
    }
}
