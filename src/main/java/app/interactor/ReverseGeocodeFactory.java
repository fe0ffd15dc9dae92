/*
 * Returns a new IdentityUseCase on every call, keeping no shared state.
 */
package app.interactor;


public final class ReverseGeocodeFactory {
    public static IdentityUseCase create() {
        return new IdentityUseCase();
    }
}
