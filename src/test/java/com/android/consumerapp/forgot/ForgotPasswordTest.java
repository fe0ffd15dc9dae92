/*
 * Robolectric tests of password recovery that reach the forgot-password screen from sign-in, from
 * help or directly, send an email or phone number, and complete the reset screen. send and
 * resetWith fill the fields and click; posted and invitationRequests read the local backend's
 * request log, and the stored invitations and users show the effect. Dialog texts are awaited
 * through Session, and each dialog is closed before the next action so that the following await
 * reads a fresh one.
 */
package com.android.consumerapp.forgot;

import static com.android.consumerapp.Session.awaitDialog;
import static com.android.consumerapp.forgot.Views.closeDialog;
import static com.android.consumerapp.forgot.Views.nth;
import static com.android.consumerapp.Session.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.consumerapp.HelpActivity;
import com.android.consumerapp.Session;
import com.android.consumerapp.WelcomeScreenActivity;
import com.android.consumerapp.forgotPassword.ForgotPasswordActivity;
import com.android.consumerapp.resetpassword.ResetPasswordActivity;
import com.android.consumerapp.signin.view.SignInActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.spireon.kahu.R;

import backend.LocalBackend;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    /**
     * Fresh for each test; these flows need no signed-in account.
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
    public void emailFromSignInGetsTheSuccessMessage() {
        Activity welcome = Session.open(WelcomeScreenActivity.class, null);
        welcome.findViewById(R.id.bt_wl_signin).performClick();
        // Session.follow opens the activity that the given one started.
        SignInActivity signIn = (SignInActivity) Session.follow(welcome);
        signIn.findViewById(R.id.txtForgotPassword).performClick();
        ForgotPasswordActivity screen = (ForgotPasswordActivity) Session.follow(signIn);

        send(screen, "driver@example.com");

        assertEquals("Your password was reset.", awaitDialog());
        // An email goes out as the email field only, tagged with the FORGOT_PASSWORD scenario.
        JsonObject sent = posted().get(0);
        assertEquals("FORGOT_PASSWORD", sent.get("scenario").getAsString());
        assertEquals("driver@example.com", sent.get("email").getAsString());
        assertFalse(sent.has("phone"));
    }

    @Test
    public void phoneFromHelpOpensTheResetScreenWhichSetsTheNewPassword() {
        HelpActivity help = Session.open(HelpActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class));
        // The first Button in the help screen's view tree leads to password recovery.
        nth(help.getWindow().getDecorView(), Button.class, 0).performClick();
        ForgotPasswordActivity screen = (ForgotPasswordActivity) Session.follow(help);

        send(screen, "5550100199");
        // A phone number leads to the reset screen instead of ending with a dialog.
        assertTrue(waitUntil(() -> Shadows.shadowOf(screen).peekNextStartedActivity() != null));
        ResetPasswordActivity reset = (ResetPasswordActivity) Session.follow(screen);
        // The challenge stored on the FORGOT_PASSWORD invitation is the code the driver would
        // receive.
        String code = backend.items("invitations").stream()
                .filter(i -> "FORGOT_PASSWORD".equals(i.get("scenario").getAsString()))
                .findFirst().get().get("challenge").getAsString();
        resetWith(reset, code, "NewSecret-456", "NewSecret-456");

        assertEquals("Your password was reset.", awaitDialog());
        closeDialog();
        assertTrue(Session.follow(reset) instanceof SignInActivity);
        // A successful reset replaces the stored password and returns to sign-in.
        assertEquals("NewSecret-456", backend.items("users").get(0).get("password").getAsString());
    }

    @Test
    public void aPhoneNumberIsSentOnceMoreFormattedBeforeTheErrorShows() {
        ForgotPasswordActivity screen = Session.open(ForgotPasswordActivity.class, null);

        send(screen, "5550100111");

        assertEquals("Your password could not be reset.", awaitDialog());
        List<String> phones = posted().stream().map(b -> b.get("phone").getAsString()).collect(Collectors.toList());
        // The plain digits are posted first and the formatted (555) 010-0111 form second; the
        // error dialog shows only after both were posted.
        assertEquals(List.of("5550100111", "(555) 010-0111"), phones);
    }

    @Test
    public void sendWaitsForAnEmailOrPhoneNumber() {
        ForgotPasswordActivity screen = Session.open(ForgotPasswordActivity.class, null);
        EditText field = nth(screen.getWindow().getDecorView(), EditText.class, 0);
        View send = screen.findViewById(R.id.bt_send_instructions);

        // Nine digits and an email without a domain both leave the button disabled, yet the
        // keyboard's done action still shows the prompt without sending anything.
        field.setText("555010019");
        assertFalse(send.isEnabled());
        field.setText("driver@");
        assertFalse(send.isEnabled());
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);

        assertEquals("Enter your email or phone number", awaitDialog());
        assertTrue(posted().isEmpty());
    }

    @Test
    public void theResetScreenChecksCodeAndPasswordBeforeSettingIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity.class)
                .putExtra("userphone", "5550100199");
        ResetPasswordActivity reset = Session.open(ResetPasswordActivity.class, intent);

        // An empty PIN, a password without digits or symbols, one without a symbol and a
        // mismatched confirmation are all refused on the device, so no invitations request is
        // made.
        resetWith(reset, "", "NewSecret-456", "NewSecret-456");
        assertEquals("The PIN is not valid.", awaitDialog());
        closeDialog();
        for (String weak : List.of("newsecret", "NewSecret456")) {
            resetWith(reset, "123456", weak, weak);
            assertEquals("The password must have at least 8 characters, with upper and lower case letters, a number and a symbol.",
                    awaitDialog());
            closeDialog();
        }
        resetWith(reset, "123456", "NewSecret-456", "NewSecret-457");
        assertEquals("The passwords do not match.", awaitDialog());
        closeDialog();
        assertTrue(invitationRequests().isEmpty());

        // Valid input is checked with a GET carrying the phone as userSecret and the PIN; 123456
        // is refused, so the stored password stays unchanged.
        resetWith(reset, "123456", "NewSecret-456", "NewSecret-456");
        assertEquals("The PIN is not valid.", awaitDialog());
        assertEquals(List.of("GET invitations {userSecret=[5550100199], challenge=[123456]}"), invitationRequests());
        assertEquals("Secret-123", backend.items("users").get(0).get("password").getAsString());
    }

    private static void send(ForgotPasswordActivity screen, String emailOrPhone) {
        nth(screen.getWindow().getDecorView(), EditText.class, 0).setText(emailOrPhone);
        screen.findViewById(R.id.bt_send_instructions).performClick();
    }

    private static void resetWith(ResetPasswordActivity reset, String code, String password, String confirmation) {
        ((EditText) reset.findViewById(R.id.edCode)).setText(code);
        ((EditText) reset.findViewById(R.id.edPwd)).setText(password);
        ((EditText) reset.findViewById(R.id.edConfirmPwd)).setText(confirmation);
        reset.findViewById(R.id.btnResetPassword).performClick();
    }

    private List<String> invitationRequests() {
        // Each request is rendered through its toString, in the form seen above: method, path and
        // query.
        return backend.requests().stream().filter(r -> r.path.startsWith("invitations"))
                .map(Object::toString).collect(Collectors.toList());
    }

    private List<JsonObject> posted() {
        // Parses the JSON body of each POST to invitations, in the order they were sent.
        return backend.requests().stream()
                .filter(r -> r.method.equals("POST") && r.path.equals("invitations"))
                .map(r -> JsonParser.parseString(r.body).getAsJsonObject())
                .collect(Collectors.toList());
    }
}
