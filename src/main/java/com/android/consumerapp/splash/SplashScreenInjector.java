/*
 * Lets the generated Hilt component inject a SplashScreenActivity; SplashBaseActivity casts the
 * component to this type once.
 */
package com.android.consumerapp.splash;

public interface SplashScreenInjector {
    void injectActivity(SplashScreenActivity activity);
}
