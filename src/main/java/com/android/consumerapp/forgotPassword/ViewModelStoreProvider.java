/*
 * Supplies the activity's ViewModelStore to ViewModelLazy, so the forgot-password view model is
 * kept in the activity's store and reused from it rather than created again.
 */
package com.android.consumerapp.forgotPassword;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final ComponentActivity $this_viewModels;
    
    public ViewModelStoreProvider(ComponentActivity $receiver) {
        super(0);
        $this_viewModels = $receiver;
    }
    
    @java.lang.Override()
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = $this_viewModels.getViewModelStore();
        return viewModelStore;
    }
}
