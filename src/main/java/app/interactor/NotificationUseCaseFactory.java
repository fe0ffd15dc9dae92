package app.interactor;

import inject.KeyProvider;

public final class NotificationUseCaseFactory implements KeyProvider {
    public static GetTripUseCase create() {
        // Static provider that returns a new GetTripUseCase on each call.
        return new GetTripUseCase();
    }
}
