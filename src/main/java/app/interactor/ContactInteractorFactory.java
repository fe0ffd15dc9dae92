/*
 * Builds a new PreferencesUseCaseHelper on each call, passing the given PreferencesUseCase and
 * SettingsManager straight to its constructor.
 */
package app.interactor;

import settings.SettingsManager;


public final class ContactInteractorFactory {
    public static PreferencesUseCaseHelper create(PreferencesUseCase useCaseProvider, SettingsManager managerProvider) {
        return new PreferencesUseCaseHelper(useCaseProvider, managerProvider);
    }
}
