package app.interactor;

import inject.KeyProvider;

public final class GeocoderFactory implements KeyProvider {
    public static DeleteGeofencesUseCase create() {
        // Static provider that returns a new DeleteGeofencesUseCase on each call.
        return new DeleteGeofencesUseCase();
    }
}
