/*
 * Returns a new UpdatePasswordUseCase on every call, keeping no shared state.
 */
package app.interactor;


public final class GeofenceCacheFactory {
    public static UpdatePasswordUseCase create() {
        return new UpdatePasswordUseCase();
    }
}
