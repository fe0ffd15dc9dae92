/*
 * Called once by HelpActivityBase to inject a HelpActivity.
 */
package com.android.consumerapp;

public interface HelpActivityInjector {
    void injectHelp (HelpActivity activity);
}
