/*
 * Open base activity that shares session handling with the screens extending it. On creation it
 * loads the current account and copies its vehicle details, then builds a biometric prompt whose
 * success clears the session flags and whose errors lead to a retry or logout dialog. On each
 * resume it re-authenticates when the application reports the SDK initialized and preferences
 * report an expired session, and otherwise it resets the SDK flag. Between onStart and onStop it
 * listens on a local broadcast for force-upgrade checks and shows or dismisses an update dialog,
 * and it also provides toolbar, snackbar and analytics helpers.
 */
package com.android.consumerapp.core.base

import account.AccountManager
import app.alerts.ui.AlertDialogFragment
import app.alerts.ui.SnackbarHelper
import app.analytics.AnalyticsManager
import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.cache.PrefsStore
import com.android.consumerapp.ConsumerApplication
import com.android.consumerapp.core.model.AssetData
import com.android.consumerapp.core.model.user.UserAccount
import com.android.consumerapp.signin.model.ActiveDevice
import com.android.consumerapp.widget.LklLargeAppWidget
import com.android.consumerapp.widget.LklSmallAppWidget
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.spireon.kahu.R
import app.config.AppConfig
import com.android.consumerapp.core.exception.Failure
import java.util.concurrent.Executor
import javax.inject.Inject
import app.util.CommonUtils
import app.util.IntentUtils
import app.util.ErrorFactory

@SuppressLint("Registered")
open class BaseConsumerActivity : HiltActivity() {
    @Inject
    lateinit var userAccountManager: AccountManager

    @Inject
    lateinit var preferences: PrefsStore
    /**
     * These three are assigned only in onCreate, so calling authenticateWithBiometrics before
     * onCreate throws an uninitialized-property exception.
     */
    private lateinit var executor: Executor
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo

    var userAccount: UserAccount? = null
    /**
     * Starts as an empty AssetData whose fields onCreate copies from the account's asset; the
     * private setter lets subclasses read it but not replace it.
     */
    protected var assetData: AssetData? = AssetData()
        private set

    /**
     * Holds the last biometric error dialog so that a later prompt or error can dismiss it before
     * showing something new.
     */
    var biometricDialog: AlertDialog? = null
        private set
    var isActivityDestroyed = false
    /**
     * The update dialog, which showUpdateDialog checks so that copies are not stacked.
     */
    private var dialog: AlertDialog? = null
    private var showBiometricPrompt = true
    val dialogBuilder = AlertDialogFragment()

    protected fun logAnalyticsEvent(event: String, activeDevice: ActiveDevice?, error: Failure?) {
        val analyticsManager = AnalyticsManager.getInstance()
        analyticsManager.setUserProperty("isWireFreeAccount",
            (userAccount?.hasWireFreeDevice() == true).toString())
        // Only the first device in content supplies features; a null device or an empty list gives
        // no features.
        val features =
            if (!activeDevice?.content.isNullOrEmpty()) activeDevice?.content?.get(0)?.features else ArrayList()
        val eventProps = HashMap<String, Any>()
        error?.let {
            val errorJson = Gson().toJson(ErrorFactory.toErrorBody(error))
            eventProps["errorBody"] = errorJson
        }
        // The key is added only when there is at least one feature, joined with commas, so
        // features "a" and "b" give "a,b".
        if (!features.isNullOrEmpty()) {
            eventProps["deviceFeatures"] = TextUtils.join(",", features)
        }
        analyticsManager.trackEventWithMap(
            event,
            eventProps
        )
    }


    fun authenticateWithBiometrics() {
        // The prompt is shown only if the user is logged in, biometric auth is enabled and
        // CommonUtils reports biometrics as available; in any other case the session flags are
        // cleared, the same result as a successful authentication.
        if (preferences.getBooleanOrDefault("is_logged_in",
                false) && preferences.isBiometricAuthEnabled) {
            if (CommonUtils.isBiometricAvailable(this)) {
                // Closes any open error dialog first, so a retry started from that dialog does not
                // leave the dialog open behind the prompt.
                biometricDialog?.dismiss()
                biometricPrompt.authenticate(promptInfo)
            } else {
                clearBiometricSession()
            }
        } else {
            clearBiometricSession()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userAccount = userAccountManager.getCurrentAccount()
        assetData?.color = userAccount?.asset?.color
        assetData?.make = userAccount?.asset?.make
        assetData?.year = userAccount?.asset?.year
        assetData?.model = userAccount?.asset?.model

        executor = ContextCompat.getMainExecutor(this)
        biometricPrompt = BiometricPrompt(this, executor,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int,
                                                   errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    // Lockouts and other errors are tracked under different events, and both then
                    // go to onBiometricError. Pressing the Cancel button also arrives here with a
                    // non-lockout code, so it too leads to the retry and logout dialog.
                    if (errorCode == BiometricPrompt.ERROR_LOCKOUT ||
                        errorCode == BiometricPrompt.ERROR_LOCKOUT_PERMANENT
                    ) {
                        AnalyticsManager.getInstance()
                            .trackEvent("BIOMETRIC_AUTHENTICATION_LOCKOUT")
                    } else {
                        AnalyticsManager.getInstance()
                            .trackEvent("BIOMETRIC_AUTHENTICATION_FAILED")
                    }
                    onBiometricError(errorCode)
                }

                override fun onAuthenticationSucceeded(
                    result: BiometricPrompt.AuthenticationResult,
                ) {
                    super.onAuthenticationSucceeded(result)
                    // Clearing the flags means the next onResume finds them false and does not
                    // prompt again.
                    clearBiometricSession()
                }
            })

