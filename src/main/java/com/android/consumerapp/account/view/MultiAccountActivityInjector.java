package com.android.consumerapp.account.view;

/**
 * Injects dependencies into a MultiAccountActivity.
 * Called by MultiAccountActivityBase.
 */
public interface MultiAccountActivityInjector {
    /**
     * Implemented by the generated component; MultiAccountActivityBase casts its component to this
     * type.
     */
    void injectMultiAccountActivity(MultiAccountActivity activity);
}
