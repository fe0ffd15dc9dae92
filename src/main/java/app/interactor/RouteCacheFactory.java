package app.interactor;

import inject.KeyProvider;

public final class RouteCacheFactory implements KeyProvider {
    public static SpeedPreferenceUseCase create() {
        // Static provider that returns a new SpeedPreferenceUseCase on each call.
        return new SpeedPreferenceUseCase();
    }
}
