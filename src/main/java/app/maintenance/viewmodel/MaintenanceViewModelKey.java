/*
 * Supplies the maintenance view model's name as a Dagger factory value, failing if that name is
 * null.
 */
package app.maintenance.viewmodel;

import dagger.internal.Preconditions;

public final class MaintenanceViewModelKey implements dagger.internal.Factory {
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(MaintenanceViewModelName.getViewModelName());
    }

    public String get() {
        return getViewModelKey();
    }
}
