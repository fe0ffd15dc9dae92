/*
 * Dagger factory that resolves a Context per call and passes it to
 * NetworkModule.providePreferences, so every get() yields a new PrefsStore after a null check.
 */
package app.di;

import android.content.Context;

import app.cache.PrefsStore;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

/**
 * Static entry point that builds PrefsStore from the given Context.
 */
public final class ProvidePreferencesFactory implements Factory {
    private final NetworkModule module;
    private final javax.inject.Provider<Context> contextProvider;

    public ProvidePreferencesFactory(NetworkModule module, javax.inject.Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public PrefsStore get() {
        // Context is pulled from its provider on each call, and providePreferences constructs a
        // new PrefsStore each time.
        return provide(module, contextProvider.get());
    }

    public static PrefsStore provide(NetworkModule module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.providePreferences(context));
    }
}
