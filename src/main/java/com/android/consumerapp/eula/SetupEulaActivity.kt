/*
 * Shows an end-user agreement as HTML in a WebView and, once the reader accepts, records
 * acceptance through EulaViewModel and moves on to the next screen. onCreate reads the launch
 * extras and, when the application reports it is not initialized, builds the WebView. A tap on the
 * action button calls acceptEula, which sends the request; onApiSuccess or onApiFailure then
 * handles the observed result. A single AlertDialogFragment is shared for the progress and error
 * dialogs across page loading, the request and its outcome. When subscription_info is set, the
 * button only closes the screen.
 */
package com.android.consumerapp.eula

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.pelritro.PelriTroKeys.AccountAction
import app.cache.PrefsStore
import com.android.consumerapp.ConsumerApplication
import com.android.consumerapp.account.view.MultiAccountActivity
import com.android.consumerapp.core.model.user.UserAccount
import com.android.consumerapp.eula.model.AcceptEulaRequestModel
import com.android.consumerapp.home.view.HomeActivity
import com.android.consumerapp.vehicleRecovery.view.VehicleRecoveryActivity
import com.spireon.kahu.R
import app.databinding.WebViewBinding2
import app.alerts.ui.AlertDialogFragment
import com.android.consumerapp.core.exception.ApiErrorException
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.core.exception.MaxAccountLimitException
import com.android.consumerapp.core.extensions.failure
import com.android.consumerapp.core.extensions.observe

class SetupEulaActivity : EulaInjectableActivity(), View.OnClickListener {

  private var isSubscriptionInfo = false

  private lateinit var binding: WebViewBinding2

  private var url: String? = null

  private var dialogs: AlertDialogFragment = AlertDialogFragment()

  private val viewModel: EulaViewModel by viewModels()

  private var scale = 1f

  private var eulaSignUp = true

  /**
   * Holds an AccountAction ordinal that selects the destination activity and decides whether the
   * accepted account is also selected.
   */
  private var callerId = AccountAction.NONE.ordinal

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.setContentView(this, R.layout.activity_eula)

    url = intent.getStringExtra("url")
    eulaSignUp = intent.getBooleanExtra("EULA_SIGN_UP", true)
    isSubscriptionInfo = intent.getBooleanExtra("subscription_info", false)
    callerId = intent.getIntExtra("caller_id", AccountAction.NONE.ordinal)

    binding.setClickListener(this)
    // Stays hidden unless setupWebView runs, which makes the container visible.
    binding.webContainer.visibility = View.INVISIBLE
    if (isSubscriptionInfo) {
      binding.actionButton.text = getString(R.string.dismiss)
      binding.actionButton.isEnabled = true
    }
    // The WebView is configured and loaded only when isInitialized is false; otherwise the
    // container stays invisible.
    if (!(application as ConsumerApplication).isInitialized) {
      setupWebView()
    }
    val viewModel = viewModel

