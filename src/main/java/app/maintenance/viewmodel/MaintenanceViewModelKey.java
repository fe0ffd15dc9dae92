package app.maintenance.viewmodel;

import dh.d_2;

public final class MaintenanceViewModelKey implements jh.a_2 {
    /**
     * Derived from the class name string, so changing that string changes the key.
     */
    public static String getViewModelKey() {
        return d_2.d(MaintenanceViewModelName.getViewModelName());
    }
}
