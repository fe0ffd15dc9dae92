/*
 * Screen where a user asks for a PIN reset by entering an e-mail address or a phone number. A text
 * watcher enables the submit button only for valid input, and the send click checks the input
 * again, shows progress, builds a ForgotPinRequestModel and hands it to ForgotPinViewModel,
 * starting SMS OTP listening for phone input when the caller asks for it. Results come back
 * through the success and failure LiveData observed in onCreate. A failed phone request is resent
 * once with a formatted number before an error dialog appears. The digitsEntered and submitPending
 * flags carry state between submit, the result handlers and onBackPressed, which picks the result
 * code returned to the caller.
 */
package com.android.consumerapp.forgotPin;

import app.analytics.AnalyticsManager;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.databinding.LoginFormBinding2;

import app.cache.PrefsStore;

import com.android.consumerapp.HelpActivity;
import com.android.consumerapp.core.base.SmsOtpActivity;
import com.android.consumerapp.forgotPin.model.ForgotPinRequestModel;

import com.android.consumerapp.core.exception.Failure;

import com.android.consumerapp.core.extensions.LiveDataObserver;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Lazy;
import kotlin.Unit;

import app.alerts.ui.AlertDialogFragment;

import app.util.CommonUtils;
import app.util.ViewUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

public final class ForgotPinActivity extends SmsOtpActivity implements View.OnClickListener {
  /**
   * Shared helper for the progress, error and success dialogs; onCreate creates it, and getDialog
   * throws if it is read before then.
   */
  public AlertDialogFragment dialog;

  /**
   * Read only through getViewModel; the ForgotPinViewModel is created on first access.
   */
  private final Lazy viewModel;

  /**
   * Null until onCreate binds the layout; every access checks it and throws an
   * uninitialized-property exception if it is used earlier.
   */
  private LoginFormBinding2 binding;

  /**
   * Set when a reset succeeds for digits-only input and cleared when a phone submission starts OTP
   * listening; onBackPressed reads it to choose RESULT_OK.
   */
  private boolean digitsEntered;

  /**
   * True once the single formatted-phone resend has been made; only a successful response clears
   * it, so until then any further failure goes straight to the error dialog.
   */
  private boolean submitPending;

  private final TextView.OnEditorActionListener editorActionListener;

  private final TextWatcher textWatcher;

