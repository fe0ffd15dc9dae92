package app.interactor;

import com.android.consumerapp.core.interactor.api.IdentityServiceApi;

import inject.KeyProvider;

public final class IdentityInteractorFactory implements KeyProvider {
    /**
     * Static provider. The given api is passed straight to the new use case.
     */
    public static GetUserTokenUseCase create(IdentityServiceApi managerProvider) {
        return new GetUserTokenUseCase(managerProvider);
    }
}
