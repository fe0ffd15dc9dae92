/*
 * Returns a new SpeedPreferenceUseCase on every call, keeping no shared state.
 */
package app.interactor;


public final class RouteCacheFactory {
    public static SpeedPreferenceUseCase create() {
        return new SpeedPreferenceUseCase();
    }
}
