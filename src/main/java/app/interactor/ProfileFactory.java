/*
 * Returns a new GetActiveDevicesUseCase on every call, keeping no shared state.
 */
package app.interactor;


public final class ProfileFactory {
    public static GetActiveDevicesUseCase create() {
        return new GetActiveDevicesUseCase();
    }
}
