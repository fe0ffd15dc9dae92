/*
 * Returns a new PostPurchaseReceiptUseCase on every call, keeping no shared state.
 */
package app.interactor;


public final class ProfileInteractorFactory {
    public static PostPurchaseReceiptUseCase create() {
        return new PostPurchaseReceiptUseCase();
    }
}
