/*
 * A generated component is cast to this contract so it can fill an AlertsSettingActivity's
 * dependencies.
 */
package com.android.consumerapp.alertSettings.view;

public interface ActivityInjector {
    void inject(AlertsSettingActivity activity);
}
