package app.interactor;

import inject.KeyProvider;

public final class GeofenceMapperFactory implements KeyProvider {
    /**
     * Static provider that returns a new GetGeoFencesUseCase on each call.
     */
    public static GetGeoFencesUseCase create() {
        return new GetGeoFencesUseCase();
    }
}
