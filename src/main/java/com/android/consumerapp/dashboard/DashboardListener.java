/*
 * One-method contract through which a generated component fills a DashboardFragment's injected
 * fields.
 */
package com.android.consumerapp.dashboard;

/**
 * Injection contract for DashboardFragment. HiltDashboardBaseFragment casts its generated
 * component to this type on first attach.
 */
public interface DashboardListener {
    void onDashboardReady(DashboardFragment fragment);
}
