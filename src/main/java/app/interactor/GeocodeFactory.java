package app.interactor;

import inject.KeyProvider;

public final class GeocodeFactory implements KeyProvider {
    public static DeleteCorrespondenceUseCase create() {
        // Static provider that returns a new DeleteCorrespondenceUseCase on each call.
        return new DeleteCorrespondenceUseCase();
    }
}
