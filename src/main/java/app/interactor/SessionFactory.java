package app.interactor;

import inject.KeyProvider;

public final class SessionFactory implements KeyProvider {
    public static GetAssetCollectionWidgetUseCase create() {
        // Static provider that returns a new GetAssetCollectionWidgetUseCase on each call.
        return new GetAssetCollectionWidgetUseCase();
    }
}
