package app.di;

import android.content.Context;

import app.cache.PreferenceStorage;

import dh.d_2;

import jh.a_2;

/**
 * Static entry point that builds PreferenceStorage from the given Context.
 */
public final class ProvidePreferencesFactory implements a_2 {

    public static PreferenceStorage provide(NetworkModule module, Context context) {
        return d_2.d(module.providePreferences(context));
    }
}
