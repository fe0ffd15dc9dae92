package app.interactor;

import inject.KeyProvider;

public final class RouteInteractorFactory implements KeyProvider {
    public static InvitationUseCase create() {
        // Static provider that returns a new InvitationUseCase on each call.
        return new InvitationUseCase();
    }
}
