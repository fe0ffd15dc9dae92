// Stand-in for com.datadog.android.Datadog (dd-sdk-android 1.x, which no registry here serves):
// only the members this app calls. Nothing is sent anywhere; it keeps what it is given.
package com.datadog.android;

import android.content.Context;

import com.datadog.android.core.configuration.Configuration;
import com.datadog.android.core.configuration.Credentials;
import com.datadog.android.privacy.TrackingConsent;

public final class Datadog {
    private static boolean initialized;
    private static Credentials credentials;
    private static Configuration configuration;
    private static TrackingConsent trackingConsent;
    private static String userId;
    private static int verbosity = Integer.MAX_VALUE;

    private Datadog() {
    }

    /** A second call is ignored, as only one SDK instance runs per process. */
    public static synchronized void initialize(Context context, Credentials credentials,
                                               Configuration configuration, TrackingConsent trackingConsent) {
        if (initialized) {
            return;
        }
        Datadog.credentials = credentials;
        Datadog.configuration = configuration;
        Datadog.trackingConsent = trackingConsent;
        initialized = true;
    }

    public static synchronized void setUserInfo(String id) {
        userId = id;
    }

    public static synchronized void setVerbosity(int level) {
        verbosity = level;
    }
}
