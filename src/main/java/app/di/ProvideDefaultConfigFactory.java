package app.di;

import dh.d_2;

import app.trips.TripCache;

import jh.a_2;

/**
 * Static entry point that hands the module's TripCache out through d_2.d.
 */
public final class ProvideDefaultConfigFactory implements a_2 {

    public static TripCache provide(NetworkModule module) {
        return d_2.d(module.provideDefaultConfig());
    }
}
