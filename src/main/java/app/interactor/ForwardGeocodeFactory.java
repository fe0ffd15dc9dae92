package app.interactor;

import inject.KeyProvider;

public final class ForwardGeocodeFactory implements KeyProvider {
    public static InvitationForgotPinUseCase create() {
        // Static provider that returns a new InvitationForgotPinUseCase on each call.
        return new InvitationForgotPinUseCase();
    }
}
