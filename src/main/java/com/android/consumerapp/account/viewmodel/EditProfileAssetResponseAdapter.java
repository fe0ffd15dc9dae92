/*
 * Wraps the success branch of the asset update as a Kotlin Function1 bound to an
 * EditProfileViewModel, and passes the returned Asset to EditProfileViewModel.onAssetUpdated.
 */
package com.android.consumerapp.account.viewmodel;

import com.android.consumerapp.core.model.Asset;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class EditProfileAssetResponseAdapter extends FunctionReferenceImpl implements Function1 {
    EditProfileAssetResponseAdapter(Object receiver) {
        super(1, receiver, EditProfileViewModel.class, "handleAssetUpdateResponse", "handleAssetUpdateResponse(Lcom/android/consumerapp/core/model/Asset;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        // The unchecked cast throws ClassCastException if anything other than an Asset or null
        // arrives.
        dispatch((Asset) p1);
        return Unit.INSTANCE;
    }

    public final void dispatch(Asset asset) {
        EditProfileViewModel.onAssetUpdated((EditProfileViewModel) receiver, asset);
    }
}
