/*
 * Checks the outgoing request first and only then the AccountManager, so a per-call Authorization
 * value always wins over the stored one. Only one path rebuilds the request; every other path
 * forwards it unchanged.
 */
package app.auth.token;

import com.android.consumerapp.core.model.user.UserAccount;

import java.io.IOException;

import javax.inject.Inject;

import account.AccountManager;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Identity client: a token is asked for with the account's Basic credentials. The call passes
 * them as its Authorization header; when it passes none (or an empty one), the current account's
 * stored header is used. No user token is sent to the identity service.
 */
public final class AppTokenInterceptor implements Interceptor {
    private final AccountManager accountManager;

    @Inject
    public AppTokenInterceptor(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String given = request.header("Authorization");
        // An empty header counts as missing and falls through to the stored value.
        if (given != null && !given.isEmpty()) {
            return chain.proceed(request);
        }
        UserAccount account = accountManager.getCurrentAccount();
        String authorization = account != null ? account.getAuthorizationHeader() : null;
        // With no current account or no stored header, the request goes out without Authorization.
        if (authorization == null || authorization.isEmpty()) {
            return chain.proceed(request);
        }
        // header() replaces any empty Authorization value already present instead of adding a
        // second one.
        return chain.proceed(request.newBuilder().header("Authorization", authorization).build());
    }
}
