// Stand-in for com.google.android.gms.location.FusedLocationProviderClient (play-services-location),
// whose served implementation asks the Google Play services app, which this host does not have:
// only the calls the app makes, answered by LocationServices' stand-in from the device's
// LocationManager.
package com.google.android.gms.location;

import android.location.Location;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

public interface FusedLocationProviderClient {

    Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper);

    Task<Location> getLastLocation();

    Task<Void> removeLocationUpdates(LocationCallback callback);
}
