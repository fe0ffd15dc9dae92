package app.interactor;

import inject.KeyProvider;

public final class PlacesFactory implements KeyProvider {
    public static GetAlertsUnreadCountUseCase create() {
        // Static provider that returns a new GetAlertsUnreadCountUseCase on each call.
        return new GetAlertsUnreadCountUseCase();
    }
}
