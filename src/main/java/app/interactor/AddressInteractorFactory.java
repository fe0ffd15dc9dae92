/*
 * Returns a new CommandRequestUseCase on every call, keeping no shared state.
 */
package app.interactor;


public final class AddressInteractorFactory {
    public static CommandRequestUseCase create() {
        return new CommandRequestUseCase();
    }
}
