package app.interactor;

import inject.KeyProvider;

public final class MapCacheFactory implements KeyProvider {
    public static UpdateUserUseCase create() {
        // Static provider that returns a new UpdateUserUseCase on each call.
        return new UpdateUserUseCase();
    }
}
