package app.interactor;

import inject.KeyProvider;

public final class PlacesUseCaseFactory implements KeyProvider {
    public static PairedDeviceUseCase create() {
        // Static provider that returns a new PairedDeviceUseCase on each call.
        return new PairedDeviceUseCase();
    }
}
