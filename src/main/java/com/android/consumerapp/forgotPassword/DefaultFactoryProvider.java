/*
 * Supplies the factory that ViewModelLazy uses to create the view model. Each call returns the
 * activity's default factory, read at the moment ViewModelLazy resolves the view model.
 */
package com.android.consumerapp.forgotPassword;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final ComponentActivity $this_viewModels;
    
    public DefaultFactoryProvider(ComponentActivity $receiver) {
        super(0);
        $this_viewModels = $receiver;
    }
    
    @java.lang.Override()
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = $this_viewModels.getDefaultViewModelProviderFactory();
        return defaultViewModelProviderFactory;
    }
}
