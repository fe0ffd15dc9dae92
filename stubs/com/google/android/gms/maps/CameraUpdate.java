// Stand-in for com.google.android.gms.maps.CameraUpdate (play-services-maps), whose served form
// is built by the maps module of Google Play services, which cannot run here: the camera change
// itself (a target, a zoom, or bounds to fit), applied by the GoogleMap stand-in.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLng target;
    private final Float zoom;
    private final LatLngBounds bounds;

    CameraUpdate(LatLng target, Float zoom, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
    }

    CameraPosition applyTo(CameraPosition current, float maxZoom) {
        // Bounds only recentre the camera and keep the zoom, whereas the Maps SDK also zooms so
        // the whole box fits.
        LatLng newTarget = bounds != null ? bounds.getCenter() : target != null ? target : current.target;
        float newZoom = Math.min(zoom != null ? zoom : current.zoom, maxZoom);
        return new CameraPosition(newTarget, newZoom, current.tilt, current.bearing);
    }
}
