/*
 * Hands the activity's default ViewModelProvider.Factory to a lazy ViewModel lookup on demand, so
 * the factory is read only when the ViewModel is first requested, not when this object is built.
 */
package com.android.consumerapp.splash;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final ComponentActivity activity;

    public DefaultViewModelFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory viewModelFactory = this.activity.getDefaultViewModelProviderFactory();
        return viewModelFactory;
    }
}
