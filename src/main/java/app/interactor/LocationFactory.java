/*
 * Returns a new EulaAcceptanceUseCase on every call, keeping no shared state.
 */
package app.interactor;


public final class LocationFactory {
    public static EulaAcceptanceUseCase create() {
        return new EulaAcceptanceUseCase();
    }
}
