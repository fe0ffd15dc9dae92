/*
 * Drives the sign-up screens under Robolectric against a LocalBackend that setUp starts and
 * tearDown hands to Session.stop for each test. The full-flow test goes from splash to welcome and
 * through steps one to three by typing into and clicking views. It then checks the stored account,
 * the login flag and the backend's invitation and preference records. The other tests open step
 * two or three directly through stepTwo and stepThree, giving them the extras the earlier step
 * would pass. These cover input rules, the forgot-PIN and SMS-consent paths, server conflicts and
 * the agreement screen.
 */
package com.android.consumerapp.signin;

import static com.android.consumerapp.Session.dialogMessage;
import static com.android.consumerapp.Session.next;
import static com.android.consumerapp.Session.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.android.consumerapp.HelpActivity;
import com.android.consumerapp.Session;
import com.android.consumerapp.WelcomeScreenActivity;
import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.eula.SetupEulaActivity;
import com.android.consumerapp.forgotPin.ForgotPinActivity;
import com.android.consumerapp.home.view.HomeActivity;
import com.android.consumerapp.signup.view.SignupStepOneActivity;
import com.android.consumerapp.signup.view.SignupStepThreeActivity;
import com.android.consumerapp.signup.view.SignupStepTwoActivity;
import com.android.consumerapp.splash.SplashScreenActivity;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.gson.JsonObject;
import com.spireon.kahu.R;

import java.util.List;
import java.util.stream.Collectors;

