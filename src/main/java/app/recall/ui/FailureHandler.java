/*
 * Adapts a one-argument function call into RecallNoticeListFragment.handleAPIFailure on the
 * receiver fragment, so the failure LiveData observer can reach that private method.
 */
package app.recall.ui;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class FailureHandler extends FunctionReferenceImpl implements Function1 {
    FailureHandler(Object receiver) {
        super(1, receiver, RecallNoticeListFragment.class, "handleAPIFailure", "handleAPIFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        // A value that is neither a Failure nor null throws ClassCastException here; the result is
        // always Unit.
        this.invoke((Failure)value);
        return Unit.INSTANCE;
    }

    public final void invoke(Failure failure) {
        RecallNoticeListFragment.access$handleAPIFailure((RecallNoticeListFragment) this.receiver, failure);
    }
}