        // Without required confirmation, passive biometrics such as face can finish without an
        // extra tap; the library needs the negative button text because device credentials are not
        // allowed here.
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.lbl_biometric_prompt_title))
            .setDescription(getString(R.string.lbl_biometric_prompt_desc))
            .setConfirmationRequired(false)
            .setNegativeButtonText(getString(R.string.cancel))
            .build()
    }

    /**
     * Open so subclasses can replace how errors are shown. Lockout codes get a dialog with logout
     * as the only choice, and other codes get retry and logout.
     */
    open fun onBiometricError(errorCode: Int) {
        biometricDialog?.dismiss()
        if (errorCode == BiometricPrompt.ERROR_LOCKOUT ||
            errorCode == BiometricPrompt.ERROR_LOCKOUT_PERMANENT) {
            // A dialog is shown only while the activity is neither finishing nor destroyed,
            // because showing one on a dead window can throw.
            if (!isFinishing && !isDestroyed) {
                AnalyticsManager.getInstance()
                    .trackEvent("BIOMETRIC_AUTHENTICATION_LOCKOUT_SHOW_ALERT")
                biometricDialog = dialogBuilder.showDialogWithButton(this,
                    R.string.lbl_biometric_error_dialog_title,
                    R.string.lbl_biometric_lockout_dialog_desc,
                    R.string.logout,
                    { _: DialogInterface, _: Int ->
                        AnalyticsManager.getInstance()
                            .trackEvent("TAP_BIOMETRIC_AUTHENTICATION_FAILED_LOGOUT_OPTION")
                        CommonUtils.logout(this,
                            1)
                        // After logout, both home-screen widgets are sent an update broadcast.
                        sendWidgetUpdateBroadcasts()
                    })
            }
        } else {
            if (!isFinishing && !isDestroyed) {
                AnalyticsManager.getInstance()
                    .trackEvent("BIOMETRIC_AUTHENTICATION_FAILED_SHOW_ALERT")

                biometricDialog = dialogBuilder.showDialogWithListeners(this,
                    R.string.lbl_biometric_error_dialog_title,
                    R.string.lbl_biometric_error_dialog_desc,
                    R.string.retry,
                    R.string.logout,
                    { _: DialogInterface, _: Int ->
                        AnalyticsManager.getInstance()
                            .trackEvent("TAP_BIOMETRIC_AUTHENTICATION_FAILED_RETRY_OPTION")
                        // Retry runs the same checks as the first attempt, so a user who has
                        // meanwhile disabled biometrics or logged out gets no prompt.
                        authenticateWithBiometrics()
                    },
                    { _: DialogInterface, _: Int ->
                        AnalyticsManager.getInstance()
                            .trackEvent("TAP_BIOMETRIC_AUTHENTICATION_FAILED_LOGOUT_OPTION")
                        CommonUtils.logout(this,
                            1)
                        sendWidgetUpdateBroadcasts()
                    })
            }
        }
    }

    open fun clearBiometricSession() {
        (application as ConsumerApplication).isSdkInitialized = false
        preferences.isSessionExpired = false
    }

    protected fun setupToolbar(toolbar: Toolbar?, title: String, resId: Int) {
        setSupportActionBar(toolbar)

        val ab = supportActionBar
        ab?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(false)
            setDisplayShowTitleEnabled(true)
            this.title = title
        }
        toolbar?.setNavigationIcon(resId)
    }

    /**
     * Registered in onStart and unregistered in onStop, so it only acts while the activity is
     * visible. When no upgrade is needed, it closes any update dialog that is still showing.
     */
    open val forceUpgradeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when {
                isForceUpgradeRequired() -> {
                    showUpdateDialog()
                }
                dialog?.isShowing == true -> dialog?.dismiss()
            }
        }
    }

    open fun isAuthRequired(): Boolean {
        return (this.applicationContext as ConsumerApplication).isUpgradeRequired
    }

    fun isForceUpgradeRequired(): Boolean {
        // Both conditions must hold: the build is a debug build, and CommonUtils.isVersionOlder
        // returns true for the fixed version string and the app version.
        return AppConfig.INSTANCE.isDebugBuild && CommonUtils.isVersionOlder("6.12.0",
            AppConfig.INSTANCE.appVersion)
    }

    fun showUpdateDialog() {
        // Returns early while an update dialog is showing or while the activity is finishing, so
        // repeated broadcasts do not stack dialogs; a dialog that was dismissed earlier is
        // replaced by a new one.
        if (dialog != null && (dialog?.isShowing == true || isFinishing)) return
        when {
            // With telemetry enabled the user may choose "not now"; otherwise the only button
            // opens the store URL and finishes this activity.
            AppConfig.INSTANCE.isTelemetryEnabled -> {
                dialog = AlertDialogFragment().showDialogWithListeners(this, R.string.new_update,
                    R.string.message_new_version_available,
                    R.string.lbl_not_now,
                    R.string.get_the_update,
                    { _, _ ->
                        dismissDialog()
                    },
                    { _, _ ->
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.INSTANCE.storeUrl)))
                        finish()
                    })
            }
            else -> {
                dialog = AlertDialogFragment().showDialogWithButton(this, R.string.new_update,
                    R.string.message_new_version_available,
                    R.string.get_the_update,
                    { _,_ ->
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.INSTANCE.storeUrl)))
                        finish()
                    })
            }
        }

    }

    /**
     * Show SnackBar for the given error.
     */
    protected fun showSnackBarError(layout: View, error: Failure?,
                                    retryListener: View.OnClickListener? = null) {
        // InvalidCredentialsFailure shows a dialog instead of a snackbar, so snackBar is null for
        // that case and the safe call skips showing it.
        val snackBar: Snackbar? = when (error) {
            is Failure.NetworkFailure -> SnackbarHelper.showUnspecifiedError(this, layout, retryListener)

            is Failure.ServerErrorState -> SnackbarHelper.showError(this, layout, retryListener)

            is Failure.InvalidCredentialsFailure -> {
                SnackbarHelper.showAccountUpdated(this, AlertDialogFragment()) { dialog, _ -> dialog.dismiss() }
                null
            }

            else -> SnackbarHelper.showGenericError(this, layout, retryListener)
        }
        IntentUtils.styleSnackbar(this, snackBar)
        snackBar?.show()
    }

    protected fun showMessageSnackBar(layout: View?, message: String) {
        // A null layout shows nothing, because Snackbar.make needs a view to attach to.
        if (layout != null) {
            val snackBar = Snackbar.make(layout, message, Snackbar.LENGTH_SHORT)
            IntentUtils.styleSnackbar(this, snackBar)
            snackBar.show()
        }
    }

    open fun dismissDialog() {
        dialog?.dismiss()
    }

    override fun onDestroy() {
        // Set before super.onDestroy, so code that checks the flag during teardown already sees
        // true.
        isActivityDestroyed = true
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == android.R.id.home) {
            // The toolbar's Up arrow acts like Back; the superclass is still called and its result
            // is returned.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // A prompt needs both flags to be true. In every other case isSdkInitialized is reset to
        // false, so an expired session alone triggers no prompt until something sets the SDK flag
        // true again.
        if ((this.application as ConsumerApplication).isSdkInitialized && preferences.isSessionExpired) {
            authenticateWithBiometrics()
        } else {
            (application as ConsumerApplication).isSdkInitialized = false
        }
    }

    override fun onStart() {
        super.onStart()
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(forceUpgradeReceiver, IntentFilter("INTENT_CHECK_FORCE_UPGRADE"))
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(forceUpgradeReceiver)
    }

    fun sendWidgetUpdateBroadcasts() {
        // Explicit intents aimed at each widget provider with the standard update action, so only
        // these two receivers get the broadcast.
        val lklBigWidget = Intent(this, LklLargeAppWidget::class.java)
        val lklSmallWidget = Intent(this, LklSmallAppWidget::class.java)
        lklBigWidget.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        lklSmallWidget.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        sendBroadcast(lklBigWidget)
        sendBroadcast(lklSmallWidget)
    }
}
