/*
 * Supplies the CreationExtras that SignupStepTwoActivity's ViewModelLazy uses when it builds
 * SignUpViewModel. invoke prefers extras from the optional producer function and otherwise falls
 * back to the activity's default creation extras.
 */
package com.android.consumerapp.signup.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SignupStepTwoActivity$CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 $extrasProducer;
    final ComponentActivity $this_viewModels;

    public SignupStepTwoActivity$CreationExtrasProvider(Function0 action, ComponentActivity componentActivity) {
        super(0);
        this.$extrasProducer = action;
        this.$this_viewModels = componentActivity;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 action = this.$extrasProducer;
        // Falls through to the defaults both when no producer is given, as in
        // SignupStepTwoActivity, and when the producer returns null.
        if (action != null) {
            CreationExtras creationExtras = (CreationExtras) action.invoke();
            if (creationExtras != null) {
                return creationExtras;
            }
        }
        CreationExtras defaultViewModelCreationExtras = this.$this_viewModels.getDefaultViewModelCreationExtras();
        // Fails at once with a NullPointerException if the activity reports null default extras.
        Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
        return defaultViewModelCreationExtras;
    }
}
