/*
 * Kotlin function reference bound to a TripDirectionManager. invoke casts its argument to
 * TripDirectionModel and passes it to the static handleSuccess, which sets it on the manager's
 * LiveData.
 */
package app.trips;

import com.android.consumerapp.trips.model.TripDirectionModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class TripDirectionSuccessHandler extends FunctionReferenceImpl implements Function1 {
    TripDirectionSuccessHandler(Object manager) {
        // The receiver given here is what handle later casts back to TripDirectionManager.
        super(1, manager, TripDirectionManager.class, "handleSuccess", "handleSuccess(Lcom/android/consumerapp/trips/model/TripDirectionModel;)V", 0);
    }

    @Override
    public Object invoke(Object model) {
        this.handle((TripDirectionModel) model);
        return Unit.INSTANCE;
    }

    public final void handle(TripDirectionModel model) {
        TripDirectionManager.handleSuccess((TripDirectionManager) this.receiver, model);
    }
}
