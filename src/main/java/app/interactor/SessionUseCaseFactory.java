package app.interactor;

import inject.KeyProvider;

public final class SessionUseCaseFactory implements KeyProvider {
    public static GetAlertPreferencesUseCase create() {
        // Static provider that returns a new GetAlertPreferencesUseCase on each call.
        return new GetAlertPreferencesUseCase();
    }
}
