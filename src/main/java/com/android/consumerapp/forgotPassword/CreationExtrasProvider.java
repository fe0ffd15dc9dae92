/*
 * Supplies the creation extras that ViewModelLazy uses when it builds the forgot-password view
 * model. invoke asks the optional producer first and falls back to the activity's default extras
 * when there is no producer or the producer returns null.
 */
package com.android.consumerapp.forgotPassword;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 $extrasProducer;
    final ComponentActivity $this_viewModels;
    
    public CreationExtrasProvider(Function0 $extrasProducer, ComponentActivity $receiver) {
        super(0);
        this.$extrasProducer = $extrasProducer;
        $this_viewModels = $receiver;
    }
    
    @java.lang.Override()
    public final CreationExtras invoke() {
        Function0 producer = $extrasProducer;
        CreationExtras extras;
        // The activity builds this with a null producer, so in that use it always returns the
        // activity's default extras.
        if (producer != null) {
            extras = (CreationExtras) producer.invoke();
            if (extras != null) {
                return extras;
            }
        }
        extras = $this_viewModels.getDefaultViewModelCreationExtras();
        return extras;
    }
}
