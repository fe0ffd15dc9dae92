// Stand-in for com.google.android.gms.maps.model.Polyline (play-services-maps), whose served form
// is drawn by the maps module of Google Play services, which cannot run here. It keeps the points
// of the PolylineOptions it was added with; remove() takes it off its map.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Polyline {
    private final Collection<Polyline> shownOn;
    private List<LatLng> points;

    public Polyline(PolylineOptions options, Collection<Polyline> shownOn) {
        this.shownOn = shownOn;
        // Only the points are kept, while colour, width, clickability and the other options are
        // dropped.
        this.points = new ArrayList<>(options.getPoints());
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public void remove() {
        shownOn.remove(this);
    }
}
