package com.android.consumerapp;

/**
 * This class is designed to inject a dagger component in a base application class
 */

public interface ApplicationInjector {
    /**
     * Called once, from ConsumerApplicationBase.injectIfNeeded, with the application itself.
     */
    void injectApplication(BaseApplication app);
}
