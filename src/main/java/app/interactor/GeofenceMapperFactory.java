/*
 * Returns a new GetGeoFencesUseCase on every call, keeping no shared state.
 */
package app.interactor;


public final class GeofenceMapperFactory {
    public static GetGeoFencesUseCase create() {
        return new GetGeoFencesUseCase();
    }
}
