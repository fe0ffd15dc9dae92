/*
 * Returns a new GetAlertsUnreadCountUseCase on every call, keeping no shared state.
 */
package app.interactor;


public final class PlacesFactory {
    public static GetAlertsUnreadCountUseCase create() {
        return new GetAlertsUnreadCountUseCase();
    }
}
