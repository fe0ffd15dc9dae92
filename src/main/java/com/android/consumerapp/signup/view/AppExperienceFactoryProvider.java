/*
 * Supplies the ViewModelProvider.Factory for the AppExperienceViewModel's ViewModelLazy by
 * returning the activity's default factory on each invoke.
 */
package com.android.consumerapp.signup.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AppExperienceFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final ComponentActivity activity;

    public AppExperienceFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // ViewModelLazy calls this only when the view model is first requested, so the activity is
        // not queried at construction time. A null factory fails the Kotlin not-null check.
        ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
        return factory;
    }
}
