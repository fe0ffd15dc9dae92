/*
 * Returns a new GetAssetCollectionWidgetUseCase on every call, keeping no shared state.
 */
package app.interactor;


public final class SessionFactory {
    public static GetAssetCollectionWidgetUseCase create() {
        return new GetAssetCollectionWidgetUseCase();
    }
}
