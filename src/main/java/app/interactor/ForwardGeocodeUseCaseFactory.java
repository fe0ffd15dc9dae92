/*
 * Returns a new ForwardGeocodeUseCase on each call; its geocoder and coordinates still need
 * setting.
 */
package app.interactor;


public final class ForwardGeocodeUseCaseFactory {
    public static ForwardGeocodeUseCase create() {
        return new ForwardGeocodeUseCase();
    }
}
