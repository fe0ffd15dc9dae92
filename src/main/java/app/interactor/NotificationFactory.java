package app.interactor;

import inject.KeyProvider;

public final class NotificationFactory implements KeyProvider {
    public static GetEventsCollectionUseCase create() {
        // Static provider that returns a new GetEventsCollectionUseCase on each call.
        return new GetEventsCollectionUseCase();
    }
}
