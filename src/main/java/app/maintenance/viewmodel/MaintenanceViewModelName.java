/*
 * Returns the fixed class-name string used as the maintenance view-model key.
 */
package app.maintenance.viewmodel;

public final class MaintenanceViewModelName {
    public static String getViewModelName() {
        return "com.android.consumerapp.maintenance.viewmodel.MaintainanceScheduleViewmodel";
    }
}
