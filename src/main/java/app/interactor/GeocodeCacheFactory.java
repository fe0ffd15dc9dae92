package app.interactor;

import inject.KeyProvider;

public final class GeocodeCacheFactory implements KeyProvider {
    public static AssetEditUseCase create() {
        // Static provider that returns a new AssetEditUseCase on each call.
        return new AssetEditUseCase();
    }
}
