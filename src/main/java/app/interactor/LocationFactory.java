package app.interactor;

import inject.KeyProvider;

public final class LocationFactory implements KeyProvider {
    public static EulaAcceptanceUseCase create() {
        // Static provider that returns a new EulaAcceptanceUseCase on each call.
        return new EulaAcceptanceUseCase();
    }
}
