/*
 * Drives the forgot-PIN screen under Robolectric against a LocalBackend started fresh for each
 * test, reaching the screen from help, opening it directly, or opening it for result from sign-up
 * step two. Each test types an email or phone into the screen's first text field, taps send, then
 * checks the alert text and the JSON bodies the backend recorded for POSTs to invitations, in
 * request order. The sign-up test also plays the SMS retriever broadcast and the consent result,
 * so the texted PIN flows back into step two's field.
 */
package com.android.consumerapp.forgot;

import static com.android.consumerapp.Session.awaitDialog;
import static com.android.consumerapp.forgot.Views.closeDialog;
import static com.android.consumerapp.forgot.Views.nth;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.android.consumerapp.HelpActivity;
import com.android.consumerapp.Session;
import com.android.consumerapp.forgotPin.ForgotPinActivity;
import com.android.consumerapp.signup.view.SignupStepTwoActivity;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ForgotPinTest {

    /**
     * Holds the recorded requests and seeded data; setUp makes a new instance per test, so
     * posted() never sees an earlier test's requests.
     */
    private LocalBackend backend;

    @Before
    public void setUp() {
        backend = Session.startBackend();
    }

    @After
    public void tearDown() {
        // Runs after every test, even a failing one, so the backend is stopped before the next
        // setUp starts another.
        Session.stop(backend);
    }

    @Test
    public void emailFromHelpGetsTheNewPinMessage() {
        HelpActivity help = Session.open(HelpActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class));
        // Index 1 is the second Button in depth-first layout order; it must be the one that starts
        // the forgot-PIN screen for the cast below to hold.
        nth(help.getWindow().getDecorView(), Button.class, 1).performClick();
        // The cast fails unless the click started ForgotPinActivity.
        ForgotPinActivity screen = (ForgotPinActivity) Session.follow(help);

        send(screen, "sam.newman@example.com");

        assertEquals("A new PIN was sent to your email.", awaitDialog());
        // get(0) is the first invitation POST, so this checks the very request the send made.
        JsonObject sent = posted().get(0);
        assertEquals("FORGOT_PIN", sent.get("scenario").getAsString());
        assertEquals("sam.newman@example.com", sent.get("email").getAsString());
    }

    @Test
    public void withoutAPendingInvitationTheScreenSaysSo() {
        // A null intent opens the screen on its own, with no caller waiting for a result.
        ForgotPinActivity screen = Session.open(ForgotPinActivity.class, null);

        send(screen, "nobody@example.com");

        assertEquals("There is no pending invitation for this email.", awaitDialog());
        // Exactly one POST: an email with no pending invitation is not tried again in another
        // form, unlike the phone case below.
        assertEquals(1, posted().size());
    }

    @Test
    public void aPhoneNumberIsSentOnceMoreFormatted() {
        ForgotPinActivity screen = Session.open(ForgotPinActivity.class, null);

        send(screen, "5550100142");

        assertEquals("A new PIN was sent to your email.", awaitDialog());
        List<String> phones = posted().stream().map(b -> b.get("phone").getAsString()).collect(Collectors.toList());
        // Order matters: the raw digits go first and the parenthesised, dashed form second, and
        // the lists are equal only if both requests were made in that order.
        assertEquals(List.of("5550100142", "(555) 010-0142"), phones);
    }

    @Test
    public void fromSignUpStepTwoThePinTextedIsFilledIn() {
        // Step two gets a phone number in its user_email_id extra, the same number later sent from
        // the forgot screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignupStepTwoActivity.class)
                .putExtra("user_email_id", "5550100777");
        SignupStepTwoActivity stepTwo = Session.open(SignupStepTwoActivity.class, intent);
        stepTwo.findViewById(R.id.txtNoPin).performClick();
        // Kept so the forgot screen's result can be handed back to step two against the request
        // that started it.
        Intent forgotPin = Shadows.shadowOf(stepTwo).getNextStartedActivityForResult().intent;
        ForgotPinActivity screen = (ForgotPinActivity) Session.follow(stepTwo);

        send(screen, "5550100777");
        assertEquals("A new PIN was sent to your email.", awaitDialog());
        closeDialog();
        Intent consent = smsArrives(screen);
        // Answers the consent request with RESULT_OK and a message text; the screen has to pull
        // the digits out of the surrounding words.
        Shadows.shadowOf(screen).receiveResult(consent, Activity.RESULT_OK,
                new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your PIN is 482913. Do not share it."));
        // Going back finishes the screen, and the shadow then exposes the result code and intent
        // it set.
        screen.onBackPressed();

        ShadowActivity shadow = Shadows.shadowOf(screen);
        // The finished screen's result is delivered to step two by hand, matched to the intent
        // kept above.
        Shadows.shadowOf(stepTwo).receiveResult(forgotPin, shadow.getResultCode(), shadow.getResultIntent());
        // 482913 is the digit run in the message; edEmail holds it only if both screens passed it
        // through.
        assertEquals("482913", ((EditText) stepTwo.findViewById(R.id.edEmail)).getText().toString());
    }

    /** The SMS retriever's broadcast; the screen then asks the user's consent to read the text. */
    private static Intent smsArrives(Activity screen) {
        // The consent intent the screen is expected to launch; the test reads back whatever the
        // screen actually started.
        Intent consent = new Intent("com.google.android.gms.auth.api.phone.ACTION_USER_CONSENT");
        // Sent with SmsRetriever.SEND_PERMISSION and a SUCCESS status, so a receiver registered
        // under that permission treats it as a delivered message.
        screen.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent), SmsRetriever.SEND_PERMISSION);
        // Runs the receiver on the main looper so the screen has started the consent intent before
        // it is read back.
        ShadowLooper.idleMainLooper();
        // If the screen started nothing, getNextStartedActivityForResult returns null and this
        // line fails the test.
        return Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
    }

    private static void send(ForgotPinActivity screen, String emailOrPhone) {
        // The first EditText in depth-first layout order takes the email or phone.
        nth(screen.getWindow().getDecorView(), EditText.class, 0).setText(emailOrPhone);
        screen.findViewById(R.id.bt_send_instructions).performClick();
    }

    private List<JsonObject> posted() {
        // Only POSTs whose recorded path is exactly invitations count; each body is parsed as a
        // JSON object, and a body that is not one fails the test.
        return backend.requests().stream()
                .filter(r -> r.method.equals("POST") && r.path.equals("invitations"))
                .map(r -> JsonParser.parseString(r.body).getAsJsonObject())
                .collect(Collectors.toList());
    }
}
