package com.android.consumerapp.account.view;

/**
 * Injects dependencies into an EditProfileActivity.
 * Called by EditProfileActivityBase.
 */
public interface EditProfileActivityInjector {
    /**
     * Implemented by the generated component; EditProfileActivityBase casts its component to this
     * type.
     */
    void injectEditProfileActivity(EditProfileActivity activity);
}