  public ForgotPinActivity() {
    Function0<ViewModelProvider.Factory> action = () -> {
      ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
      Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
      return factory;
    };
    // The view model lives in this activity's ViewModelStore and is built by the default factory
    // with the default creation extras, so it survives configuration changes.
    this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ForgotPinViewModel.class), () -> {
          ViewModelStore store = getViewModelStore();
          Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
          return store;
        }, action, () -> {
          Function0<androidx.lifecycle.viewmodel.CreationExtras> action2 = null;
          androidx.lifecycle.viewmodel.CreationExtras decide = null;
          if (action2 != null) {
            decide = action2.invoke();
            if (decide != null)
              return decide;
          }
          androidx.lifecycle.viewmodel.CreationExtras creationExtras = this.getDefaultViewModelCreationExtras();
          Intrinsics.checkNotNullExpressionValue(creationExtras, "this.defaultViewModelCreationExtras");
          return creationExtras;
        });

    this.editorActionListener = (v, actionId, event) -> onEditorAction(this, v, actionId, event);

    // Enables the submit button only for a valid phone number or e-mail address.
    this.textWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(s, "s");
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!checkPhone(ForgotPinActivity.this, (s != null) ? s : "") && !checkEmail(ForgotPinActivity.this, (s != null) ? s : "")) {
          LoginFormBinding2 loginFormBinding2 = binding;
          // This throws when onCreate has not yet set the binding; the same guard comes before
          // every binding access in this class.
          if (loginFormBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            loginFormBinding2 = null;
          }
          loginFormBinding2.submitButton.setEnabled(false);
          LoginFormBinding2 loginFormBinding22 = binding;
          if (loginFormBinding22 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            loginFormBinding22 = null;
          }
          loginFormBinding22.submitButton.setBackgroundResource(com.spireon.kahu.R.drawable.button_border_disable);
        } else {
          LoginFormBinding2 loginFormBinding2 = binding;
          if (loginFormBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            loginFormBinding2 = null;
          }
          loginFormBinding2.submitButton.setEnabled(true);
          LoginFormBinding2 loginFormBinding22 = binding;
          if (loginFormBinding22 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            loginFormBinding22 = null;
          }
          loginFormBinding22.submitButton.setBackgroundResource(com.spireon.kahu.R.drawable.button_border_enable);
        }
      }
    };
  }

  /**
   * actionId 2 is EditorInfo.IME_ACTION_GO: it clicks the submit button and consumes the event,
   * while other actions return false so their default handling runs.
   */
  private static final boolean onEditorAction(ForgotPinActivity this$0, TextView v, int actionId, KeyEvent event) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    if (actionId == 2) {
      LoginFormBinding2 loginFormBinding2 = this$0.binding;
      if (loginFormBinding2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        loginFormBinding2 = null;
      }
      loginFormBinding2.submitButton.performClick();
      return true;
    }
    return false;
  }

  private final ForgotPinViewModel getViewModel() {
    return (ForgotPinViewModel) this.viewModel.getValue();
  }

  private final void handleApiFailureForgotPin(Failure forgotPinFailure) {
    // Listening stops on every failure, and the formatted resend below does not restart it.
    stopSmsReceiver();
    // A phone number is sent once more in its formatted form before an error is shown.
    if (!this.submitPending) {
      Pattern pattern = Patterns.PHONE;
      LoginFormBinding2 loginFormBinding2 = this.binding;
      if (loginFormBinding2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        loginFormBinding2 = null;
      }
      Matcher matcher = pattern.matcher(String.valueOf(loginFormBinding2.edEmailPhone.getText()));
      // Only input matching Patterns.PHONE is retried; for example "555 123 4567" is resent once
      // as CommonUtils.formatPhoneNumber returns it, with the progress dialog left up and the
      // result coming back through the same observers. An e-mail never matches, so it goes
      // straight to the dialog.
      if (matcher.matches()) {
        this.submitPending = true;
        ForgotPinRequestModel model = new ForgotPinRequestModel();
        LoginFormBinding2 loginFormBinding22 = this.binding;
        if (loginFormBinding22 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          loginFormBinding22 = null;
        }
        model.setPhone(CommonUtils.formatPhoneNumber(String.valueOf(loginFormBinding22.edEmailPhone.getText()), this));
        getViewModel().submitForgotPin(model);
        return;
      }
    }
    // Error path: progress is dismissed first, then the dialog is chosen by failure type.
    AlertDialogFragment alertDialog = getDialog();
    alertDialog.dismissProgress();
    if (forgotPinFailure instanceof Failure.ServerErrorState) {
      // Status 409 shows the no-pending-invitation message; every other server status shows the
      // general error.
      if (((Failure.ServerErrorState) forgotPinFailure).getStatusCode() == 409) {
        AlertDialogFragment dialog2 = getDialog();
        ForgotPinActivity forgotPinActivity1 = this;
        dialog2.showDialogWithListener(forgotPinActivity1, com.spireon.kahu.R.string.lbl_dialog_title_error, com.spireon.kahu.R.string.no_pending_invitation_for_this_email, com.spireon.kahu.R.string.try_again, (dialog, which) -> onPendingInvitationDismiss(this, dialog, which));
      } else {
        AlertDialogFragment dialog1 = this.getDialog();
        ForgotPinActivity forgotPinActivity = this;
        dialog1.showDialogWithListener(forgotPinActivity, com.spireon.kahu.R.string.lbl_dialog_title_error, com.spireon.kahu.R.string.error_message_general, com.spireon.kahu.R.string.try_again, (dialog, which) -> onGeneralErrorDismiss(this, dialog, which));
      }
    } else if (forgotPinFailure instanceof Failure.NetworkFailure) {
      // The network-error dialog gets no listener here, so the keyboard is not reopened when it
      // closes.
      AlertDialogFragment dialog1 = getDialog();
      ForgotPinActivity forgotPinActivity2 = this;
      dialog1.showNetworkError(forgotPinActivity2);
    } else {
      // Any other Failure subtype falls back to the general error message.
      AlertDialogFragment dialog1 = getDialog();
      ForgotPinActivity forgotPinActivity3 = this;
      dialog1.showDialogWithListener(forgotPinActivity3, com.spireon.kahu.R.string.lbl_dialog_title_error, com.spireon.kahu.R.string.error_message_general, com.spireon.kahu.R.string.try_again, (dialog, which) -> onUnknownErrorDismiss(this, dialog, which));
    }
  }

  /**
   * All three error-dialog listeners do the same thing: reopen the keyboard for the focused view
   * so the user can edit the input and retry.
   */
  private static final void onPendingInvitationDismiss(ForgotPinActivity this$0, DialogInterface dialog, int which) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    ViewUtils.INSTANCE.showKeyboardForFocus(this$0);
  }

  private static final void onGeneralErrorDismiss(ForgotPinActivity this$0, DialogInterface dialog, int which) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    ViewUtils.INSTANCE.showKeyboardForFocus(this$0);
  }

  private static final void onUnknownErrorDismiss(ForgotPinActivity this$0, DialogInterface dialog, int which) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    ViewUtils.INSTANCE.showKeyboardForFocus(this$0);
  }

  /**
   * Clearing submitPending lets a later failure make the formatted-phone resend again.
   */
  private final void handleApiSuccessForgotPin(Boolean response) {
    getDialog().dismissProgress();
    this.submitPending = false;
    LoginFormBinding2 loginFormBinding2 = this.binding;
    if (loginFormBinding2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      loginFormBinding2 = null;
    }
    // Input such as "5551234567" sets digitsEntered; an e-mail, or formatted input such as
    // "555-123-4567", fails isDigitsOnly and leaves the flag unchanged.
    if (TextUtils.isDigitsOnly(String.valueOf(loginFormBinding2.edEmailPhone.getText())))
      this.digitsEntered = true;
    AlertDialogFragment alertDialogFragment1 = getDialog();
    ForgotPinActivity forgotPinActivity2 = this;
    String message = getResources().getString(com.spireon.kahu.R.string.pin_reset_success_msg);
    Intrinsics.checkNotNullExpressionValue(message, "resources.getString(R.string.pin_reset_success_msg)");
    alertDialogFragment1.showOkMessage(forgotPinActivity2, com.spireon.kahu.R.string.lbl_dialog_title_success, message);
  }

  private final boolean isEmailValid(CharSequence email) {
    return CommonUtils.INSTANCE.matchesRegex("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$", email.toString());
  }

  private final boolean isPhoneValid(CharSequence phone) {
    // The phone rule lives in CommonUtils.isValidPhone10, but submitForgotPin uses Patterns.PHONE
    // to decide between phone and e-mail, so input meets both checks.
    return CommonUtils.INSTANCE.isValidPhone10(phone.toString());
  }

  private final void submitForgotPin(String emailOrPhone) {
    // Progress is shown only while the activity is not finishing; the request is sent either way.
    if (!isFinishing()) {
      AlertDialogFragment alertDialogFragment1 = getDialog();
      ForgotPinActivity forgotPinActivity2 = this;
      String string = getResources().getString(com.spireon.kahu.R.string.loading);
      Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.loading)");
      alertDialogFragment1.showProgress(forgotPinActivity2, string);
    }
    ForgotPinRequestModel forgotPinRequestModel = new ForgotPinRequestModel();
    // An e-mail contains @, which Patterns.PHONE does not accept, so it takes the else branch.
    if (Patterns.PHONE.matcher(emailOrPhone).matches()) {
      forgotPinRequestModel.setPhone(emailOrPhone);
      Intent intent = this.getIntent();
      boolean receiverUseActivityBased = false;
      if (intent != null)
        receiverUseActivityBased = intent.getBooleanExtra("START_SMS_RECEIVER", false);
      // The caller opts in with the START_SMS_RECEIVER extra, which is false when absent or when
      // there is no intent; clearing digitsEntered means onBackPressed reports RESULT_OK only
      // after this attempt succeeds.
      if (receiverUseActivityBased) {
        this.digitsEntered = false;
        startOtpListening();
      }
    } else {
      forgotPinRequestModel.setEmail(emailOrPhone);
    }
    // The result arrives through the LiveData observers attached in onCreate.
    getViewModel().submitForgotPin(forgotPinRequestModel);
  }

  /**
   * When the user taps OK, the listener dismisses any progress and then refocuses editText with
   * the keyboard open so the input can be corrected.
   */
  private final void showValidationError(int message, EditText editText) {
    AlertDialogFragment alertDialogFragment1 = getDialog();
    ForgotPinActivity forgotPinActivity2 = this;
    alertDialogFragment1.showDialogWithListener(forgotPinActivity2, 0, message, com.spireon.kahu.R.string.lbl_ok, (dialog, which) -> onValidationErrorOk(this, editText, dialog, which));
  }

  private static final void onValidationErrorOk(ForgotPinActivity this$0, EditText $editText, DialogInterface dialog, int which) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Intrinsics.checkNotNullParameter($editText, "$editText");
    this$0.getDialog().dismissProgress();
    ViewUtils.INSTANCE.requestFocusAndShowKeyboard($editText);
  }

  /**
   * Throws the uninitialized-property exception if onCreate has not yet called setDialog.
   */
  public final AlertDialogFragment getDialog() {
    AlertDialogFragment alertDialogFragment = this.dialog;
    if (alertDialogFragment != null)
      return alertDialogFragment;
    Intrinsics.throwUninitializedPropertyAccessException("dialog");
    return null;
  }

  public final void setDialog(AlertDialogFragment dialog) {
    Intrinsics.checkNotNullParameter(dialog, "<set-?>");
    this.dialog = dialog;
  }

  @Override
  public void onBackPressed() {
    Intent resultIntent = new Intent();
    Intent i = getIntent();
    boolean receiverUseActivityBased = false;
    if (i != null)
      receiverUseActivityBased = i.getBooleanExtra("START_SMS_RECEIVER", false);
    // -1 and 0 are RESULT_OK and RESULT_CANCELED. The result is OK, with an empty intent, only
    // when the caller asked for the SMS receiver and a digits-only reset succeeded; otherwise the
    // activity is cancelled and the launching intent is returned. Example: with the extra set to
    // true and a successful "5551234567" reset, the result is RESULT_OK.
    if (receiverUseActivityBased && this.digitsEntered) {
      setResult(-1, resultIntent);
    } else {
      setResult(0, getIntent());
    }
    finish();
    // Called right after finish so the slide-down exit replaces the default transition.
    overridePendingTransition(com.spireon.kahu.R.anim.no_anim, com.spireon.kahu.R.anim.slide_out_down);
    super.onBackPressed();
  }

  @Override
  public void onClick(View view) {
    Intrinsics.checkNotNullParameter(view, "view");
    int i = view.getId();
    // Only the send button and the support link are handled; clicks with any other id do nothing.
    if (i != com.spireon.kahu.R.id.bt_send_instructions) {
      if (i == com.spireon.kahu.R.id.txt_app_support) {
        AnalyticsManager.Companion.getInstance().trackEvent("TAP_ON_CUSTOMER_SUPPORT_FORGOT_PIN");
        startActivity(new Intent(this, HelpActivity.class));
      }
    } else {
      LoginFormBinding2 loginFormBinding2 = this.binding;
      if (loginFormBinding2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        loginFormBinding2 = null;
      }
      String emailOrPhone = String.valueOf(loginFormBinding2.edEmailPhone.getText());
      // Valid input hides the keyboard and submits the current field text; otherwise a validation
      // dialog asks for an e-mail or phone number.
      if (isEmailValid(emailOrPhone) || isPhoneValid(emailOrPhone)) {
        ViewUtils.INSTANCE.hideKeyboardFromFocus(this);
        LoginFormBinding2 loginFormBinding22 = this.binding;
        if (loginFormBinding22 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          loginFormBinding22 = null;
        }
        submitForgotPin(String.valueOf(loginFormBinding22.edEmailPhone.getText()));
      } else {
        LoginFormBinding2 loginFormBinding23 = this.binding;
        if (loginFormBinding23 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          loginFormBinding23 = null;
        }
        AppCompatEditText appCompatEditText = loginFormBinding23.edEmailPhone;
        Intrinsics.checkNotNullExpressionValue(appCompatEditText, "binding.edEmailPhone");
        int message = com.spireon.kahu.R.string.enter_email_or_phone;
        showValidationError(message, appCompatEditText);
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The binding is set first because the toolbar, the listeners and every handler read it.
    ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, com.spireon.kahu.R.layout.activity_forgot_pin);
    Intrinsics.checkNotNullExpressionValue(viewDataBinding, "setContentView(this, R.layout.activity_forgot_pin)");
    this.binding = (LoginFormBinding2)viewDataBinding;
    LoginFormBinding2 loginFormBinding2 = this.binding;
    if (loginFormBinding2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      loginFormBinding2 = null;
    }
    Toolbar toolbar = loginFormBinding2.toolbarInclude.toolbar;
    String str1 = getString(com.spireon.kahu.R.string.empty);
    Intrinsics.checkNotNullExpressionValue(str1, "this.getString(R.string.empty)");
    setupToolbar(toolbar, str1, com.spireon.kahu.R.drawable.ic_arrow_back_onboarding);
    // Overwrites any OTP stored by an earlier flow; onOtpReceived writes to the same key.
    PrefsStore pref = getPreferences();
    pref.putString("OTP_FROM_SMS", "");
    LoginFormBinding2 loginFormBinding22 = this.binding;
    if (loginFormBinding22 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      loginFormBinding22 = null;
    }
    loginFormBinding22.setClickHandler(this);
    LoginFormBinding2 loginFormBinding23 = this.binding;
    if (loginFormBinding23 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      loginFormBinding23 = null;
    }
    loginFormBinding23.edEmailPhone.addTextChangedListener(textWatcher);
    // The help link is shown by default and hidden only when the caller passes help_link_display
    // as false; visibility 0 is VISIBLE and 8 is GONE.
    boolean link = getIntent().getBooleanExtra("help_link_display", true);
    LoginFormBinding2 loginFormBinding24 = this.binding;
    if (loginFormBinding24 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      loginFormBinding24 = null;
    }
    loginFormBinding24.linkText.setVisibility(link ? 0 : 8);
    // The dialog is created before the observers are attached because both result handlers call
    // getDialog.
    setDialog(new AlertDialogFragment());
    ForgotPinViewModel viewModel = this.getViewModel();
    // Success goes to handleApiSuccessForgotPin and failure goes to handleApiFailureForgotPin,
    // both observed for this activity's lifecycle.
    LiveDataObserver.observe(this, viewModel.getSuccessLiveData(), success -> {
      onSuccess(this, success);
      return Unit.INSTANCE;
    });
    LiveDataObserver.failure(this, viewModel.getFailure(), failure -> {
      onFailure(this, failure);
      return Unit.INSTANCE;
    });
  }

  private static final boolean checkEmail(ForgotPinActivity this$0, CharSequence s) {
    return this$0.isEmailValid(s);
  }

  private static final boolean checkPhone(ForgotPinActivity this$0, CharSequence s) {
    return this$0.isPhoneValid(s);
  }

  private static final Unit onFailure(ForgotPinActivity this$0, Failure failure) {
    this$0.handleApiFailureForgotPin(failure);
    return Unit.INSTANCE;
  }

  private static final Unit onSuccess(ForgotPinActivity this$0, Boolean success) {
    this$0.handleApiSuccessForgotPin(success);
    return Unit.INSTANCE;
  }

  @Override
  protected void onDestroy() {
    // Marks the activity destroyed, resets the view model and detaches the watcher before
    // super.onDestroy runs.
    setActivityDestroyed(true);
    getViewModel().reset();
    LoginFormBinding2 loginFormBinding2 = this.binding;
    if (loginFormBinding2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      loginFormBinding2 = null;
    }
    loginFormBinding2.edEmailPhone.removeTextChangedListener(this.textWatcher);
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    Intrinsics.checkNotNullParameter(item, "item");
    int i = item.getItemId();
    // The toolbar Up arrow acts like Back, and super.onOptionsItemSelected still runs afterwards.
    if (i == android.R.id.home)
      onBackPressed();
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onResume() {
    LoginFormBinding2 loginFormBinding2 = this.binding;
    if (loginFormBinding2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      loginFormBinding2 = null;
    }
    // The field takes focus every time the screen resumes, not only on first creation.
    loginFormBinding2.edEmailPhone.requestFocus();
    super.onResume();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Logged on every start, so returning from HelpActivity records the page again.
    AnalyticsManager.Companion.getInstance().trackPage("SCREEN_FORGOT_PIN");
  }

  @Override
  public void onOtpReceived(String otp) {
    Intrinsics.checkNotNullParameter(otp, "otp");
    PrefsStore pref = getPreferences();
    // Only stores the code under OTP_FROM_SMS; nothing in this activity submits it.
    pref.putString("OTP_FROM_SMS", otp);
  }
}