import account.AccountManager;
import app.cache.PrefsStore;
import app.config.AppConfig;
import backend.LocalBackend;
import backend.LocalBackend.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Sign-up steps 1-3 from the welcome screen, the PIN from an SMS, and their rules and errors. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /**
     * Each test gets the backend that setUp starts; requests() and items() are read from it to
     * check what the screens sent and stored.
     */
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
    public void signUpFromWelcomeCreatesTheUserAndOpensHome() {
        // Counted before the flow so the last assertion can check that exactly four preference
        // items were added, whatever number the backend starts with.
        int seededPreferences = backend.items("preferences").size();
        // With no stored login the splash goes on to the welcome screen; a different next screen
        // fails the cast with ClassCastException.
        WelcomeScreenActivity welcome = (WelcomeScreenActivity) Session.follow(Session.open(SplashScreenActivity.class, null));
        tap(welcome, R.id.bt_wl_signup);
        SignupStepOneActivity one = (SignupStepOneActivity) Session.follow(welcome);
        type(one, R.id.edEmail, "pat.driver@example.com");
        tap(one, R.id.btnContinue);
        SignupStepTwoActivity two = (SignupStepTwoActivity) Session.follow(one);
        // Step two reuses the edEmail id for its PIN field; this PIN is accepted here, since the
        // flow reaches step three, while a later test shows 111111 is refused.
        type(two, R.id.edEmail, "864209");
        tap(two, R.id.btnContinue);
        SignupStepThreeActivity three = (SignupStepThreeActivity) Session.follow(two);
        // Username, password and a matching confirmation that pass every local rule, unlike the
        // rows in stepThreeChecksUsernameAndPasswordRulesBeforeAnyRequest.
        fillStepThree(three, "pat.driver@example.com", "Drive-456!", "Drive-456!");
        tap(three, R.id.btnContinue);

        Intent home = next(three);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        UserAccount account = AccountManager.getInstance().getCurrentAccount();
        // The new account becomes the current, primary and selected one, with the first name from
        // the backend's invitee record.
        assertEquals("account-1", account.getUniqueIdentifier());
        assertTrue(account.isPrimaryAccount() && account.isSelected());
        assertEquals("Pat", account.getIdentity().getUser().getFirstName());
        assertEquals(1, AccountManager.getInstance().getAccounts().size());
        assertTrue(PrefsStore.Companion.getBoolean("is_logged_in", three));
        // The first PUT is taken as the invitation acceptance; get() fails the test with
        // NoSuchElementException if no PUT was sent.
        RecordedRequest put = backend.requests().stream().filter(r -> r.method.equals("PUT")).findFirst().get();
        assertEquals("invitations/invitation-4", put.path);
        // The acceptance carries the new account's own authorization header, so the account exists
        // by the time it is sent.
        assertEquals(account.getAuthorizationHeader(), put.header("Authorization"));
        // field returns a list, so a missing invitation gives an empty list and a duplicate id
        // gives two entries; either fails this equality.
        assertEquals(List.of("ACCEPTED"), field("invitations", "invitation-4", "status"));
        // Sign-up adds four preference items to the backend beyond those it held before.
        assertEquals(seededPreferences + 4, backend.items("preferences").size());
    }

    @Test
    public void stepOneContinuesOnlyWithAnEmailOrATenDigitPhone() {
        SignupStepOneActivity one = Session.open(SignupStepOneActivity.class, null);
        // Each input is typed into the same field and the button read after it: an address ending
        // in @ fails, a full email passes, 9 and 11 digits fail, and exactly 10 digits pass.
        assertEquals(List.of(false, true, false, true, false),
                List.of("pat.driver@", "pat.driver@example.com", "555010018", "5550100188", "55501001880").stream()
                        .map(text -> {
                            type(one, R.id.edEmail, text);
                            return one.findViewById(R.id.btnContinue).isEnabled();
                        }).collect(Collectors.toList()));

        // A phone number goes forward the same way an email does, as the user_email_id extra.
        type(one, R.id.edEmail, "5550100188");
        tap(one, R.id.btnContinue);
        assertEquals("5550100188", next(one).getStringExtra("user_email_id"));
        // Help and no-PIN each start an activity; next(one) is read after each tap to take the one
        // that tap started.
        tap(one, R.id.txtHelp);
        assertEquals(HelpActivity.class.getName(), next(one).getComponent().getClassName());
        tap(one, R.id.txtNoPin);
        assertEquals(ForgotPinActivity.class.getName(), next(one).getComponent().getClassName());
    }

    @Test
    public void aWrongPinShowsTheInvalidPinDialogAndABlankOneCannotContinue() {
        SignupStepTwoActivity two = stepTwo("pat.driver@example.com");
        // A field holding only spaces counts as blank, so the button stays disabled.
        type(two, R.id.edEmail, "   ");
        assertFalse(two.findViewById(R.id.btnContinue).isEnabled());

        type(two, R.id.edEmail, "111111");
        tap(two, R.id.btnContinue);

        // The rejection arrives as a dialog that can appear after the click returns, so the test
        // waits for the message.
        awaitMessage(two.getString(R.string.invalid_pin_message));
        // No step-three screen is started for a refused PIN.
        assertNull(Shadows.shadowOf(two).getNextStartedActivity());
    }

    @Test
    public void noPinOpensForgotPinForResultAndThePinItSavedFillsTheField() {
        SignupStepTwoActivity two = stepTwo("pat.driver@example.com");
        tap(two, R.id.txtNoPin);
        // Unlike step one, step two starts forgot-PIN for a result, with request code 101.
        IntentForResult forgotPin = Shadows.shadowOf(two).getNextStartedActivityForResult();
        assertEquals(ForgotPinActivity.class.getName(), forgotPin.intent.getComponent().getClassName());
        assertEquals(101, forgotPin.requestCode);

        // The PIN is saved under OTP_FROM_SMS before the result comes back; on a RESULT_OK return
        // step two reads it from there into the field.
        new PrefsStore(two).putString("OTP_FROM_SMS", "864209");
        Shadows.shadowOf(two).receiveResult(forgotPin.intent, Activity.RESULT_OK, null);

        assertEquals("864209", text(two, R.id.edEmail));
    }

    @Test
    public void thePinOfAnSmsTheUserConsentsToFillsTheField() {
        SignupStepTwoActivity two = stepTwo("pat.driver@example.com");
        tap(two, R.id.txtNoPin);
        IntentForResult forgotPin = Shadows.shadowOf(two).getNextStartedActivityForResult();
        // The forgot-PIN return is delivered first, the same as in the previous test, before the
        // SMS broadcast is sent.
        Shadows.shadowOf(two).receiveResult(forgotPin.intent, Activity.RESULT_OK, null);

        // Play services answers the consent request with a broadcast carrying the consent screen.
        Intent consent = new Intent("com.google.android.gms.auth.api.phone.ACTION_USER_CONSENT");
        // A SUCCESS status and the consent intent are the extras that an SMS User Consent receiver
        // reads from this broadcast.
        Intent retrieved = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent);
        // sendBroadcast with a permission reaches only receivers that hold it, so the app is
        // granted SEND_PERMISSION first.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SmsRetriever.SEND_PERMISSION);
        RuntimeEnvironment.getApplication().sendBroadcast(retrieved, SmsRetriever.SEND_PERMISSION);
        // The receiver answers after the send returns, so the test waits until a screen has been
        // started for a result.
        assertTrue(waitUntil(() -> Shadows.shadowOf(two).peekNextStartedActivityForResult() != null));
        IntentForResult consentScreen = Shadows.shadowOf(two).getNextStartedActivityForResult();
        // The screen that was started is the consent intent taken from the broadcast extra,
        // matched by its action.
        assertEquals(consent.getAction(), consentScreen.intent.getAction());

        // The consent screen returns the whole SMS text; step two pulls the PIN out of it, 864209,
        // and not the 10 of the validity period.
        Shadows.shadowOf(two).receiveResult(consentScreen.intent, Activity.RESULT_OK,
                new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your PIN is 864209, valid for 10 min"));

        assertEquals("864209", text(two, R.id.edEmail));
    }

    @Test
    public void stepThreeChecksUsernameAndPasswordRulesBeforeAnyRequest() {
        // invitation-4 exists on the backend, but no case in this test should reach it.
        SignupStepThreeActivity three = stepThree("invitation-4", "pat.driver@example.com");
        // While the confirmation is empty the button stays disabled; every row below fills all
        // three fields, so the click reaches the checks.
        fillStepThree(three, "pat.driver@example.com", "Drive-456!", "");
        assertFalse(three.findViewById(R.id.btnContinue).isEnabled());

        // Rows hold username, password, confirmation and expected message: a blank username, no
        // upper-case letter, only seven characters, no symbol, and a confirmation that differs.
        String[][] cases = {
                {"   ", "Drive-456!", "Drive-456!", three.getString(R.string.please_enter_a_valid_username)},
                {"pat.driver@example.com", "drive-456!", "drive-456!", three.getString(R.string.error_invalid_password_format)},
                {"pat.driver@example.com", "Dr-4567", "Dr-4567", three.getString(R.string.error_invalid_password_format)},
                {"pat.driver@example.com", "Drive4567", "Drive4567", three.getString(R.string.error_invalid_password_format)},
                {"pat.driver@example.com", "Drive-456!", "Drive-456?", three.getString(R.string.error_password_not_match)},
        };
        for (String[] c : cases) {
            fillStepThree(three, c[0], c[1], c[2]);
            assertTrue(three.findViewById(R.id.btnContinue).isEnabled());
            tap(three, R.id.btnContinue);
            assertEquals(c[3], dialogMessage());
        }
        // The backend recorded no request, so all five rejections come from checks made in the
        // app.
        assertTrue(backend.requests().isEmpty());
    }

    @Test
    public void conflictsShowTheExpiredInvitationTextOrTheServerMessage() {
        // The backend refuses to accept invitation-2; the dialog shows AppConfig's
        // expired-invitation text, not a server message, and no account becomes current.
        SignupStepThreeActivity expired = stepThree("invitation-2", "late.newman@example.com");
        fillStepThree(expired, "late.newman@example.com", "Drive-456!", "Drive-456!");
        tap(expired, R.id.btnContinue);
        awaitMessage(AppConfig.INSTANCE.getInvitationExpiredMessage());
        assertNull(AccountManager.getInstance().getCurrentAccount());

        SignupStepThreeActivity taken = stepThree("invitation-4", "pat.driver@example.com");
        // This username differs from the invitee's email and is one the backend already holds, so
        // the server's own message is shown.
        fillStepThree(taken, "driver@example.com", "Drive-456!", "Drive-456!");
        tap(taken, R.id.btnContinue);
        awaitMessage("Username already exists in system");
        // After the refusal invitation-4 is still pending and no account is stored.
        assertEquals(List.of("PENDING"), field("invitations", "invitation-4", "status"));
        assertTrue(AccountManager.getInstance().getAccounts().isEmpty());
    }

    @Test
    public void anAgreementNotYetAcceptedOpensTheAgreementScreenBeforeTheAccountIsStored() {
        // invitation-1 is an invitee whose agreement is not yet accepted on the backend.
        SignupStepThreeActivity three = stepThree("invitation-1", "sam.newman@example.com");
        fillStepThree(three, "sam.newman@example.com", "Drive-456!", "Drive-456!");
        tap(three, R.id.btnContinue);

        // The agreement screen opens only after the backend answers, hence the wait.
        assertTrue(waitUntil(() -> Shadows.shadowOf(three).peekNextStartedActivityForResult() != null));
        IntentForResult eula = Shadows.shadowOf(three).getNextStartedActivityForResult();
        assertEquals(SetupEulaActivity.class.getName(), eula.intent.getComponent().getClassName());
        // Request code 100 and the agreement URL from the backend go to SetupEulaActivity, and
        // step three finishes itself.
        assertEquals(100, eula.requestCode);
        assertEquals("https://portal.example/terms", eula.intent.getStringExtra("url"));
        assertTrue(three.isFinishing());
        // The pending account is already current, with invitation id ssa-1, but it is not yet in
        // the stored account list.
        assertTrue(AccountManager.getInstance().getAccounts().isEmpty());
        assertEquals("ssa-1", AccountManager.getInstance().getCurrentAccount().getInvitationId());
    }

    /** Step two as step one opens it. */
    private static SignupStepTwoActivity stepTwo(String emailOrPhone) {
        // Gives the email or phone as user_email_id, together with caller_id 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignupStepTwoActivity.class)
                .putExtra("user_email_id", emailOrPhone).putExtra("caller_id", 0);
        return Session.open(SignupStepTwoActivity.class, intent);
    }

    /** Step three as step two opens it for a valid PIN. */
    private static SignupStepThreeActivity stepThree(String invitationId, String emailOrPhone) {
        // invitationId picks the backend invitation that step three will try to accept; the PIN
        // and caller extras are fixed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignupStepThreeActivity.class)
                .putExtra("user_invitation_id", invitationId).putExtra("user_pin_id", "000000")
                .putExtra("user_email_id", emailOrPhone).putExtra("caller_id", 0);
        return Session.open(SignupStepThreeActivity.class, intent);
    }

    private static void fillStepThree(Activity three, String username, String password, String confirmation) {
        type(three, R.id.edEmail, username);
        type(three, R.id.edPwd, password);
        type(three, R.id.edConfirmPwd, confirmation);
    }

    private static String text(Activity activity, int id) {
        // Turns the view's CharSequence, an Editable for an EditText, into a String so
        // assertEquals compares the text.
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    private List<String> field(String collection, String id, String name) {
        // Matches items on their id member and maps the named member to a string; an item with no
        // id member throws NullPointerException.
        return backend.items(collection).stream().filter(item -> id.equals(item.get("id").getAsString()))
                .map(item -> item.get(name).getAsString()).collect(Collectors.toList());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void tap(Activity activity, int id) {
        // performClick calls the click listener directly, without a touch event.
        activity.findViewById(id).performClick();
    }

    /** Waits for a dialog with this message. */
    private static void awaitMessage(String text) {
        // The result of waitUntil is ignored; if the message never appears, the assertEquals that
        // follows reports both the expected and the shown text.
        waitUntil(() -> text.equals(dialogMessage()));
        assertEquals(text, dialogMessage());
    }
}
