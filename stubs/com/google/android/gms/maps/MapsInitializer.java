// Stand-in for com.google.android.gms.maps.MapsInitializer (play-services-maps), which loads the
// maps module of Google Play services, which cannot run here. The stand-ins need no set-up.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    /** 0 is ConnectionResult.SUCCESS. */
    public static synchronized int initialize(Context context) {
        // Always succeeds here, and nothing is loaded.
        return 0;
    }
}
