/*
 * Returns a new AnnouncementsUseCase on every call, keeping no shared state.
 */
package app.interactor;


public final class GeofenceInteractorFactory {
    public static AnnouncementsUseCase create() {
        return new AnnouncementsUseCase();
    }
}
