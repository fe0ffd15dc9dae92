package app.interactor;

import inject.KeyProvider;

public final class AlertFactory implements KeyProvider {
    public static GetDeviceUseCase create(PairedDeviceUseCase pairedDeviceUseCase) {
        // Static provider. The given paired-device use case is passed straight through.
        return new GetDeviceUseCase(pairedDeviceUseCase);
    }
}
