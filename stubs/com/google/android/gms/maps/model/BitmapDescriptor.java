// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (play-services-maps), whose
// served form wraps an image held by the maps module of Google Play services, which cannot run
// here. It keeps the bitmap or the resource id it was made from.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getResourceId() {
        return resourceId;
    }
}
