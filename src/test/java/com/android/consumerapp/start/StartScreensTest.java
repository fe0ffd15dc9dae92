/*
 * Covers the screens a user passes before reaching home, each test against a fresh local backend:
 * welcome, help, the in-app web page and the user agreement. The welcome and help tests click a
 * control and read the intent that follows, checking its target class, action, data and extras.
 * The web page test calls the page's WebViewClient directly to see which links go to the dialer,
 * which load in place and which are dropped. The agreement tests reach the agreement either by a
 * real sign-in or by preparing a pending account and opening the screen with its extras. They then
 * check that accepting needs a scroll to the end, and where accepting leads.
 */
package com.android.consumerapp.start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.consumerapp.HelpActivity;
import com.android.consumerapp.Session;
import com.android.consumerapp.WebViewActivity;
import com.android.consumerapp.WelcomeScreenActivity;
import com.android.consumerapp.account.view.MultiAccountActivity;
import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.eula.SetupEulaActivity;
import com.android.consumerapp.forgotPassword.ForgotPasswordActivity;
import com.android.consumerapp.forgotPin.ForgotPinActivity;
import com.android.consumerapp.signin.view.SignInActivity;
import com.android.consumerapp.signup.view.SignupStepOneActivity;
import com.android.consumerapp.splash.SplashScreenActivity;
import com.android.consumerapp.vehicleRecovery.view.VehicleRecoveryActivity;
import com.spireon.kahu.R;

import java.util.ArrayList;

