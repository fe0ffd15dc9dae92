package app.interactor;

import inject.KeyProvider;

public final class MapInteractorFactory implements KeyProvider {
    public static GetDealerProfileUseCase create() {
        // Static provider that returns a new GetDealerProfileUseCase on each call.
        return new GetDealerProfileUseCase();
    }
}
