/*
 * Returns a new GetDealerProfileUseCase on every call, keeping no shared state.
 */
package app.interactor;


public final class MapInteractorFactory {
    public static GetDealerProfileUseCase create() {
        return new GetDealerProfileUseCase();
    }
}
