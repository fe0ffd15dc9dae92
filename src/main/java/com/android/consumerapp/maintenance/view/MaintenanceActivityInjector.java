package com.android.consumerapp.maintenance.view;

/**
 * MaintenanceActivityInjector provides inject method for MaintainanceScheduleActivity class
 */
public interface MaintenanceActivityInjector {
  /**
   * Inject fields for the target object as per registered instance
   * @param maintainanceScheduleActivity object which needs to be injected
   */
  void inject(MaintainanceScheduleActivity maintainanceScheduleActivity);
}
