package app.interactor;

import inject.KeyProvider;

public final class SettingsFactory implements KeyProvider {
    public static GetAssetCollectionUseCase create() {
        // Static provider that returns a new GetAssetCollectionUseCase on each call.
        return new GetAssetCollectionUseCase();
    }
}
