package app.interactor;

import settings.SettingsManager;

import inject.KeyProvider;

public final class ContactInteractorFactory implements KeyProvider {
    public static PreferencesUseCaseHelper create(PreferencesUseCase useCaseProvider, SettingsManager managerProvider) {
        // Static provider. Both arguments go to the constructor in the same order.
        return new PreferencesUseCaseHelper(useCaseProvider, managerProvider);
    }
}
