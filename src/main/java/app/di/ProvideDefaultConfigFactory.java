/*
 * Dagger factory with no inputs beyond the module: get() and provide both end in
 * NetworkModule.provideDefaultConfig, whose TripCache result is null-checked before it is
 * returned.
 */
package app.di;

import dagger.internal.Preconditions;

import app.trips.TripCache;

import dagger.internal.Factory;

/**
 * Static entry point that hands the module's TripCache out through Preconditions.checkNotNullFromProvides.
 */
public final class ProvideDefaultConfigFactory implements Factory {
    private final NetworkModule module;

    public ProvideDefaultConfigFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public TripCache get() {
        // get() adds nothing beyond forwarding the stored module to the static provide.
        return provide(module);
    }

    public static TripCache provide(NetworkModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideDefaultConfig());
    }
}
