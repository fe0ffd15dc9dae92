package com.android.consumerapp.forgot;

import static com.android.consumerapp.forgot.Screens.awaitDialog;
import static com.android.consumerapp.forgot.Screens.closeDialog;
import static com.android.consumerapp.forgot.Screens.follow;
import static com.android.consumerapp.forgot.Screens.nth;
import static com.android.consumerapp.forgot.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.consumerapp.HelpActivity;
import com.android.consumerapp.TestBackend;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    private LocalBackend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void emailFromSignInGetsTheSuccessMessage() {
        Activity welcome = Robolectric.buildActivity(WelcomeScreenActivity.class).setup().get();
        welcome.findViewById(R.id.bt_wl_signin).performClick();
        SignInActivity signIn = follow(welcome, SignInActivity.class);
        signIn.findViewById(R.id.txtForgotPassword).performClick();
        ForgotPasswordActivity screen = follow(signIn, ForgotPasswordActivity.class);

        send(screen, "driver@example.com");

        assertEquals("Your password was reset.", awaitDialog());
        JsonObject sent = posted().get(0);
        assertEquals("FORGOT_PASSWORD", sent.get("scenario").getAsString());
        assertEquals("driver@example.com", sent.get("email").getAsString());
        assertFalse(sent.has("phone"));
    }

    @Test
    public void phoneFromHelpOpensTheResetScreenWhichSetsTheNewPassword() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class)).setup().get();
        nth(help.getWindow().getDecorView(), Button.class, 0).performClick();
        ForgotPasswordActivity screen = follow(help, ForgotPasswordActivity.class);

        send(screen, "5550100199");
        waitFor(() -> Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        ResetPasswordActivity reset = follow(screen, ResetPasswordActivity.class);
        String code = backend.items("invitations").stream()
                .filter(i -> "FORGOT_PASSWORD".equals(i.get("scenario").getAsString()))
                .findFirst().get().get("challenge").getAsString();
        resetWith(reset, code, "NewSecret-456", "NewSecret-456");

        assertEquals("Your password was reset.", awaitDialog());
        closeDialog();
        follow(reset, SignInActivity.class);
        assertEquals("NewSecret-456", backend.items("users").get(0).get("password").getAsString());
    }

    @Test
    public void aPhoneNumberIsSentOnceMoreFormattedBeforeTheErrorShows() {
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();

        send(screen, "5550100111");

        assertEquals("Your password could not be reset.", awaitDialog());
        List<String> phones = posted().stream().map(b -> b.get("phone").getAsString()).collect(Collectors.toList());
        assertEquals(List.of("5550100111", "(555) 010-0111"), phones);
    }

    @Test
    public void sendWaitsForAnEmailOrPhoneNumber() {
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        EditText field = nth(screen.getWindow().getDecorView(), EditText.class, 0);
        View send = screen.findViewById(R.id.bt_send_instructions);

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
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();

        resetWith(reset, "", "NewSecret-456", "NewSecret-456");
        assertEquals("The PIN is not valid.", awaitDialog());
        closeDialog();
        resetWith(reset, "123456", "newsecret", "newsecret");
        assertEquals("The password must have at least 8 characters, with upper and lower case letters, a number and a symbol.",
                awaitDialog());
        closeDialog();
        resetWith(reset, "123456", "NewSecret-456", "NewSecret-457");
        assertEquals("The passwords do not match.", awaitDialog());
        closeDialog();
        assertTrue(invitationRequests().isEmpty());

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
        return backend.requests().stream().filter(r -> r.path.startsWith("invitations"))
                .map(Object::toString).collect(Collectors.toList());
    }

    private List<JsonObject> posted() {
        return backend.requests().stream()
                .filter(r -> r.method.equals("POST") && r.path.equals("invitations"))
                .map(r -> JsonParser.parseString(r.body).getAsJsonObject())
                .collect(Collectors.toList());
    }
}
