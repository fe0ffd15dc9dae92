/*
 * Plain accessor interface with no Dagger or Hilt annotation, through which an implementer hands
 * out two use cases, the account manager and the preferences store.
 */
package app.di;

import app.cache.PrefsStore;

import account.AccountManager;

import app.interactor.GetAssetCollectionWidgetUseCase;

import app.interactor.ForwardGeocodeUseCase;

public interface AppDependencies {
    GetAssetCollectionWidgetUseCase getAssetCollectionWidgetUseCase();
    ForwardGeocodeUseCase getForwardGeocodeUseCase();
    AccountManager getUserAccountManager();
    PrefsStore getPreferences();
}
