/*
 * Member-injection entry point that RecallBaseActivity calls to fill a RecallDetailsActivity.
 */
package com.android.consumerapp.recall.activities;

public interface RecallDetailsInjector {
    void inject(RecallDetailsActivity activity);
}
