/*
 * Returns a new GetGeofencesCollectionUseCase on every call, keeping no shared state.
 */
package app.interactor;


public final class RouteUseCaseFactory {
    public static GetGeofencesCollectionUseCase create() {
        return new GetGeofencesCollectionUseCase();
    }
}
