/*
 * Returns a new DeleteCorrespondenceUseCase on every call, keeping no shared state.
 */
package app.interactor;


public final class GeocodeFactory {
    public static DeleteCorrespondenceUseCase create() {
        return new DeleteCorrespondenceUseCase();
    }
}
