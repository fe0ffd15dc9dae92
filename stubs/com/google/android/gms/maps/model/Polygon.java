// Stand-in for com.google.android.gms.maps.model.Polygon (play-services-maps), whose served form
// is drawn by the maps module of Google Play services, which cannot run here. It keeps the values
// of the PolygonOptions it was added with, as changed later; remove() takes it off its map.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Polygon {
    private final Collection<Polygon> shownOn;
    private List<LatLng> points;
    private int strokeColor;
    private float strokeWidth;
    private int fillColor;
    private boolean clickable;
    private Object tag;

    public Polygon(PolygonOptions options, Collection<Polygon> shownOn) {
        this.shownOn = shownOn;
        // Holes, visibility, z-index and the geodesic flag of the options are dropped, and only
        // the points, colours, stroke width and clickability are kept.
        this.points = new ArrayList<>(options.getPoints());
        this.strokeColor = options.getStrokeColor();
        this.strokeWidth = options.getStrokeWidth();
        this.fillColor = options.getFillColor();
        this.clickable = options.isClickable();
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void remove() {
        shownOn.remove(this);
    }
}
