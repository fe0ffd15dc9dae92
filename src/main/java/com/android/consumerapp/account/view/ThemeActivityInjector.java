package com.android.consumerapp.account.view;

/**
 * Injects dependencies into a ThemeActivity.
 * Called by ThemeActivityBase.
 */
public interface ThemeActivityInjector {
    /**
     * Implemented by the generated component; ThemeActivityBase casts its component to this type.
     */
    void injectThemeActivity(ThemeActivity activity);
}
