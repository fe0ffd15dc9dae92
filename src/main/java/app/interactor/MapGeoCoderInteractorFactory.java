/*
 * Builds a new BusinessNameUseCase on each call, passing the given MapGeoCoderAPIService to its
 * constructor.
 */
package app.interactor;

import com.android.consumerapp.core.interactor.api.MapGeoCoderAPIService;


public final class MapGeoCoderInteractorFactory {
    public static BusinessNameUseCase create(MapGeoCoderAPIService apiServiceProvider) {
        return new BusinessNameUseCase(apiServiceProvider);
    }
}
