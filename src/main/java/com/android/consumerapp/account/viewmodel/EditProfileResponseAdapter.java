/*
 * Wraps the success branch of the profile update as a Kotlin Function1 bound to an
 * EditProfileViewModel, so the returned UserResponse reaches
 * EditProfileViewModel.onProfileUpdated.
 */
package com.android.consumerapp.account.viewmodel;

import com.android.consumerapp.account.model.UserResponse;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class EditProfileResponseAdapter extends FunctionReferenceImpl implements Function1 {
    EditProfileResponseAdapter(Object receiver) {
        super(1, receiver, EditProfileViewModel.class, "handleProfileUpdateResponse", "handleProfileUpdateResponse(Lcom/android/consumerapp/account/model/UserResponse;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        dispatch((UserResponse) p1);
        return Unit.INSTANCE;
    }

    public final void dispatch(UserResponse userResponse) {
        // Goes through the public static bridge because the target handler is private to the view
        // model.
        EditProfileViewModel.onProfileUpdated((EditProfileViewModel) receiver, userResponse);
    }
}
