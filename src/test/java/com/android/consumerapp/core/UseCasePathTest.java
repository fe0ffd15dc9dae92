/*
 * Exercises the app's request path from view models through token handling to the local backend,
 * with view models taken from a plain host activity. Each test creates an account through the
 * account manager, starts a view model call and waits in await until the observed live data holds
 * a result. It then checks that result and the ordered list of requests the backend recorded.
 * Token tests build unsigned JWT strings by hand so that expiry and namespace can be controlled.
 */
package com.android.consumerapp.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.android.consumerapp.Session;
import com.android.consumerapp.account.model.Device;
import com.android.consumerapp.account.viewmodel.ProfileViewModel;
import com.android.consumerapp.appexperience.AppExperienceViewModel;
import com.android.consumerapp.core.base.BaseConsumerActivity;
import com.android.consumerapp.core.exception.Failure;
import com.android.consumerapp.core.model.Asset;
import com.android.consumerapp.core.model.AssetsCollection;
import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.signin.model.Identity;
import com.android.consumerapp.signin.model.UserToken;
import com.android.consumerapp.signin.viewmodel.SignInViewModel;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import app.util.JwtDecoder;
import backend.LocalBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Use case -> token refresher -> Retrofit -> backend stand-in, with view models from the app's component. */
@RunWith(RobolectricTestRunner.class)
public class UseCasePathTest {
    private static final String USER = "driver@example.com";
    private static final String PASSWORD = "Secret-123";

    private LocalBackend backend;
    private BaseConsumerActivity host;

    @Before
    public void setUp() {
        backend = Session.startBackend();
        // A bare BaseConsumerActivity is opened only to host the view models and to reach its
        // account manager.
        host = Session.open(BaseConsumerActivity.class, null);
    }

    @After
    public void tearDown() {
        Session.stop(backend);
    }

    @Test
    public void signInGetsTokenThenIdentityWithIt() {
        SignInViewModel signIn = viewModel(SignInViewModel.class);
        UserAccount account = host.getUserAccountManager().createAccount(USER, PASSWORD);
        // The authorization header is derived from the credentials just given to createAccount.
        signIn.fetchToken(host.getUserAccountManager().getAuthorizationHeader());
        UserToken token = await(signIn.getTokenResult());
        assertFalse(JwtDecoder.isTokenExpired(token.getToken()));
        // The namespace read from the token is the user id 1001 that the backend issues for this
        // driver.
        assertEquals("1001", JwtDecoder.instance.getUserNamespace(token.getToken()));

        // login sends the account's stored token, so the fresh token is stored first.
        account.setToken(token.getToken());
        signIn.login();
        Identity identity = await(signIn.getIdentityResult());
        assertEquals("account-1", identity.getAccount().getId());
        assertEquals(USER, identity.getUser().getEmail());
        // The fresh token went out as it was: no second token request.
        List<LocalBackend.RecordedRequest> requests = backend.requests();
        assertEquals("[GET identity/token, GET identity]", requests.toString());
        assertEquals(token.getToken(), requests.get(1).header(LocalBackend.USER_TOKEN_HEADER));
    }

    @Test
    public void aTokenInBase64urlIsReadWithItsExpiryAndNamespace() {
        // The claims are chosen so their base64url text contains '-', which only the URL-safe
        // alphabet produces. The assertion below proves the decoder accepts that alphabet.
        String claims = "{\"ns:u\":\"1001\",\"exp\":4102444800,\"jti\":\"0?>\"}";
        String payload = Base64.getUrlEncoder().withoutPadding().encodeToString(claims.getBytes(StandardCharsets.UTF_8));
        assertTrue(payload.contains("-"));
        // A fixed first segment, the encoded claims and an empty signature make a token of three
        // dot-separated parts.
        String token = "e30." + payload + ".";
        assertFalse(JwtDecoder.isTokenExpired(token));
        assertEquals("1001", JwtDecoder.instance.getUserNamespace(token));
    }

    @Test
    public void expiredTokenIsRenewedBeforeTheCall() {
        SignInViewModel signIn = viewModel(SignInViewModel.class);
        UserAccount account = host.getUserAccountManager().createAccount(USER, PASSWORD);
        // exp is in seconds, so the millisecond clock is divided by 1000. Being 60 seconds in the
        // past makes the token expired.
        String expired = jwtExpiringAt(System.currentTimeMillis() / 1000 - 60);
        account.setToken(expired);
        signIn.login();
        assertEquals("account-1", await(signIn.getIdentityResult()).getAccount().getId());
        List<LocalBackend.RecordedRequest> requests = backend.requests();
        // The token request coming before the identity call shows the expired token was renewed
        // first, and the identity call then carried the new token.
        assertEquals("[GET identity/token, GET identity]", requests.toString());
        assertNotEquals(expired, account.getToken());
        assertEquals(account.getToken(), requests.get(1).header(LocalBackend.USER_TOKEN_HEADER));
    }

