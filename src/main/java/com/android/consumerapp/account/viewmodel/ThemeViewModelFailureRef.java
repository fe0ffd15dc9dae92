/*
 * Wraps ThemeViewModel's failure handling as a Kotlin Function1 bound to one view model, passed as
 * the failure argument of fold in applyTheme.
 */
package com.android.consumerapp.account.viewmodel;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class ThemeViewModelFailureRef extends FunctionReferenceImpl implements Function1 {
    ThemeViewModelFailureRef(ThemeViewModel themeViewModel) {
        // The name and signature strings are reference metadata only; invoke does not look them
        // up.
        super(1, themeViewModel, ThemeViewModel.class, "handleFailure",
                "handleFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        onFailure((Failure) o);
        return Unit.INSTANCE;
    }

    public final void onFailure(Failure p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        // receiver is the view model given to the constructor, and the call reaches its
        // handleFailure through the static bridge.
        ThemeViewModel.postFailure((ThemeViewModel) this.receiver, p0);
    }
}
