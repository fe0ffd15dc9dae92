/*
 * Builds a new GetMaintenanceScheduleUseCase on each call, passing it the given Context.
 */
package app.interactor;

import android.content.Context;


public final class LocationProviderFactory {
    public static GetMaintenanceScheduleUseCase create(Context context) {
        return new GetMaintenanceScheduleUseCase(context);
    }
}
