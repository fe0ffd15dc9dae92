/*
 * Kotlin function reference bound to a TripDirectionManager. invoke casts its argument to Failure
 * and forwards it to the static handleFailure, then returns Unit so the class fits a one-argument
 * Kotlin function.
 */
package app.trips;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class TripDirectionFailureHandler extends FunctionReferenceImpl implements Function1 {
    TripDirectionFailureHandler(Object manager) {
        super(1, manager, TripDirectionManager.class, "handleFailure", "handleFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Object invoke(Object failure) {
        // An argument that is not a Failure throws ClassCastException.
        this.handle((Failure) failure);
        return Unit.INSTANCE;
    }

    public final void handle(Failure failure) {
        TripDirectionManager.handleFailure((TripDirectionManager) this.receiver, failure);
    }
}
