package app.interactor;

import inject.KeyProvider;

public final class TripInteractorFactory implements KeyProvider {
    public static InvitationsCollectionUseCase create() {
        // Static provider that returns a new InvitationsCollectionUseCase on each call.
        return new InvitationsCollectionUseCase();
    }
}
