/*
 * Returns a new GetMaintenanceServiceHistoryUseCase on every call, keeping no shared state.
 */
package app.interactor;


public final class GeofenceUseCaseFactory {
    public static GetMaintenanceServiceHistoryUseCase create() {
        return new GetMaintenanceServiceHistoryUseCase();
    }
}
