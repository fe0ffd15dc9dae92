package app.interactor;

import inject.KeyProvider;

public final class PlacesInteractorFactory implements KeyProvider {
    public static MarkCorrespondenceViewedUseCase create() {
        // Static provider that returns a new MarkCorrespondenceViewedUseCase on each call.
        return new MarkCorrespondenceViewedUseCase();
    }
}
