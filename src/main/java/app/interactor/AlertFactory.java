/*
 * Builds a new GetDeviceUseCase around the given PairedDeviceUseCase on each call.
 */
package app.interactor;


public final class AlertFactory {
    public static GetDeviceUseCase create(PairedDeviceUseCase pairedDeviceUseCase) {
        return new GetDeviceUseCase(pairedDeviceUseCase);
    }
}
