/*
 * Wraps a successful subscription-info request as a Kotlin Function1 bound to a
 * SubscriptionInfoViewModel, delivering the SubscriptionInfoModel to onSubscriptionInfoLoaded and
 * from there into its LiveData.
 */
package com.android.consumerapp.account.viewmodel;

import com.android.consumerapp.core.model.SubscriptionInfoModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class SubscriptionInfoResponseAdapter extends FunctionReferenceImpl implements Function1 {
    SubscriptionInfoResponseAdapter(Object receiver) {
        super(1, receiver, SubscriptionInfoViewModel.class, "handleSubscriptionInfoResponse", "handleSubscriptionInfoResponse(Lcom/android/consumerapp/core/model/SubscriptionInfoModel;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        dispatch((SubscriptionInfoModel) p1);
        return Unit.INSTANCE;
    }

    public final void dispatch(SubscriptionInfoModel subscriptionInfo) {
        // Routes through the public static bridge because handleSubscriptionInfoResponse is
        // private to the view model.
        SubscriptionInfoViewModel.onSubscriptionInfoLoaded((SubscriptionInfoViewModel) receiver, subscriptionInfo);
    }
}
