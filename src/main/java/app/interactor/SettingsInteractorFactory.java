/*
 * Returns a new PatchScheduleCorrespondenceUseCase on every call, keeping no shared state.
 */
package app.interactor;


public final class SettingsInteractorFactory {
    public static PatchScheduleCorrespondenceUseCase create() {
        return new PatchScheduleCorrespondenceUseCase();
    }
}
