/*
 * Returns a new ForgotPasswordUseCase on every call, keeping no shared state.
 */
package app.interactor;


public final class GeofenceFactory {
    public static ForgotPasswordUseCase create() {
        return new ForgotPasswordUseCase();
    }
}
