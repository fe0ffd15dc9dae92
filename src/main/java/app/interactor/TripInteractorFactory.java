/*
 * Returns a new InvitationsCollectionUseCase on every call, keeping no shared state.
 */
package app.interactor;


public final class TripInteractorFactory {
    public static InvitationsCollectionUseCase create() {
        return new InvitationsCollectionUseCase();
    }
}
