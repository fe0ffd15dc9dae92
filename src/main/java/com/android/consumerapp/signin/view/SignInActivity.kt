/*
 * Drives sign-in as a chain of LiveData callbacks on two view models. SignInViewModel answers the
 * token, identity and agreement requests, and AppExperienceViewModel answers the asset and device
 * ones. Each handler starts the next request. userAccount holds the account being built the whole
 * time, and isSignInComplete decides whether onDestroy keeps it. A failure at any step except the
 * asset and device lookups clears the account and shows a dialog.
 */
package com.android.consumerapp.signin.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.alerts.ui.AlertDialogFragment
import app.analytics.AnalyticsManager
import app.cache.PrefsStore
import app.config.AppConfig
import app.databinding.OnboardingFormBinding
import app.pelritro.PelriTroKeys
import app.util.CommonUtils
import app.util.ViewUtils
import com.android.consumerapp.HelpActivity
import com.android.consumerapp.appexperience.AppExperienceController
import com.android.consumerapp.appexperience.AppExperienceViewModel
import com.android.consumerapp.core.exception.ApiErrorException
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.core.exception.MaxAccountLimitException
import com.android.consumerapp.core.extensions.failure
import com.android.consumerapp.core.extensions.observe
import com.android.consumerapp.core.model.AssetsCollection
import com.android.consumerapp.core.model.user.UserPreferences
import com.android.consumerapp.eula.SetupEulaActivity
import com.android.consumerapp.eula.model.EulaResponseModel
import com.android.consumerapp.forgotPassword.ForgotPasswordActivity
import com.android.consumerapp.home.view.HomeActivity
import com.android.consumerapp.signin.model.ActiveDevice
import com.android.consumerapp.signin.model.Identity
import com.android.consumerapp.signin.model.UserToken
import com.android.consumerapp.signin.viewmodel.SignInViewModel
import com.android.consumerapp.signup.model.LoginFailure
import com.android.consumerapp.signup.view.SignupStepOneActivity
import com.android.consumerapp.vehicleRecovery.view.VehicleRecoveryActivity
import com.spireon.kahu.R

/**
 * Sign-in screen. The credentials become the current account's Basic header, which fetches the
 * user token; the identity, assets, device and user agreement follow, each answer starting the
 * next step. An accepted agreement stores and selects the account and opens home; an open one goes
 * to the agreement screen, which finishes the same way.
 */
class SignInActivity : SignInBaseActivity(), View.OnClickListener, View.OnTouchListener {

    /**
     * viewModels() scopes both view models to this activity's store, so they survive recreation
     * and keep their live data for the new instance.
     */
    private val viewModel: SignInViewModel by viewModels()
    private val appExperienceViewModel: AppExperienceViewModel by viewModels()
    private lateinit var binding: OnboardingFormBinding
    private lateinit var appExperience: AppExperienceController

    /**
     * Set by SignInActivityInjector; the instance made here serves until then.
     */
    @JvmField
    var dialog: AlertDialogFragment = AlertDialogFragment()

    /**
     * Starts false, so the first tap on the eye icon reveals the password.
     */
    private var isPasswordHidden = false

    /**
     * Set once the account is handed on (home or agreement screen). Until then onDestroy drops the
     * account being signed in.
     */
    private var isSignInComplete = false

