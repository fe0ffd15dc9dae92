/*
 * Builds a new GetAlertsCollectionUseCase on each call, passing the GetAlertPreferencesUseCase,
 * AccountManager and Context to its constructor in that order.
 */
package app.interactor;

import android.content.Context;

import account.AccountManager;


public final class LocationRepositoryFactory {
    public static GetAlertsCollectionUseCase create(GetAlertPreferencesUseCase repositoryProvider, AccountManager managerProvider, Context context) {
        return new GetAlertsCollectionUseCase(repositoryProvider, managerProvider, context);
    }
}