    observe(viewModel.acceptance, ::onApiSuccess)
    failure(viewModel.error, ::onApiFailure)
  }

  @SuppressLint("SetJavaScriptEnabled")
  private fun setupWebView() {
    binding.webView.webViewClient = EulaWebViewClient()
    binding.webView.settings.builtInZoomControls = true
    binding.webView.settings.displayZoomControls = false
    binding.webView.settings.javaScriptEnabled = true
    binding.webView.settings.setGeolocationEnabled(true)
    binding.webView.setButton(binding.actionButton)
    // Starts at 1f and is replaced by the display density, for example 2.0 on an xhdpi screen,
    // before being handed to the WebView.
    scale = resources.displayMetrics.density

    binding.webView.setScale(scale)
    binding.webContainer.visibility = View.VISIBLE

    // The "url" extra is passed as the page content itself, rendered as text/html with no base
    // URL, rather than being fetched.
    binding.webView.loadDataWithBaseURL(null, url.toString(), "text/html", "UTF-8", null)
  }

  override fun onClick(v: View) {
    when (v.id) {
      // Outside subscription mode, a tap does nothing until the WebView reports scrolledToEnd.
      R.id.bt_accept_eula -> if (isSubscriptionInfo) {
        finish()
      } else {
        if (binding.webView.scrolledToEnd)
          acceptEula()
      }
    }
  }

  private fun acceptEula() {
    // Without an invitationId, no request is sent and no progress dialog appears.
    if (userAccount?.invitationId != null) {
      if (!isFinishing) {
        dialogs.showProgress(this, getString(R.string.please_wait))
      }
      val request = AcceptEulaRequestModel()
      request.ssaId = userAccount?.invitationId
      viewModel.acceptEula(request)
    }
  }

  private fun onApiSuccess(result: Boolean?) {
    dialogs.dismissProgress()
    // A null result only dismisses the progress dialog and leaves the user on this screen.
    if (result != null) {
      try {
        val currentUser = userAccountManager.currentAccount
        if (currentUser != null) {
          userAccountManager.addAccount(currentUser)

          /**
           * Check if intent has to handle AddAccount
           */
          if (callerId != AccountAction.ADD_ACCOUNT.ordinal) {
            userAccountManager.selectAccount(currentUser)
          }
        }
        var intent = Intent()
        when (callerId) {
          AccountAction.NONE.ordinal -> {
            PrefsStore.Companion.putBoolean("is_logged_in", true, this)
            // Accounts with a wire-free device go to vehicle recovery instead of the home screen.
            intent = if (currentUser?.hasWireFreeDevice() == true)
              Intent(this, VehicleRecoveryActivity::class.java)
            else
              Intent(this, HomeActivity::class.java)
            // Starts a fresh task and clears the old one, so nothing from the sign-in flow remains
            // on the back stack; the ADD_ACCOUNT branch below keeps the existing stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addVerifyUserExtra(intent, currentUser)
          }
          AccountAction.ADD_ACCOUNT.ordinal -> {
            intent = Intent(this, MultiAccountActivity::class.java)
            addVerifyUserExtra(intent, currentUser)
          }
          AccountAction.ADD_SELECT_ACCOUNT.ordinal -> {
            intent = Intent(this, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addVerifyUserExtra(intent, currentUser)
          }
        }

        intent.putExtra("EULA_SIGN_UP", eulaSignUp)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("USER_ACCOUNT", currentUser)

        Intent().putExtra("USER_ACCOUNT", currentUser)

        intent.putExtra("USER_ACCOUNT", currentUser)
        startActivity(intent)
        finish()
        // Together with FLAG_ACTIVITY_NO_ANIMATION, this removes both the enter and exit
        // transitions.
        overridePendingTransition(0, 0)
      } catch (e: MaxAccountLimitException) {
        dialogs.showMessage(this, getString(R.string.max_account_limit_reached))
      } catch (e: ApiErrorException) {
        dialogs.showMessage(this, e.errorMessage)
      } catch (e: Exception) {
        dialogs.showMessage(this, getString(R.string.unspecified_error_message))
      }

    }
  }

  private fun onApiFailure(failure: Failure?) {
    dialogs.dismissProgress()
    failure?.let {
      // A network failure gets the dedicated network dialog; any other failure gets a generic
      // error dialog.
      if (it == Failure.NetworkFailure) {
        dialogs.showNetworkError(this@SetupEulaActivity)
      } else {
        dialogs.showCustomDialog(this, R.string.unspecified_error, R.string.unspecified_error_message, R.string.lbl_ok)
      }
    }
  }

  override fun onBackPressed() {
    //Not allow backPressed
  }

  override fun onDestroy() {
    // Runs on every destroy, including right after a successful hand-off, so the session is
    // cleared before super.onDestroy.
    isActivityDestroyed = true
    viewModel.resetState()
    clearSession()
    super.onDestroy()
  }

  private fun addVerifyUserExtra(intent: Intent, currentUser: UserAccount?) {
    // Copies is_verify_user_info only when the incoming intent has it set to true. It also flags
    // both the passed user and the manager's current account to show the contact-info dialog.
    if (this.intent != null && this.intent.extras != null && this.intent.extras!!.getBoolean("is_verify_user_info")) {
      intent.putExtra("is_verify_user_info", true)
      currentUser?.setIsShowContactInfoDialog(true)
      userAccountManager.currentAccount?.setIsShowContactInfoDialog(true)
    }
  }

  private fun clearSession() {
    // Drops the activity's account reference and replaces the manager's current account with null.
    userAccount = null
    userAccountManager.replaceCurrentAccount(null)
  }

  private inner class EulaWebViewClient : WebViewClient() {

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
      if (!this@SetupEulaActivity.isFinishing) {
        dialogs.showProgress(this@SetupEulaActivity, this@SetupEulaActivity.resources.getString(R.string.retrieving_eula))
      }
      super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(webview: WebView, url: String) {
      super.onPageFinished(webview, url)
      dialogs.dismissProgress()

      // The 500 ms delay gives the page time to lay out before its scroll range is measured.
      Handler(Looper.getMainLooper()).postDelayed({ checkScrollEnd(this@SetupEulaActivity) }, 500)
    }


    /**
     * Always returns true, so the WebView never navigates on its own. tel: links open the dialer,
     * http and https links are loaded explicitly, and any other scheme is ignored.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
      binding.webView.settings.setSupportZoom(true)
      binding.webView.settings.builtInZoomControls = true
      binding.webView.settings.displayZoomControls = false
      binding.webView.settings.setSupportZoom(true)
      binding.webView.settings.loadWithOverviewMode = true
      binding.webView.settings.useWideViewPort = true

      if (url.startsWith("tel:")) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
        this@SetupEulaActivity.startActivity(intent)
      } else if (url.startsWith("http:") || url.startsWith("https:")) {
        binding.webView.loadUrl(url)
      }

      return true
    }

    // Enables the accept button when the whole page already fits on screen
    private fun checkScrollEnd(activity: SetupEulaActivity) {
      val height = activity.binding.webView.height
      // Allows a 15-pixel slack. For example, with a height of 1000, a range of 1012 gives 997,
      // which enables the button; a range of 1020 gives 1005, which does not.
      if (activity.binding.webView.verticalScrollRange - 15 <= height) {
        activity.binding.actionButton.isEnabled = true
        activity.binding.webView.scrolledToEnd = true
      }
    }

    /**
     * Keeps the stored scale in step with user zooming and passes it back to the WebView.
     */
    override fun onScaleChanged(view: WebView, oldScale: Float, newScale: Float) {
      scale = newScale
      binding.webView.setScale(scale)
      super.onScaleChanged(view, oldScale, newScale)
    }
  }
}