import app.cache.PrefsStore;
import app.config.AppConfig;
import app.pelritro.PelriTroKeys.AccountAction;
import backend.LocalBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** The screens around the start: welcome, help, web page and the user agreement. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    private LocalBackend backend;

    @Before
    public void setUp() {
        backend = Session.startBackend();
    }

    @After
    public void tearDown() {
        Session.stop(backend);
    }

    @Test
    public void welcomeOpensSignInAndSignUp() {
        WelcomeScreenActivity welcome = (WelcomeScreenActivity) Session.follow(
                Session.open(SplashScreenActivity.class, null));

        welcome.findViewById(R.id.bt_wl_signin).performClick();
        assertEquals(SignInActivity.class.getName(), Session.next(welcome).getComponent().getClassName());

        welcome.findViewById(R.id.bt_wl_signup).performClick();
        Intent signUp = Session.next(welcome);
        assertEquals(SignupStepOneActivity.class.getName(), signUp.getComponent().getClassName());
        // Sign-up opened from welcome is flagged with KEY_NO_SIGNIN_INSTANCE; false is the default
        // read when the extra is missing, so a missing flag fails.
        assertTrue(signUp.getBooleanExtra("KEY_NO_SIGNIN_INSTANCE", false));
    }

    @Test
    public void helpFromSignInCallsAndEmailsSupport() {
        // Help is reached through the sign-in screen's help link, the way a logged-out user gets
        // there.
        HelpActivity help = (HelpActivity) Session.follow(click(signInScreen(), R.id.txtHelp));

        String phone = AppConfig.INSTANCE.getSupportPhone();
        // The phone number is shown split after the third and sixth digits, so a ten-digit
        // 5550100100 would read (555) 010-0100.
        assertTrue(text(help).contains("(" + phone.substring(0, 3) + ") " + phone.substring(3, 6) + "-" + phone.substring(6)));
        assertTrue(text(help).contains(AppConfig.INSTANCE.getSupportEmail()));
        click(help, R.id.layout_help_call);
        Intent dial = Session.next(help);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialer gets the bare digits, not the formatted text shown on screen.
        assertEquals("tel:" + AppConfig.INSTANCE.getSupportPhone(), dial.getDataString());

        click(help, R.id.layout_help_mail);
        Intent chooser = Session.next(help);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Mail also goes through a chooser, and the ACTION_SEND intent is carried in its
        // EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {AppConfig.INSTANCE.getSupportEmail()}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // Only the version suffix of the subject is checked, and the body must name the device's
        // manufacturer and model as Build reports them.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(" 6.12.0"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(Build.MANUFACTURER + " " + Build.MODEL));
    }

    @Test
    public void helpOpensForgotPasswordAndForgotPin() {
        // Opened with KEY_NO_SIGNIN_INSTANCE set; forgot password passes the flag on and forgot
        // PIN does not.
        HelpActivity help = Session.open(HelpActivity.class,
                new Intent(Session.context(), HelpActivity.class).putExtra("KEY_NO_SIGNIN_INSTANCE", true));
        // byText asserts that exactly one view carries the label, so a second copy of that text on
        // the screen fails the test.
        byText(help, R.string.lbl_forgot_password).performClick();
        Intent password = Session.next(help);
        assertEquals(ForgotPasswordActivity.class.getName(), password.getComponent().getClassName());
        assertTrue(password.getBooleanExtra("KEY_NO_SIGNIN_INSTANCE", false));

        byText(help, R.string.lbl_forgot_pin).performClick();
        Intent pin = Session.next(help);
        assertEquals(ForgotPinActivity.class.getName(), pin.getComponent().getClassName());
        assertFalse(pin.hasExtra("KEY_NO_SIGNIN_INSTANCE"));
    }

    @Test
    public void webPageLoadsItsUrlAndSendsPhoneLinksToTheDialer() {
        String url = "https://service.springfieldmotors.example/appointments";
        WebViewActivity page = Session.open(WebViewActivity.class,
                new Intent(Session.context(), WebViewActivity.class).putExtra("webview", url));
        WebView web = page.findViewById(R.id.webview);
        assertEquals(url, Shadows.shadowOf(web).getLastLoadedUrl());

        // A tel: link makes shouldOverrideUrlLoading return true, so the page does not load it and
        // the dialer is started with the same URI instead.
        assertTrue(Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:5550100201"));
        Intent dial = Session.next(page);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100201", dial.getDataString());

        // An https link loads in the view itself and becomes the last loaded URL.
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.com/next");
        assertEquals("https://example.com/next", Shadows.shadowOf(web).getLastLoadedUrl());
        // A mailto: link is not loaded, so the last loaded URL stays the https one.
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mailto:a@example.com");
        assertEquals("https://example.com/next", Shadows.shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void agreementOpenAtSignInIsAcceptedAtTheEndOfThePageAndOpensVehicleRecovery() {
        SignInActivity signIn = signInScreen();
        ((TextView) signIn.findViewById(R.id.edEmail)).setText("recovery@example.com");
        ((TextView) signIn.findViewById(R.id.edPwd)).setText("Secret-789");
        // This account's sign-in leads to the agreement screen rather than home, and that intent
        // is then used to open the screen.
        Intent agreement = Session.next(click(signIn, R.id.btnSignIn));
        assertEquals(SetupEulaActivity.class.getName(), agreement.getComponent().getClassName());
        SetupEulaActivity eula = Session.open(SetupEulaActivity.class, agreement);

        // The page shows the content of the backend's first ssas item, loaded as data with a base
        // URL rather than fetched by address.
        assertEquals(backend.items("ssas").get(0).get("content").getAsString(),
                Shadows.shadowOf((WebView) eula.findViewById(R.id.webview_eula)).getLastLoadDataWithBaseURL().data);
        click(eula, R.id.bt_accept_eula);
        // A condition that never holds just lets pending work run up to the limit of 10 before
        // checking that no acceptance was sent.
        Session.waitUntil(() -> false, 10);
        assertTrue(backend.requests().stream().noneMatch(r -> r.path.equals("ssaAcceptances")));

        // After the scroll to the end, the same button does send the acceptance.
        scrollToEnd(eula);
        Intent next = Session.next(click(eula, R.id.bt_accept_eula));

        assertEquals(VehicleRecoveryActivity.class.getName(), next.getComponent().getClassName());
        // The backend must hold an acceptance whose userId is 1003.
        assertTrue(backend.items("ssaAcceptances").stream().anyMatch(a -> a.get("userId").getAsString().equals("1003")));
        assertTrue(PrefsStore.Companion.getBoolean("is_logged_in", Session.context()));
        // After acceptance the sign-in completes: the logged-in flag is set and account-3 is
        // current.
        assertEquals("account-3", Session.accounts().getCurrentAccount().getUniqueIdentifier());
    }

    @Test
    public void agreementAcceptedWhileAddingAnAccountOpensTheAccountList() {
        // The invitation id names the agreement to accept; the failure test passes an id the
        // backend does not accept.
        pendingAgreement("ssa-1");
        // caller_id carries the ordinal of an AccountAction, so reordering that enum changes what
        // the screen reads.
        SetupEulaActivity eula = agreementScreen(AccountAction.ADD_ACCOUNT.ordinal());

        scrollToEnd(eula);
        Intent next = Session.next(click(eula, R.id.bt_accept_eula));

        assertEquals(MultiAccountActivity.class.getName(), next.getComponent().getClassName());
        // Accepting while adding an account leads to the account list with is_verify_user_info
        // kept. It stores the one account but, unlike a first sign-in, leaves the logged-in flag
        // unset.
        assertTrue(next.getBooleanExtra("is_verify_user_info", false));
        assertEquals(1, Session.accounts().getAccounts().size());
        assertFalse(PrefsStore.Companion.getBoolean("is_logged_in", Session.context()));
    }

    @Test
    public void agreementThatCannotBeAcceptedShowsAnErrorAndStays() {
        pendingAgreement("ssa-unknown");
        // NONE as caller, together with an agreement id the backend cannot accept.
        SetupEulaActivity eula = agreementScreen(AccountAction.NONE.ordinal());

        scrollToEnd(eula);
        click(eula, R.id.bt_accept_eula);

        // Only an AlertDialog that is still showing counts, and the error is looked for in the
        // text of its whole window.
        assertTrue(Session.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(
                        eula.getString(R.string.unspecified_error_message))));
        // On failure no screen is started and the pending account is not stored.
        assertNull(Shadows.shadowOf(eula).getNextStartedActivity());
        assertTrue(Session.accounts().getAccounts().isEmpty());
    }

    /** Splash, welcome, then sign in, as a logged-out user gets there. */
    private SignInActivity signInScreen() {
        // follow returns the activity started by the one passed in, so each step is cast to the
        // screen it must be.
        WelcomeScreenActivity welcome = (WelcomeScreenActivity) Session.follow(
                Session.open(SplashScreenActivity.class, null));
        return (SignInActivity) Session.follow(click(welcome, R.id.bt_wl_signin));
    }

    /** The account as sign-in leaves it for the agreement screen: current, not yet stored. */
    private void pendingAgreement(String agreementId) {
        UserAccount account = Session.accounts().createAccount("recovery@example.com", "Secret-789");
        // The account gets the token the local backend holds for this email, so the acceptance
        // request goes out as that user.
        account.setToken(backend.tokenFor("recovery@example.com"));
        account.setUniqueIdentifier("account-3");
        account.setInvitationId(agreementId);
    }

    /** The agreement screen as sign-in and sign-up open it, asking to verify the user's details. */
    private SetupEulaActivity agreementScreen(int callerId) {
        // The url extra holds the agreement HTML itself, not an address.
        return Session.open(SetupEulaActivity.class, new Intent(Session.context(), SetupEulaActivity.class)
                .putExtra("url", "<p>Terms of service</p>").putExtra("caller_id", callerId)
                .putExtra("is_verify_user_info", true));
    }

    /** The user scrolls the agreement to its end. */
    private static void scrollToEnd(SetupEulaActivity eula) {
        // A one-pixel scroll is what these tests use to reach the end; before it the accept button
        // sends nothing.
        eula.findViewById(R.id.webview_eula).scrollTo(0, 1);
    }

    /**
     * Returns the same activity, so a click can be chained straight into follow or next.
     */
    private static <T extends Activity> T click(T activity, int id) {
        activity.findViewById(id).performClick();
        return activity;
    }

    private static View byText(Activity activity, int text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches views whose text contains the label, ignoring case, and
        // exactly one match is required.
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        return found.get(0);
    }

    private static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth first, adding each TextView's text and a newline; buttons are
     * TextViews too, so their labels are included.
     */
    private static String text(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                all.append(text(group.getChildAt(i)));
            }
        }
        return all.toString();
    }
}
