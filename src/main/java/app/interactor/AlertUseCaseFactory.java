/*
 * Returns a new GetSubscriptionInfoUseCase on every call, keeping no shared state.
 */
package app.interactor;


public final class AlertUseCaseFactory {
    public static GetSubscriptionInfoUseCase create() {
        return new GetSubscriptionInfoUseCase();
    }
}
