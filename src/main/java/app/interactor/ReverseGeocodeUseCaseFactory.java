package app.interactor;

import inject.KeyProvider;

public final class ReverseGeocodeUseCaseFactory implements KeyProvider {
    public static ReverseGeocodeUseCase create() {
        // Static provider that returns a new ReverseGeocodeUseCase on each call.
        return new ReverseGeocodeUseCase();
    }
}
