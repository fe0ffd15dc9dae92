/*
 * Final application entry point whose onCreate only runs the ConsumerApplicationBase startup.
 */
package com.android.consumerapp;

public final class BaseApplication extends ConsumerApplicationBase {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
