/*
 * Returns a new GetAlertPreferencesUseCase on every call, keeping no shared state.
 */
package app.interactor;


public final class SessionUseCaseFactory {
    public static GetAlertPreferencesUseCase create() {
        return new GetAlertPreferencesUseCase();
    }
}
