package com.android.consumerapp.dashboard;

import daggerinternal.ClassKeyEncoder;

import daggerproviders.KeyProvider;

public final class DashboardViewModelKeyProvider implements KeyProvider {
    /**
     * Derived from the name string, not the class, so it changes only with getViewModelName.
     */
    public static String getViewModelKey() {
        return ClassKeyEncoder.encode(DashboardViewModelName.getViewModelName());
    }
}
