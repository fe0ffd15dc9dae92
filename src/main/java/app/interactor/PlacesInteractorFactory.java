/*
 * Returns a new MarkCorrespondenceViewedUseCase on every call, keeping no shared state.
 */
package app.interactor;


public final class PlacesInteractorFactory {
    public static MarkCorrespondenceViewedUseCase create() {
        return new MarkCorrespondenceViewedUseCase();
    }
}
