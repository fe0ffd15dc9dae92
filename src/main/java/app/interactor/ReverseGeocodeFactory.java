package app.interactor;

import inject.KeyProvider;

public final class ReverseGeocodeFactory implements KeyProvider {
    public static IdentityUseCase create() {
        // Static provider that returns a new IdentityUseCase on each call.
        return new IdentityUseCase();
    }
}
