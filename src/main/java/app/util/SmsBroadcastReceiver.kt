/*
 * Handles the SMS Retriever broadcast for the user-consent flow. On success it takes the consent
 * intent from the extras and hands it to the listener, and on timeout it tells the listener. Other
 * statuses and actions are ignored.
 */
package app.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsBroadcastReceiver : BroadcastReceiver() {
    interface SmsRetrieverListener {
        fun onTimeout()
        fun onConsentIntentReceived(consentIntent: Intent?)
    }

    /**
     * Must be assigned before a broadcast arrives; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var smsBroadcastReceiverListener: SmsRetrieverListener

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == SmsRetriever.SMS_RETRIEVED_ACTION) {
            val extras = intent.extras
            // A broadcast without a status extra makes this cast throw.
            val smsRetrieverStatus = extras?.get(SmsRetriever.EXTRA_STATUS) as Status

            when (smsRetrieverStatus.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    // The typed getParcelable needs API 33; older versions use the untyped call
                    // with a safe cast, so a missing or non-Intent value arrives as null.
                    val consentIntent = if (Build.VERSION.SDK_INT >= 33) {
                        extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT, Intent::class.java)
                    } else {
                        extras.getParcelable<Parcelable>(SmsRetriever.EXTRA_CONSENT_INTENT) as? Intent
                    }
                    smsBroadcastReceiverListener.onConsentIntentReceived(consentIntent)
                }
                CommonStatusCodes.TIMEOUT -> {
                    smsBroadcastReceiverListener.onTimeout()
                }
            }
        }
    }
}
