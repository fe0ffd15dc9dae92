/*
 * Returns a new GetTripUseCase on every call, keeping no shared state.
 */
package app.interactor;


public final class NotificationUseCaseFactory {
    public static GetTripUseCase create() {
        return new GetTripUseCase();
    }
}
