/*
 * Function object with no arguments; invoking it opens the partial-sales dialog on the fragment it
 * was built with.
 */
package com.android.consumerapp.account.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Reference to AccountFragment's showPartialSalesDialog, handed to the account menu adapter.
 */
final class ShowPartialSalesRef extends FunctionReferenceImpl implements Function0 {
    ShowPartialSalesRef(Object obj) {
        // Arity 0 with obj as the receiver; the name and signature only describe the target
        // method.
        super(0, obj, AccountFragment.class, "showPartialSalesDialog", "showPartialSalesDialog()V", 0);
    }

    @Override
    public Object invoke() {
        showPartialSales();
        return Unit.INSTANCE;
    }

    public final void showPartialSales() {
        // Goes through the static bridge because the target is private; the receiver must be an
        // AccountFragment.
        AccountFragment.invokeShowPartialSalesDialog((AccountFragment) this.receiver);
    }
}
