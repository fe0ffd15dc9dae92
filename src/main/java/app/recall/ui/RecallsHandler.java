/*
 * Routes each RecallResponse emitted by the view model's recalls LiveData to
 * RecallNoticeListFragment.handleRecalls on the receiver fragment. It goes through the public
 * static bridge because the target method is private.
 */
package app.recall.ui;

import com.android.consumerapp.recall.model.RecallResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class RecallsHandler extends FunctionReferenceImpl implements Function1 {
    RecallsHandler(Object receiver) {
        super(1, receiver, RecallNoticeListFragment.class, "handleRecalls", "handleRecalls(Lcom/android/consumerapp/recall/model/RecallResponse;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        // A null response is passed through, and handleRecalls then only hides loading.
        this.invoke((RecallResponse)value);
        return Unit.INSTANCE;
    }

    public final void invoke(RecallResponse response) {
        RecallNoticeListFragment.access$handleRecalls((RecallNoticeListFragment) this.receiver, response);
    }
}
