package app.di;

import app.cache.PreferenceStorage;

import account.UserSessionManager;

import app.config.ConfigRepository;

import ug.b_2;

/**
 * Accessors for shared settings, account and preference objects outside this package.
 */
@b_2
public interface AppComponent {
    ConfigRepository getSettings();
    UserSessionManager getUserAccountManager();
    PreferenceStorage getPreferences();
}
