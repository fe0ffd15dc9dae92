/*
 * One-method contract through which a generated component fills a SvrCardHomeFragment's
 * dependencies.
 */
package com.android.consumerapp.dashboard;

/**
 * Injection contract for SvrCardHomeFragment. HiltPartsFragmentBase casts its generated component
 * to this type on first attach.
 */
public interface DashboardFragmentListener {
    void onFragmentReady(SvrCardHomeFragment fragment);
}
