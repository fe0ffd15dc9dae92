/*
 * Hilt entry-point interface through which code outside constructor injection fetches the remote
 * config manager, account manager and preferences store from the component.
 */
package app.di;

import app.cache.PrefsStore;

import account.AccountManager;

import app.config.RemoteConfigManager;

import dagger.hilt.EntryPoint;

@EntryPoint
public interface AppComponent {
    RemoteConfigManager getRemoteConfigManager();
    AccountManager getAccountManager();
    PrefsStore getPrefsStore();
}
