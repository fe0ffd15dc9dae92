package app.interactor;

import android.content.Context;

import account.AccountManager;

import inject.KeyProvider;

public final class LocationRepositoryFactory implements KeyProvider {
    public static GetAlertsCollectionUseCase create(GetAlertPreferencesUseCase repositoryProvider, AccountManager managerProvider, Context context) {
        // Static provider. The three arguments go to the constructor in the same order.
        return new GetAlertsCollectionUseCase(repositoryProvider, managerProvider, context);
    }
}
