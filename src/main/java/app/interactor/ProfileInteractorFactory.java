package app.interactor;

import inject.KeyProvider;

public final class ProfileInteractorFactory implements KeyProvider {
    public static PostPurchaseReceiptUseCase create() {
        // Static provider that returns a new PostPurchaseReceiptUseCase on each call.
        return new PostPurchaseReceiptUseCase();
    }
}
