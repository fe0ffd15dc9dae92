/*
 * Returns a new PostFollowMeTinyUrlUseCase on every call, keeping no shared state.
 */
package app.interactor;


public final class SessionInteractorFactory {
    public static PostFollowMeTinyUrlUseCase create() {
        return new PostFollowMeTinyUrlUseCase();
    }
}
