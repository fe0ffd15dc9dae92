package app.interactor;

import inject.KeyProvider;

public final class NotificationInteractorFactory implements KeyProvider {
    public static PreferencesUseCase create() {
        // Static provider that returns a new PreferencesUseCase on each call.
        return new PreferencesUseCase();
    }
}
