package app.di;

import com.google.gson.Gson;

import dh.d_2;

import jh.a_2;

/**
 * Static entry point that hands out the module's new Gson.
 */
public final class ProvideGsonFactory implements a_2 {

    public static Gson provide(NetworkModule module) {
        return d_2.d(module.provideGson());
    }
}