    companion object {
        /**
         * Launches with a plain intent and no flags, so sign-in opens on top of the caller.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, SignInActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_signin)
        setupToolbar(binding.toolbarInclude.toolbar, "", R.drawable.ic_arrow_back_onboarding)
        binding.setClickHandler(this)
        binding.setTouchListener(this)
        // The listener ignores which field fired it, so GO or DONE from any bound field clicks
        // footerText instead of calling onSignInClicked directly.
        binding.setEditorActionListener { _, actionId, _ -> onPasswordEditorAction(actionId) }
        // Set before the observers are registered, because the asset and device callbacks use it.
        appExperience = AppExperienceController(appExperienceViewModel, this)

        // The biometric choice is offered only where the device supports it.
        binding.contentContainer.visibility =
            if (CommonUtils.isBiometricAvailable(this)) View.VISIBLE else View.GONE
        // The switch starts at the stored choice; onEulaSuccess saves it back only when the
        // container is visible.
        binding.switchToggle.isChecked = preferences.isBiometricAuthEnabled

        // Token and identity errors arrive through loginFailure, while the base failure live data
        // is handled as an agreement failure.
        with(viewModel) {
            observe(tokenResult, ::onTokenSuccess)
            observe(identityResult, ::onLoginSuccess)
            observe(eulaResult, ::onEulaSuccess)
            observe(loginFailure, ::handleFailure)
            failure(failure, ::onEulaFailure)
        }
        // Asset and device answers come from the app-experience view model and carry the chain
        // from the identity step to the agreement step.
        with(appExperienceViewModel) {
            observe(assetsCollection, ::onAssetSuccess)
            observe(activeDevice, ::onDeviceSuccess)
            failure(assetFailure, ::onAssetFailure)
            failure(deviceFailure, ::onDeviceFailure)
        }
    }

    override fun onStart() {
        super.onStart()
        AnalyticsManager.getInstance().trackPage("SCREEN_SIGN_IN")
    }

    override fun onDestroy() {
        // The flag is raised before cancelling, so a token result or agreement fetch that still
        // arrives is dropped by the isActivityDestroyed checks.
        isActivityDestroyed = true
        viewModel.cancelAll()
        // Leaving before the account reaches home or the agreement screen drops it, so it does not
        // stay as the manager's current account.
        if (!isSignInComplete) {
            clearSession()
        }
        dialog.dismissProgress()
        super.onDestroy()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnSignIn -> onSignInClicked()
            R.id.txtForgotPassword -> startActivity(Intent(this, ForgotPasswordActivity::class.java))
            R.id.txtSignUp -> startActivity(Intent(this, SignupStepOneActivity::class.java))
            R.id.txtHelp -> startActivity(Intent(this, HelpActivity::class.java))
        }
    }

    /**
     * Touches on the password field's end drawable toggle the password visibility.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (v.id == R.id.edPwd && event.action == MotionEvent.ACTION_UP) {
            // The password is read from emailInput, as in validateInputs, so the eye icon toggles
            // that field.
            val field = binding.emailInput
            // A field without an end drawable leaves the touch unhandled.
            val drawable = field.compoundDrawables[2] ?: return false
            // Example: with right 1000 and a 48-pixel icon, rawX of 856 or more toggles.
            if (event.rawX >= field.right - 3 * drawable.bounds.width()) {
                togglePasswordVisibility(field)
                return true
            }
        }
        return false
    }

    private fun onPasswordEditorAction(actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
            binding.footerText.performClick()
            return true
        }
        return false
    }

    private fun togglePasswordVisibility(editText: EditText) {
        // The flag is read before it flips. From false, the first tap shows the text with
        // ic_show_password; the second masks it again with ic_hide_password.
        val hidden = isPasswordHidden
        editText.transformationMethod = if (hidden) PasswordTransformationMethod.getInstance()
            else HideReturnsTransformationMethod.getInstance()
        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
            if (hidden) R.drawable.ic_hide_password else R.drawable.ic_show_password, 0)
        editText.requestFocus()
        editText.setSelection(editText.text?.length ?: 0)
        isPasswordHidden = !isPasswordHidden
    }

    /**
     * Username (trimmed) and password must both be filled in; the first empty one shows its
     * message.
     */
    private fun validateInputs(): Boolean {
        // The username is read from passwordInput and trimmed. The password from emailInput is not
        // trimmed, so a password of spaces passes and keeps its spaces.
        if (binding.passwordInput.text.toString().trim().isEmpty()) {
            showFieldError(R.string.please_enter_a_valid_username, binding.passwordInput)
            return false
        }
        if (binding.emailInput.text.toString().isEmpty()) {
            showFieldError(R.string.please_enter_a_valid_password, binding.emailInput)
            return false
        }
        return true
    }

    private fun onSignInClicked() {
        if (!validateInputs()) return
        AnalyticsManager.getInstance().trackEvent("TAP_BUTTON_SIGN_IN")
        ViewUtils.hideKeyboardFromFocus(this)
        // As on sign-up, a biometric session left behind without a login is cleared first.
        if (!preferences.getBooleanOrDefault("is_logged_in", false) &&
            preferences.getBooleanOrDefault("is_biometric_session", false)) {
            AnalyticsManager.getInstance().trackEvent("CLEAN_UP_STORED_BIOMETRIC_SESSION")
            CommonUtils.clearUserSession(this)
        }
        dialog.showProgress(this, getString(R.string.loading))
        // The new account becomes the manager's current account, so its header and later its
        // token go with the requests below.
        userAccount = userAccountManager.createAccount(
            binding.passwordInput.text.toString().trim(), binding.emailInput.text.toString())
        val authHeader = userAccountManager.getAuthorizationHeader()
        // The same header is given to the view model for its later calls and used for the token
        // request.
        viewModel.setAuthHeader(authHeader)
        viewModel.fetchToken(authHeader)
    }

    private fun onTokenSuccess(token: UserToken?) {
        // A null token or a destroyed screen ends the chain here, and progress is left as it is.
        if (token == null || isActivityDestroyed) return
        // After clearSession, userAccount is null: the ?. call skips the token, but login still
        // runs.
        userAccount?.token = token.token
        viewModel.login()
    }

    /**
     * Login counts only when the identity carries an account id; the account then takes the
     * identity and asks for its assets and device.
     */
    private fun onLoginSuccess(identity: Identity?) {
        // A null identity is ignored and progress keeps showing. A missing account or account id
        // ends the attempt with an error on the username field.
        if (identity == null) return
        val account = userAccount
        val accountId = identity.account?.id
        if (account == null || accountId == null) {
            dialog.dismissProgress()
            clearSession()
            showFieldError(R.string.error_signing_in, binding.passwordInput)
            return
        }
        account.identity = identity
        account.isPrimaryAccount = true
        account.isSelected = true
        account.dateCreated = identity.account?.dateCreated
        // Takes the same account id that passed the null check above.
        account.uniqueIdentifier = accountId
        // As sign-up leaves a new account: push alerts on, the default speed, the alert settings
        // filled in from the server when the settings screen fetches them.
        account.preferences = account.preferences ?: UserPreferences(true, emptyList(), AppConfig.INSTANCE.maxSpeedMph, 0L, arrayListOf())
        AnalyticsManager.getInstance().identifyUser(account)
        // The next step arrives through the asset observers registered in onCreate.
        appExperience.onAccountUpdated(account)
    }

    /**
     * A first asset with a device id goes on to the device lookup, whose answer continues sign-in.
     */
    private fun onAssetSuccess(data: AssetsCollection?) {
        appExperience.onAssetResponse(data)
        // Reloaded from the manager's current account after the controller has handled the assets,
        // so the later steps work on that object.
        userAccount = userAccountManager.getCurrentAccount()
        // Fetches the agreement at once only when there is no first asset or it has no device id.
        // Empty content gives null from firstOrNull, and isNullOrEmpty is true for null. With a
        // device id, the chain waits for onDeviceSuccess or onDeviceFailure.
        if (data?.content?.firstOrNull()?.instrumentationRef?.deviceId.isNullOrEmpty()) {
            fetchEula()
        }
    }

    private fun onAssetFailure(failure: Failure?) {
        appExperience.onAssetFailure(failure)
        logAnalyticsEvent("GET_ASSET_FAIL", null, failure)
        // An asset failure is logged but does not end sign-in; the agreement is fetched anyway.
        fetchEula()
    }

    private fun onDeviceSuccess(device: ActiveDevice?) {
        appExperience.onDeviceResponse(device)
        logAnalyticsEvent("GET_DEVICE_SUCCESS", device, null)
        fetchEula()
    }

    private fun onDeviceFailure(failure: Failure?) {
        appExperience.onDeviceFailure(failure)
        logAnalyticsEvent("GET_DEVICE_FAIL", null, failure)
        // Like a successful lookup, a device failure still goes on to the agreement.
        fetchEula()
    }

    private fun fetchEula() {
        // Answers arriving after onDestroy start no agreement request.
        if (isActivityDestroyed) return
        viewModel.fetchEulaAgreement()
    }

    /**
     * An agreement not yet accepted goes to the agreement screen, which stores the account once
     * accepted. Otherwise the account is stored and selected here and home (or vehicle recovery
     * for a wire-free device) opens.
     */
    private fun onEulaSuccess(data: EulaResponseModel?) {
        // Progress is dismissed first, so no return below leaves a spinner behind.
        dialog.dismissProgress()
        // Without an account or data, nothing more happens and the form stays as filled in.
        val account = userAccount ?: return
        if (data == null) return
        val eula = data.content.firstOrNull()
        // Only an agreement with an id that is not accepted goes to the agreement screen. Empty
        // content or a null id counts as nothing to accept.
        if (eula?.id != null && !eula.accepted) {
            account.invitationId = eula.id
            account.setIsShowContactInfoDialog(true)
            val intent = Intent(this, SetupEulaActivity::class.java)
            // The agreement's content goes as the url extra, with NONE's ordinal as caller_id and
            // is_verify_user_info set to true.
            intent.putExtra("url", eula.content)
            intent.putExtra("caller_id", PelriTroKeys.AccountAction.NONE.ordinal)
            intent.putExtra("is_verify_user_info", true)
            startActivity(intent)
            // Marked complete before finish, so onDestroy does not clear the account the agreement
            // screen goes on with.
            isSignInComplete = true
            finish()
            return
        }
        account.setIsShowContactInfoDialog(true)
        try {
            // Signing in again to an account already stored updates it instead of adding it.
            if (userAccountManager.getAccounts()?.contains(account) == true) {
                userAccountManager.saveAccount(account)
            } else {
                userAccountManager.addAccount(account)
            }
            userAccountManager.selectAccount(account)
        } catch (e: MaxAccountLimitException) {
            dialog.showMessage(this, getString(R.string.max_account_limit_reached))
            return
        } catch (e: ApiErrorException) {
            dialog.showMessage(this, e.errorMessage)
            return
        }
        // Once stored and selected, the account is no longer held as the manager's current
        // account.
        userAccountManager.replaceCurrentAccount(null)
        // The switch is saved only when it was shown, so devices without biometrics keep their
        // stored setting.
        if (binding.contentContainer.visibility == View.VISIBLE) {
            preferences.setBiometricAuthEnabled(binding.switchToggle.isChecked)
        }
        PrefsStore.Companion.putBoolean("is_logged_in", true, this)
        sendWidgetUpdateBroadcasts()
        val intent = if (account.hasWireFreeDevice()) Intent(this, VehicleRecoveryActivity::class.java)
            else Intent(this, HomeActivity::class.java)
        // NEW_TASK together with CLEAR_TASK empties the back stack, so back from home or vehicle
        // recovery does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("is_verify_user_info", true)
        intent.putExtra("USER_ACCOUNT", account)
        // Set before finish, so onDestroy keeps the stored account.
        isSignInComplete = true
        startActivity(intent)
        finish()
    }

    private fun onEulaFailure(failure: Failure?) {
        // An agreement failure also ends the attempt; showFailureDialog dismisses the progress.
        clearSession()
        showFailureDialog(failure)
    }

    /**
     * Code 1 is the token step and code 2 the identity step; both end the attempt.
     */
    private fun handleFailure(errorData: LoginFailure?) {
        dialog.dismissProgress()
        // A null LoginFailure only dismisses progress and keeps the account.
        if (errorData == null) return
        AnalyticsManager.getInstance().logError("LOGIN_FAIL")
        clearSession()
        showFailureDialog(errorData.failure)
    }

    /**
     * Network failures get the network dialog; server, unknown and invalid-credential failures
     * the invalid-credentials dialog; anything else the generic error.
     */
    private fun showFailureDialog(error: Failure?) {
        dialog.dismissProgress()
        // Progress is dismissed even when nothing is shown.
        if (error == null || isFinishing) return
        when (error) {
            is Failure.NetworkFailure -> dialog.showNetworkError(this)
            is Failure.ServerErrorState, is Failure.UnknownFailure, is Failure.InvalidCredentialsFailure ->
                dialog.showDialogWithListener(this, R.string.invalid_credentials,
                    R.string.invalid_credentials_message, R.string.try_again) { _: DialogInterface, _: Int ->
                    ViewUtils.requestFocusAndShowKeyboard(binding.emailInput)
                }
            else -> dialog.showCustomDialog(this, R.string.unspecified_error,
                R.string.unspecified_error_message, R.string.lbl_ok)
        }
    }

    private fun showFieldError(message: Int, editText: EditText) {
        if (isFinishing) return
        // The OK handler dismisses any progress still showing, then puts focus and the keyboard on
        // the field at fault.
        dialog.showDialogWithListener(this, 0, message, R.string.lbl_ok) { _: DialogInterface, _: Int ->
            dialog.dismissProgress()
            ViewUtils.requestFocusAndShowKeyboard(editText)
        }
    }

    /**
     * Drops the account being signed in, here and as the manager's current account.
     */
    private fun clearSession() {
        userAccount = null
        // Clearing the manager's current account too stops later requests from carrying this
        // account's header.
        userAccountManager.replaceCurrentAccount(null)
    }
}
