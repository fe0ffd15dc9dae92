package app.interactor;

import inject.KeyProvider;

public final class GeofenceInteractorFactory implements KeyProvider {
    public static AnnouncementsUseCase create() {
        // Static provider that returns a new AnnouncementsUseCase on each call.
        return new AnnouncementsUseCase();
    }
}
