/*
 * Returns a new SpeedCommandUseCase on every call, keeping no shared state.
 */
package app.interactor;


public final class ForwardGeocodeCacheFactory {
    public static SpeedCommandUseCase create() {
        return new SpeedCommandUseCase();
    }
}
