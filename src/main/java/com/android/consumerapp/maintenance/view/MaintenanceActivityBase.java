package com.android.consumerapp.maintenance.view;

import android.content.Context;

import ch.c_2;
import ch.f_2;

import com.android.consumerapp.core.base.BaseConsumerActivity;

import d.b_2;

/**
 * Runs field injection for MaintainanceScheduleActivity once, when the activity's context first
 * becomes available.
 */
public abstract class MaintenanceActivityBase extends BaseConsumerActivity {
  private boolean injected = false;

  MaintenanceActivityBase() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new b_2() {
      @Override
      public void a(Context context) {
        injectOnce();
      }
    });
  }

  /**
   * To inject only once
   */
  @Override
  protected void injectOnce() {
    // The flag is set before injecting, so a later call never injects again, even if this one
    // throws.
    if (!injected) {
      injected = true;
      ((MaintenanceActivityInjector) ((c_2) f_2.a(this)).h()).inject((MaintainanceScheduleActivity)(f_2.a(this)));
    }
  }
}
