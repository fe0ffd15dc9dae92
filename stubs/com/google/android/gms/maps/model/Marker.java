// Stand-in for com.google.android.gms.maps.model.Marker (play-services-maps), whose served form
// is drawn by the maps module of Google Play services, which cannot run here. It keeps the values
// of the MarkerOptions it was added with, as changed later; remove() takes it off its map.
package com.google.android.gms.maps.model;

import java.util.Collection;

public class Marker {
    private final Collection<Marker> shownOn;
    private LatLng position;
    private String title;
    private BitmapDescriptor icon;
    private Object tag;
    private boolean visible;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options, Collection<Marker> shownOn) {
        // Only position, title, icon and visibility come from the options, while snippet, anchor,
        // alpha, rotation and z-index are dropped.
        this.shownOn = shownOn;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.icon = options.getIcon();
        this.visible = options.isVisible();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void showInfoWindow() {
        // This sets the flag even for a hidden marker, while the real marker shows its window only
        // while it is visible.
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        shownOn.remove(this);
    }
}
