package app.interactor;

import inject.KeyProvider;

public final class AlertUseCaseFactory implements KeyProvider {
    public static GetSubscriptionInfoUseCase create() {
        // Static provider that returns a new GetSubscriptionInfoUseCase on each call.
        return new GetSubscriptionInfoUseCase();
    }
}
