/*
 * Reports failed Compose image loads to analytics as a single-argument function that can be passed
 * where an error callback is expected. invoke forwards the error state to logError and returns
 * Unit. One shared INSTANCE is used because the object holds no state.
 */
package app.partnerlink;

import app.analytics.AnalyticsManager;
import com.android.consumerapp.core.exception.Failure;
import app.util.ErrorFactory;

import coil.compose.AsyncImagePainter;

import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ImageLoadErrorLogger extends Lambda<Unit> implements Function1<AsyncImagePainter.State.Error, Unit> {
    public static final ImageLoadErrorLogger INSTANCE = new ImageLoadErrorLogger();

    ImageLoadErrorLogger() {
        // The argument 1 is the function's arity, matching the one error parameter of invoke.
        super(1);
    }

    @Override
    public Unit invoke(AsyncImagePainter.State.Error error) {
        logError(error);
        return Unit.INSTANCE;
    }

    public final void logError(AsyncImagePainter.State.Error it) {
        AnalyticsManager companion = AnalyticsManager.Companion.getInstance();
        // Wraps the failed result's throwable in an UnexpectedFailure, converts it to an error
        // body and serializes that to JSON with Gson. The JSON is sent as the errorBody property.
        String json = new Gson().toJson(ErrorFactory.toErrorBody(new Failure.UnexpectedFailure(it.getResult().getThrowable())));
        companion.trackEventWithProperty("PARTNER_LINK_IMAGE_LOAD_ERROR", "errorBody", json);
    }
}
