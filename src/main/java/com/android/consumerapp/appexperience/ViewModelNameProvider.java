/*
 * Dagger factory returning AppExperienceViewModelNames' class name. checkNotNullFromProvides
 * throws if that name is null.
 */
package com.android.consumerapp.appexperience;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class ViewModelNameProvider implements Factory {
    public static String getViewModelName() {
        return Preconditions.checkNotNullFromProvides(AppExperienceViewModelNames.viewModelClassName());
    }

    public String get() {
        return getViewModelName();
    }
}
