/*
 * Builds a new PsapApiUseCase on each call, passing the given PsapServiceApi to its constructor.
 */
package app.interactor;

import com.android.consumerapp.core.interactor.api.PsapServiceApi;


public final class PsapInteractorFactory {
    public static PsapApiUseCase create(PsapServiceApi managerProvider) {
        return new PsapApiUseCase(managerProvider);
    }
}