    @Test
    public void refusedCredentialsAndNoServerGiveTheirFailures() {
        SignInViewModel signIn = viewModel(SignInViewModel.class);
        host.getUserAccountManager().createAccount(USER, "wrong");
        signIn.fetchToken(host.getUserAccountManager().getAuthorizationHeader());
        assertTrue(await(signIn.getLoginFailure()).getFailure() instanceof Failure.InvalidCredentialsFailure);

        backend.stop();
        // await returns as soon as the live data is non-null, so the earlier failure must be
        // cleared. Otherwise the second await would return it at once.
        signIn.getLoginFailure().setValue(null);
        // Correct credentials this time, so the failure can only come from the stopped server.
        host.getUserAccountManager().createAccount(USER, PASSWORD);
        signIn.fetchToken(host.getUserAccountManager().getAuthorizationHeader());
        assertSame(Failure.NoNetworkState.INSTANCE, await(signIn.getLoginFailure()).getFailure());
    }

    @Test
    public void accountAssetsAndDevicesLoadAndUnknownIdsFail() {
        UserAccount account = host.getUserAccountManager().createAccount(USER, PASSWORD);
        // The token is taken straight from the backend, skipping the sign-in calls.
        account.setToken(backend.tokenFor(USER));
        AppExperienceViewModel experience = viewModel(AppExperienceViewModel.class);
        experience.loadAssets();
        AssetsCollection assets = await(experience.getAssetsCollection());
        assertEquals(1, assets.getContent().size());
        // The collection's total (2) differs from the single item in its content, so total is read
        // from the response and not from the list size.
        assertEquals(2, assets.getTotal());
        String deviceId = assets.getContent().get(0).getInstrumentationRef().getDeviceId();
        experience.loadDevice(deviceId);
        assertEquals(deviceId, await(experience.getActiveDevice()).getContent().get(0).getId());

        ProfileViewModel profile = viewModel(ProfileViewModel.class);
        // fetchDevice works from the account's current asset, so the asset is set before each
        // call.
        account.setAsset(assets.getContent().get(0));
        profile.fetchDevice();
        Device device = await(profile.getDeviceLiveData());
        assertEquals(deviceId, device.getId());
        assertEquals("SN0000001", device.getSerialNumber());

        // An asset id the backend does not know makes the device lookup end in a 404.
        Asset unknown = new Asset();
        unknown.setId("asset-9");
        account.setAsset(unknown);
        profile.fetchDevice();
        Failure.ServerErrorState notFound = (Failure.ServerErrorState) await(profile.getFailure());
        assertEquals(404, notFound.getStatusCode());
        // Code and message come from the body ("Not found"), not from the status line ("Not Found").
        assertEquals("404", notFound.getErrorBody().getCode());
        assertEquals("Not found", notFound.getErrorBody().getMessage());
    }

    private <T extends ViewModel> T viewModel(Class<T> type) {
        // Each call builds a new provider over the same host store, so asking twice for one class
        // returns the same instance.
        return new ViewModelProvider(host).get(type);
    }

    private static String jwtExpiringAt(long exp) {
        // Holds only a subject and exp, wrapped the same way as the hand-built token above.
        String claims = "{\"sub\":\"user-1\",\"exp\":" + exp + "}";
        return "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".";
    }

    /** Runs the main looper until the live data holds a value (up to ~5 s). */
    private static <T> T await(LiveData<T> data) {
        // At most 100 rounds with a 50 ms sleep, about 5 s. Each round first runs the main looper
        // so posted values get delivered, and the loop stops as soon as a value is present.
        for (int i = 0; i < 100 && data.getValue() == null; i++) {
            ShadowLooper.idleMainLooper();
            if (data.getValue() == null) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    // An interruption fails the test instead of being swallowed.
                    throw new AssertionError(e);
                }
            }
        }
        // A timeout fails with "no result" rather than returning null.
        assertNotNull("no result", data.getValue());
        return data.getValue();
    }
}
