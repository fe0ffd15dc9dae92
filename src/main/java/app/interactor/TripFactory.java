/*
 * Returns a new EulaUseCase on every call, keeping no shared state.
 */
package app.interactor;


public final class TripFactory {
    public static EulaUseCase create() {
        return new EulaUseCase();
    }
}
