package app.interactor;

import inject.KeyProvider;

public final class SettingsUseCaseFactory implements KeyProvider {
    public static GetPartnerLinkUseCase create() {
        // Static provider that returns a new GetPartnerLinkUseCase on each call.
        return new GetPartnerLinkUseCase();
    }
}
