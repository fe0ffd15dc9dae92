/*
 * Reads the request's user-token header first and only then the AccountManager's current account.
 * The header is set only when the request lacks a non-empty value and the account has a non-empty
 * token; every other case forwards the request unchanged.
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
 * Sends the current account's token as X-Nspire-UserToken on the token-based clients. A call
 * that passes its own non-empty X-Nspire-UserToken (the primary account's, for example) keeps
 * it. With no current account or no token, the request goes out without the header.
 */
public final class UserTokenInterceptor implements Interceptor {
    /**
     * This field is package-private so that SessionTokenInterceptor writes the same header name.
     */
    static final String USER_TOKEN_HEADER = "X-Nspire-UserToken";

    private final AccountManager accountManager;

    @Inject
    public UserTokenInterceptor(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String given = request.header(USER_TOKEN_HEADER);
        // A blank value counts as missing, so a call cannot suppress the token by sending an empty
        // header.
        if (given != null && !given.isEmpty()) {
            return chain.proceed(request);
        }
        UserAccount account = accountManager.getCurrentAccount();
        String token = account != null ? account.getToken() : null;
        if (token == null || token.isEmpty()) {
            return chain.proceed(request);
        }
        // header() replaces any empty value already present, so the request ends up with exactly
        // one user-token header.
        return chain.proceed(request.newBuilder().header(USER_TOKEN_HEADER, token).build());
    }
}
