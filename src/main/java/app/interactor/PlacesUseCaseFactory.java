/*
 * Returns a new PairedDeviceUseCase on every call, keeping no shared state.
 */
package app.interactor;


public final class PlacesUseCaseFactory {
    public static PairedDeviceUseCase create() {
        return new PairedDeviceUseCase();
    }
}
