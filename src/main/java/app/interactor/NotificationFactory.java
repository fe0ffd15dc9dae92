/*
 * Returns a new GetEventsCollectionUseCase on every call, keeping no shared state.
 */
package app.interactor;


public final class NotificationFactory {
    public static GetEventsCollectionUseCase create() {
        return new GetEventsCollectionUseCase();
    }
}
