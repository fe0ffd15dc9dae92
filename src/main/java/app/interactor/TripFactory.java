package app.interactor;

import inject.KeyProvider;

public final class TripFactory implements KeyProvider {
    public static EulaUseCase create() {
        // Static provider that returns a new EulaUseCase on each call.
        return new EulaUseCase();
    }
}
