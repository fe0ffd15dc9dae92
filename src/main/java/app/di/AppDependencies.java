package app.di;

import app.cache.PreferenceStorage;

import account.UserSessionManager;

import app.interactor.GetAssetCollectionWidgetUseCase;

import app.interactor.ForwardGeocodeUseCase;

/**
 * Narrower accessor set: two use cases plus the account manager and preferences that AppComponent
 * also exposes.
 */
public interface AppDependencies {
    GetAssetCollectionWidgetUseCase getAssetCollectionWidgetUseCase();
    ForwardGeocodeUseCase getForwardGeocodeUseCase();
    UserSessionManager getUserAccountManager();
    PreferenceStorage getPreferences();
}
