// Stand-in for com.google.android.gms.location.LocationServices (play-services-location), whose
// served clients ask the Google Play services app, which this host does not have: the settings
// check and the fused provider answered from the device's own LocationManager (GPS, else network).
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class LocationServices {

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("LocationServices.API",
            new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() { }, new Api.ClientKey<>());

    /** Location is on when the device has a provider enabled; there is no dialog to turn it on. */
    public static final SettingsApi SettingsApi = (client, request) -> {
        // The request is not read, so any enabled provider passes whatever accuracy it asks for.
        boolean on = provider(manager(client.getContext())) != null;
        return PendingResults.immediatePendingResult(new LocationSettingsResult(
                new Status(on ? LocationSettingsStatusCodes.SUCCESS : LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE),
                null));
    };

    /** The listener registered with the LocationManager for each callback. */
    private static final Map<LocationCallback, LocationListener> LISTENERS = new WeakHashMap<>();

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        LocationManager manager = manager(activity);
        return new FusedLocationProviderClient() {
            @Override
            @SuppressWarnings("MissingPermission")
            public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
                // Each fix becomes a one-location LocationResult; the request's priority is not
                // read, only its interval.
                LocationListener listener = location ->
                        callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                LISTENERS.put(callback, listener);
                manager.requestLocationUpdates(provider(manager), request.getIntervalMillis(), 0f, listener, looper);
                return Tasks.forResult(null);
            }

            @Override
            @SuppressWarnings("MissingPermission")
            public Task<Location> getLastLocation() {
                String provider = provider(manager);
                // Null when neither provider is enabled, or when the chosen one has no last fix.
                return Tasks.forResult(provider == null ? null : manager.getLastKnownLocation(provider));
            }

            @Override
            public Task<Void> removeLocationUpdates(LocationCallback callback) {
                LocationListener listener = LISTENERS.remove(callback);
                if (listener != null) {
                    manager.removeUpdates(listener);
                }
                return Tasks.forResult(null);
            }
        };
    }

    private static LocationManager manager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * GPS first, then network; null when both are off.
     */
    private static String provider(LocationManager manager) {
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        return manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
    }
}
