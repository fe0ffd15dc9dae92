/*
 * Base activity that reads a one-time code from an SMS through the SMS User Consent API.
 * startOtpListening requests consent and registers a receiver. When the receiver reports a consent
 * intent, the activity launches it, and onActivityResult takes the message text from the result.
 * extractOtp keeps the first run of digits in that text and hands it to the subclass through
 * onOtpReceived. The receiver is unregistered in onStop and before each new registration.
 */
package com.android.consumerapp.core.base;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;

import app.analytics.AnalyticsManager;

import app.util.SmsBroadcastReceiver;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

public abstract class SmsOtpActivity extends BaseConsumerActivity {

    /**
     * Request code for the consent dialog; onActivityResult reads only results with this code and
     * passes every result on to super.
     */
    private final int requestCode = 100;
    private SmsBroadcastReceiver smsReceiver;

    public abstract void onOtpReceived(String otp);

    protected final void clearSavedOtp() {
        if (!isAuthRequired()) {
            getPreferences().putString("OTP_FROM_SMS", "");
        }
    }

    /**
     * Returns the first run of digits in the message, or an empty string
     */
    private String extractOtp(String message) {
        Regex regex = new Regex("([0-9]+)");
        String otp = "";
        // The search starts at index 0. For "Your code is 482913, valid 10 min" the match is
        // 482913; a message with no digits gives an empty string.
        MatchResult matchResult = regex.find(message, 0);
        if (matchResult != null) {
            otp = matchResult.getValue();
        }
        return otp;
    }

    /**
     * Initialize receiver
     */
    private void startSmsReceiver() {
        // Any earlier receiver is unregistered first, so repeated calls to startOtpListening do
        // not leave two receivers registered.
        stopSmsReceiver();

        smsReceiver = new SmsBroadcastReceiver();

        smsReceiver.setSmsBroadcastReceiverListener(new SmsBroadcastReceiver.SmsRetrieverListener() {
            @Override
            public void onConsentIntentReceived(Intent consentIntent) {
                if (consentIntent != null) {
                    // The consent intent opens the system dialog that lets the user share one
                    // message; its result comes back to onActivityResult under requestCode.
                    startActivityForResult(consentIntent, requestCode);
                }
            }

            @Override
            public void onTimeout() {
                // Consent dialog timeout, nothing needed
            }
        });

        IntentFilter filter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);

        // Only broadcasts from senders holding SmsRetriever.SEND_PERMISSION reach this receiver;
        // the null handler delivers them on the main thread.
        registerReceiver(
                smsReceiver,
                filter,
                SmsRetriever.SEND_PERMISSION,
                null
        );
    }

    //---------------------Requests the SMS user consent dialog----------------------------------------------------

    private void startSmsUserConsent() {
        final SmsRetrieverClient smsRetrieverClient = SmsRetriever.getClient(this);
        // A null sender accepts a message from any number. The listeners only record analytics
        // events.
        final Task<Void> task = smsRetrieverClient.startSmsUserConsent(null);
        task.addOnSuccessListener(aVoid -> onSmsReadSuccess(aVoid))
                .addOnFailureListener(e -> onSmsReadFail(e))
                .addOnCanceledListener(() -> onSmsReadCancel());
    }

    /**
     * Tracks that the consent request started
     */
    private static final void onSmsReadSuccess(Void unused) {
        AnalyticsManager.Companion.getInstance().trackEvent("SMS_AUTO_READ_SUCCESS");
    }

    /**
     * Tracks that the consent request failed
     */
    private static final void onSmsReadFail(Exception e) {
        AnalyticsManager.Companion.getInstance().trackEvent("SMS_AUTO_READ_FAIL");
    }

    /**
     * Tracks that the consent request was canceled
     */
    private static final void onSmsReadCancel() {
        AnalyticsManager.Companion.getInstance().trackEvent("SMS_AUTO_READ_CANCEL");
    }

    /**
     * Unregister safely
     */
    protected final void stopSmsReceiver() {
        if (smsReceiver != null) {
            try {
                // unregisterReceiver throws if the receiver is no longer registered, for example
                // after onStop has already removed it; that exception is swallowed.
                unregisterReceiver(smsReceiver);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Start the SMS user consent request & receiver
     */
    public final void startOtpListening() {
        //Requests the SMS user consent dialog
        startSmsUserConsent();
        //Listens for the retrieved SMS
        startSmsReceiver();
    }

    /**
     * Activity result (Consent dialog)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful consent result with data is read here. When the message is missing,
        // the OTP passed on stays an empty string.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK && data != null) {
            String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);

            String otp = "";

            if (message != null) {
                otp = extractOtp(message);
            }

            onOtpReceived(otp);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Clean up
     */
    @Override
    protected void onStop() {
        stopSmsReceiver();
        super.onStop();
    }

}
