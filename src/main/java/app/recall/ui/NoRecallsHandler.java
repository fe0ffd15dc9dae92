/*
 * Forwards each value from the view model's no-VIN error LiveData to
 * RecallNoticeListFragment.handleNoRecalls on the receiver fragment, and returns Unit.
 */
package app.recall.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class NoRecallsHandler extends FunctionReferenceImpl implements Function1 {
    NoRecallsHandler(Object receiver) {
        super(1, receiver, RecallNoticeListFragment.class, "handleNoRecalls", "handleNoRecalls(Ljava/lang/Boolean;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        // A null value passes through unchanged, and handleNoRecalls treats it like FALSE.
        this.invoke((Boolean)value);
        return Unit.INSTANCE;
    }

    public final void invoke(Boolean isNoVin) {
        RecallNoticeListFragment.access$handleNoRecalls((RecallNoticeListFragment) this.receiver, isNoVin);
    }
}
