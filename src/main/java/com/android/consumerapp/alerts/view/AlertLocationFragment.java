/*
 * Draws one alert marker on this fragment's map and centres the camera on it. showAlert stores the
 * position and icon, then redraws. onResume and onMapSetupComplete redraw again, so a position
 * given before the map was ready appears once setup completes. Each redraw clears the map first,
 * which leaves at most one marker.
 */
package com.android.consumerapp.alerts.view;

import android.annotation.SuppressLint;
import android.view.View;

import app.config.AppConfig;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

public final class AlertLocationFragment extends AlertLocationFragmentBase {
    private LatLng alertPosition;
    private int alertIconRes;

    /**
     * Returns quietly while the map is not ready. The stored position and icon are kept for the
     * next redraw.
     */
    private void updateMapBounds() {
        if (getMap() == null) {
            return;
        }

        getMap().clear();

        final LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        LatLng latLng = alertPosition;
        if (latLng != null) {
            addAlertMarker(latLng);
            boundsBuilder.include(latLng);
        }
    }
    private void addAlertMarker(LatLng alertLatLng) {
        if (getMap() == null || alertLatLng == null) {
            return;
        }

        if (alertPosition != null) {
            final MarkerOptions options = new MarkerOptions();
            options.position(alertLatLng);
            // Anchor (0.5, 1) places the bottom centre of the icon on the location, so the icon's
            // lower tip marks the spot.
            options.anchor(0.5f, 1f);
            BitmapDescriptor descriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(alertIconRes);
            options.icon(descriptor);

            if (getMap() != null) {
                getMap().addMarker(options);
            }
            if (getMap() != null) {
                // The camera jumps without animation to the alert, at the zoom level taken from
                // AppConfig.
                getMap().moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(alertPosition, AppConfig.INSTANCE.getZoomLevel()));
            }
        }
    }

    public final void showAlert(LatLng alertPosition, int iconRes) {
        this.alertPosition = alertPosition;
        alertIconRes = iconRes;
        updateMapBounds();
    }

    @Override
    public void onResume() {
        super.onResume();
        onMapSetupComplete();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onMapSetupComplete() {
        getBinding().errorView.setVisibility(View.GONE);
        getBinding().retryContainer.setVisibility(View.GONE);
        updateMapBounds();
    }
}
