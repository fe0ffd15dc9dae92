// Stand-in for com.google.android.gms.maps.Projection (play-services-maps), whose served form
// needs the maps module of Google Play services, which cannot run here. Screen points are those
// of a 1080 x 1920 map in the Web Mercator scale of the camera's zoom, centred on its target.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    private static final int WIDTH = 1080;
    private static final int HEIGHT = 1920;

    private final CameraPosition camera;

    Projection(CameraPosition camera) {
        this.camera = camera;
    }

    private double pixelsPerDegree() {
        // Bearing and tilt are ignored, and latitude is scaled linearly, unlike the real
        // projection, whose Mercator scale stretches toward the poles.
        return 256 * Math.pow(2, camera.zoom) / 360;
    }

    public Point toScreenLocation(LatLng location) {
        double scale = pixelsPerDegree();
        return new Point((int) Math.round(WIDTH / 2.0 + (location.longitude - camera.target.longitude) * scale),
                (int) Math.round(HEIGHT / 2.0 - (location.latitude - camera.target.latitude) * scale));
    }

    public LatLng fromScreenLocation(Point point) {
        double scale = pixelsPerDegree();
        return new LatLng(camera.target.latitude - (point.y - HEIGHT / 2.0) / scale,
                camera.target.longitude + (point.x - WIDTH / 2.0) / scale);
    }
}
