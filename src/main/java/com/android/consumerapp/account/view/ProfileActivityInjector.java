package com.android.consumerapp.account.view;

/**
 * Injects dependencies into a ProfileActivity.
 * Called by ProfileActivityBase.
 */
public interface ProfileActivityInjector {
    /**
     * Implemented by the generated component; ProfileActivityBase casts its component to this
     * type.
     */
    void injectProfileActivity(ProfileActivity activity);
}
