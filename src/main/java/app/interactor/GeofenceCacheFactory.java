package app.interactor;

import inject.KeyProvider;

public final class GeofenceCacheFactory implements KeyProvider {
    public static UpdatePasswordUseCase create() {
        // Static provider that returns a new UpdatePasswordUseCase on each call.
        return new UpdatePasswordUseCase();
    }
}
