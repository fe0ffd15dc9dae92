/*
 * Returns a new InvitationUseCase on every call, keeping no shared state.
 */
package app.interactor;


public final class RouteInteractorFactory {
    public static InvitationUseCase create() {
        return new InvitationUseCase();
    }
}
