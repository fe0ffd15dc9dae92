/*
 * Called once by WelcomeScreenActivityBase to inject a WelcomeScreenActivity.
 */
package com.android.consumerapp;

public interface WelcomeScreenInjector {

    void injectWelcome(WelcomeScreenActivity activity);
}
