/*
 * Static setter that stores a PrefsStore in the prefernces field of a BaseMapFragment.
 */
package com.android.consumerapp.core.base;

import app.cache.PrefsStore;

public final class BaseFragmentInjections {

    public static void injectDispatcher(
            BaseMapFragment screen, PrefsStore dispatcher) {
        screen.prefernces = dispatcher;
    }
}
