package app.interactor;

import android.content.Context;

import inject.KeyProvider;

public final class LocationProviderFactory implements KeyProvider {
    public static GetMaintenanceScheduleUseCase create(Context context) {
        // Static provider. The given context is passed straight to the use case.
        return new GetMaintenanceScheduleUseCase(context);
    }
}
