/*
 * Returns a new PreferencesUseCase on every call, keeping no shared state.
 */
package app.interactor;


public final class NotificationInteractorFactory {
    public static PreferencesUseCase create() {
        return new PreferencesUseCase();
    }
}
