/*
 * A Dagger factory that supplies the dashboard view model's class name as a String.
 * checkNotNullFromProvides throws if that name is null.
 */
package com.android.consumerapp.dashboard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DashboardViewModelKeyProvider implements Factory<String> {
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(DashboardViewModelName.getViewModelName());
    }

    @Override
    public String get() {
        return getViewModelKey();
    }
}
