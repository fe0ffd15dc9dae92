package app.interactor;

import inject.KeyProvider;

public final class ProfileFactory implements KeyProvider {
    public static GetActiveDevicesUseCase create() {
        // Static provider that returns a new GetActiveDevicesUseCase on each call.
        return new GetActiveDevicesUseCase();
    }
}
