/*
 * Starts the local backend from the sample data file and points each service URL in AppConfig at
 * it. It returns the running backend, which the caller owns and must stop.
 */
package com.android.consumerapp;

import java.io.IOException;
import java.nio.file.Paths;

import app.config.AppConfig;
import backend.LocalBackend;

import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the backend stand-in on this machine from the sample data and points the app's service
 * URLs at it. The start-up remote-config pass is run first, since it writes the URLs it holds.
 */
public final class TestBackend {

    private TestBackend() {
    }

    public static LocalBackend start() {
        try {
            LocalBackend backend = LocalBackend.start(Paths.get("stubs/backend/sample-data.json"));
            // Draining the main looper here lets the pending remote-config pass finish first. Its
            // URL writes then land before the setters below, so they cannot overwrite the
            // backend's addresses.
            ShadowLooper.idleMainLooper();
            AppConfig config = AppConfig.INSTANCE;
            config.setServicesUrl(backend.origin());
            config.setIdentityUrl(backend.origin());
            config.setAutomotiveUrl(backend.origin());
            config.setConsumerServicesUrl(backend.origin());
            config.setPrecisionApiUrl(backend.origin());
            config.setEngagementUrl(backend.origin());
            config.setMaintenanceUrl(backend.origin());
            // Purchase, maps and recall take url() rather than origin(). The maps path is appended
            // straight to url() with no separator added.
            config.setPurchaseUrl(backend.url());
            config.setMapsApiUrl(backend.url() + "maps/api/");
            config.setRecallApiUrl(backend.url());
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
