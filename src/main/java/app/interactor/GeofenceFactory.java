package app.interactor;

import inject.KeyProvider;

public final class GeofenceFactory implements KeyProvider {
    public static ForgotPasswordUseCase create() {
        // Static provider that returns a new ForgotPasswordUseCase on each call.
        return new ForgotPasswordUseCase();
    }
}
