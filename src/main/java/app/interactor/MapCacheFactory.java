/*
 * Returns a new UpdateUserUseCase on every call, keeping no shared state.
 */
package app.interactor;


public final class MapCacheFactory {
    public static UpdateUserUseCase create() {
        return new UpdateUserUseCase();
    }
}
