/*
 * Returns a new ReverseGeocodeUseCase on each call; its geofences, geocoder and fallback still
 * need setting.
 */
package app.interactor;


public final class ReverseGeocodeUseCaseFactory {
    public static ReverseGeocodeUseCase create() {
        return new ReverseGeocodeUseCase();
    }
}
