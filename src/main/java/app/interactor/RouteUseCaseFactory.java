package app.interactor;

import inject.KeyProvider;

public final class RouteUseCaseFactory implements KeyProvider {
    public static GetGeofencesCollectionUseCase create() {
        // Static provider that returns a new GetGeofencesCollectionUseCase on each call.
        return new GetGeofencesCollectionUseCase();
    }
}
