/*
 * Returns a new AssetEditUseCase on every call, keeping no shared state.
 */
package app.interactor;


public final class GeocodeCacheFactory {
    public static AssetEditUseCase create() {
        return new AssetEditUseCase();
    }
}
