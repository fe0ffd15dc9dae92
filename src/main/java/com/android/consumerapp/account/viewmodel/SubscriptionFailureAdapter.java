/*
 * Wraps a failed device request in SubscriptionInfoViewModel as a Kotlin Function1, and forwards
 * the Failure to SubscriptionInfoViewModel.onFailure on the bound view model.
 */
package com.android.consumerapp.account.viewmodel;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class SubscriptionFailureAdapter extends FunctionReferenceImpl implements Function1 {
    SubscriptionFailureAdapter(Object receiver) {
        super(1, receiver, SubscriptionInfoViewModel.class, "handleFailure", "handleFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        dispatch((Failure) p1);
        // Returns Unit.INSTANCE because a Function1 call must produce a value.
        return Unit.INSTANCE;
    }

    public final void dispatch(Failure failure) {
        SubscriptionInfoViewModel.onFailure((SubscriptionInfoViewModel) receiver, failure);
    }
}
