package app.interactor;

import inject.KeyProvider;

public final class AddressInteractorFactory implements KeyProvider {
    /**
     * Static provider that returns a new CommandRequestUseCase on each call.
     */
    public static CommandRequestUseCase create() {
        return new CommandRequestUseCase();
    }
}
