/*
 * Returns a new DeleteGeofencesUseCase on every call, keeping no shared state.
 */
package app.interactor;


public final class GeocoderFactory {
    public static DeleteGeofencesUseCase create() {
        return new DeleteGeofencesUseCase();
    }
}
