/*
 * Reads the request's user-token header first and only then the AccountManager's primary account.
 * A call's own non-empty value is kept, and a missing or empty primary token sends the request on
 * unchanged.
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
 * Widget client: sends the primary account's token as X-Nspire-UserToken, since the widget
 * shows the primary account whichever account the app has selected (its use case refreshes the
 * primary token). A non-empty header passed by the call is kept.
 */
public final class SessionTokenInterceptor implements Interceptor {
    private final AccountManager accountManager;

    @Inject
    public SessionTokenInterceptor(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // The header name is shared with UserTokenInterceptor, so both interceptors read and write
        // the same header.
        String given = request.header(UserTokenInterceptor.USER_TOKEN_HEADER);
        if (given != null && !given.isEmpty()) {
            return chain.proceed(request);
        }
        // This is the primary account, not the current one. That is the only difference from
        // UserTokenInterceptor.
        UserAccount account = accountManager.getPrimaryAccount();
        String token = account != null ? account.getToken() : null;
        if (token == null || token.isEmpty()) {
            return chain.proceed(request);
        }
        // header() replaces an empty value already present rather than adding a second header.
        return chain.proceed(request.newBuilder().header(UserTokenInterceptor.USER_TOKEN_HEADER, token).build());
    }
}
