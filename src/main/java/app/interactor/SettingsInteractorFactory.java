package app.interactor;

import inject.KeyProvider;

public final class SettingsInteractorFactory implements KeyProvider {
    public static PatchScheduleCorrespondenceUseCase create() {
        // Static provider that returns a new PatchScheduleCorrespondenceUseCase on each call.
        return new PatchScheduleCorrespondenceUseCase();
    }
}
