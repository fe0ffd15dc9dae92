/*
 * Returns a new GetPartnerLinkUseCase on every call, keeping no shared state.
 */
package app.interactor;


public final class SettingsUseCaseFactory {
    public static GetPartnerLinkUseCase create() {
        return new GetPartnerLinkUseCase();
    }
}
