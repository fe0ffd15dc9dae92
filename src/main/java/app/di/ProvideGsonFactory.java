/*
 * Dagger factory exposing NetworkModule.provideGson, so each get() yields a new default Gson after
 * a null check.
 */
package app.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class ProvideGsonFactory implements Factory {
    private final NetworkModule module;

    public ProvideGsonFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public Gson get() {
        return provide(module);
    }

    /**
     * checkNotNullFromProvides passes the Gson through unchanged when it is non-null.
     */
    public static Gson provide(NetworkModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideGson());
    }
}
