package app.interactor;

import inject.KeyProvider;

public final class ForwardGeocodeCacheFactory implements KeyProvider {
    public static SpeedCommandUseCase create() {
        // Static provider that returns a new SpeedCommandUseCase on each call.
        return new SpeedCommandUseCase();
    }
}
