package app.interactor;

import inject.KeyProvider;

public final class SessionInteractorFactory implements KeyProvider {
    public static PostFollowMeTinyUrlUseCase create() {
        // Static provider that returns a new PostFollowMeTinyUrlUseCase on each call.
        return new PostFollowMeTinyUrlUseCase();
    }
}
