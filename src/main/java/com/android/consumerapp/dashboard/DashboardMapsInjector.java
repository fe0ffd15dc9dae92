/*
 * The interface HiltMapsFragmentBase casts its generated component to, so it can inject a
 * DashboardMapsFragment.
 */
package com.android.consumerapp.dashboard;

public interface DashboardMapsInjector {
    void injectFragment(DashboardMapsFragment maneuverFragment);
}
