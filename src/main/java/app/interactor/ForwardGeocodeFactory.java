/*
 * Returns a new InvitationForgotPinUseCase on every call, keeping no shared state.
 */
package app.interactor;


public final class ForwardGeocodeFactory {
    public static InvitationForgotPinUseCase create() {
        return new InvitationForgotPinUseCase();
    }
}
