package app.interactor;

import inject.KeyProvider;

public final class GeofenceUseCaseFactory implements KeyProvider {
    public static GetMaintenanceServiceHistoryUseCase create() {
        // Static provider that returns a new GetMaintenanceServiceHistoryUseCase on each call.
        return new GetMaintenanceServiceHistoryUseCase();
    }
}
