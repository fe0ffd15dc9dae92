/*
 * Returns a new GetAssetCollectionUseCase on every call, keeping no shared state.
 */
package app.interactor;


public final class SettingsFactory {
    public static GetAssetCollectionUseCase create() {
        return new GetAssetCollectionUseCase();
    }
}
