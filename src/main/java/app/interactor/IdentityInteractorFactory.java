/*
 * Builds a new GetUserTokenUseCase on each call, passing the given IdentityServiceApi to its
 * constructor.
 */
package app.interactor;

import com.android.consumerapp.core.interactor.api.IdentityServiceApi;


public final class IdentityInteractorFactory {
    public static GetUserTokenUseCase create(IdentityServiceApi managerProvider) {
        return new GetUserTokenUseCase(managerProvider);
    }
}
