package app.interactor;

import inject.KeyProvider;

public final class ForwardGeocodeUseCaseFactory implements KeyProvider {
    public static ForwardGeocodeUseCase create() {
        // Static provider that returns a new ForwardGeocodeUseCase on each call.
        return new ForwardGeocodeUseCase();
    }
}
