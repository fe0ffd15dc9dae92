/*
 * Builds a new TripDirectionUseCase on each call, passing the given TripDirectionAPIService to its
 * constructor.
 */
package app.interactor;

import com.android.consumerapp.core.interactor.api.TripDirectionAPIService;


public final class TripDirectionInteractorFactory {
    public static TripDirectionUseCase create(TripDirectionAPIService apiServiceProvider) {
        return new TripDirectionUseCase(apiServiceProvider);
    }
}
