/*
 * Runs the forgot-password screen: the user types an e-mail address or phone number, the send
 * button enables once the text looks valid, and a tap validates it and submits a reset request
 * through the lazily created view model. Results come back through LiveData to the two adapter
 * objects, which call onApiSuccess or onApiFailure here. A failed phone request is resent once
 * with the number formatted, tracked by resendPending, which each new tap clears. On success an
 * all-digit entry opens the reset screen with any OTP caught from SMS, while an e-mail entry gets
 * a confirmation dialog.
 */
package com.android.consumerapp.forgotPassword;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelLazy;

import app.alerts.ui.AlertDialogFragment;
import app.analytics.AnalyticsManager;
import app.cache.PrefsStore;
import app.databinding.FormBinding2;
import com.android.consumerapp.core.exception.Failure;
import com.android.consumerapp.core.extensions.LiveDataObserver;
import app.util.CommonUtils;
import app.util.ErrorFactory;
import app.util.ViewUtils;

import com.android.consumerapp.HelpActivity;
import com.android.consumerapp.forgotPassword.model.ForgotPasswordRequestModel;
import com.android.consumerapp.forgotPassword.model.ForgotPasswordResponseModel;
import com.android.consumerapp.resetpassword.ResetPasswordActivity;
import com.google.gson.Gson;
import com.spireon.kahu.R;

import dagger.hilt.android.AndroidEntryPoint;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import java.util.HashMap;

/**
 * Handles forgot password.
 */
@AndroidEntryPoint
public final class ForgotPasswordActivity extends ForgotPasswordActivityBase implements View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * Set from the launching intent only when it carries this extra, and passed on to the reset
     * screen when true.
     */
    private boolean noSignInInstance;
    // Set once a failed phone request has been retried with the formatted number.
    private boolean resendPending;
    /**
     * Resolved on the first getViewModel call from this activity's store, default factory and
     * default creation extras, so the same view model is reused after recreation.
     */
    private final Lazy viewModel$delegate;
    public AlertDialogFragment dialog;
    private FormBinding2 binding;
    @javax.inject.Inject()
    public PrefsStore prefernces;
    private final TextWatcher textWatcher;
    
    public ForgotPasswordActivity() {
        super();
        viewModel$delegate = new ViewModelLazy<ForgotPasswordViewModel>(Reflection.getOrCreateKotlinClass(ForgotPasswordViewModel.class),
                new ViewModelStoreProvider(this), new DefaultFactoryProvider(this), new CreationExtrasProvider(null, this));
        textWatcher = new TextWatcher() {
            // Enables the send button only for a ten digit phone number or a valid e-mail address.
            @java.lang.Override()
            public void afterTextChanged(Editable editable) {
                // The watcher detaches itself while it runs and reattaches at the end, so a text
                // change made during the check cannot call it again.
                binding.etEmail.removeTextChangedListener(this);
                try {
                    // The length test uses the untrimmed editable and demands exactly ten
                    // characters, so 5551234567 enables the button; text that fails this and is
                    // not an e-mail address leaves it dimmed at half alpha and disabled.
                    if (Patterns.PHONE.matcher(String.valueOf(binding.etEmail.getText()).trim()).matches() && editable.length() == 10) {
                        binding.btSendInstructions.setAlpha(1.0F);
                        binding.btSendInstructions.setEnabled(true);
                    } else if (Patterns.EMAIL_ADDRESS.matcher(String.valueOf(binding.etEmail.getText()).trim()).matches()) {
                        binding.btSendInstructions.setAlpha(1.0F);
                        binding.btSendInstructions.setEnabled(true);
                    } else {
                        binding.btSendInstructions.setAlpha(0.5F);
                        binding.btSendInstructions.setEnabled(false);
                    }
                } catch (Exception e) {
                    // Any exception is only logged, and the listener is still reattached below.
                    Log.d("PhoneFormatter", e.toString());
                }
                binding.etEmail.addTextChangedListener(this);
            }

            @java.lang.Override()
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @java.lang.Override()
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        };
    }
    
    /**
     * These static entry points let the adapter classes reach the private result handlers on a
     * given activity instance.
     */
    public static final void deliverApiFailure(ForgotPasswordActivity activity, Failure failure) {
        activity.onApiFailure(failure);
    }
    
    public static final void deliverApiSuccess(ForgotPasswordActivity activity, ForgotPasswordResponseModel response) {
        activity.onApiSuccess(response);
    }
    
    private final ForgotPasswordViewModel getViewModel() {
        return (ForgotPasswordViewModel) viewModel$delegate.getValue();
    }
    
    public final AlertDialogFragment getDialog() {
        return dialog;
    }
    
    public final void setDialog(@org.jetbrains.annotations.NotNull()
    AlertDialogFragment p0) {
        dialog = p0;
    }
    
    public final PrefsStore getPrefernces() {
        return prefernces;
    }
    
    @java.lang.Override()
    protected void onCreate(@org.jetbrains.annotations.Nullable()
    Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the stored OTP value before a new attempt starts.
        getPreferences().putString("OTP_FROM_SMS", "");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forgot_password);
        Toolbar toolbar = binding.toolbarLayout.toolbar;
        String title = getString(R.string.empty);
        setupToolbar(toolbar, title, R.drawable.ic_arrow_back_onboarding);
        binding.setClickListener(this);
        binding.etEmail.addTextChangedListener(textWatcher);
        binding.etEmail.setOnEditorActionListener(this);
        // The button starts dimmed and disabled until the text watcher sees a valid entry.
        binding.btSendInstructions.setAlpha(0.5F);
        binding.btSendInstructions.setEnabled(false);
        // The help link is shown unless the caller passes false for this extra.
        boolean showHelpLink = getIntent().getBooleanExtra("help_link_display", true);
        binding.txtAppSupport.setVisibility(showHelpLink ? View.VISIBLE : View.GONE);
        setDialog(new AlertDialogFragment());
        if (getIntent().hasExtra("KEY_NO_SIGNIN_INSTANCE")) {
            noSignInInstance = getIntent().getBooleanExtra("KEY_NO_SIGNIN_INSTANCE", false);
        }
        ForgotPasswordViewModel viewModel = getViewModel();
        // The adapters forward each emitted response or failure to onApiSuccess and onApiFailure
        // on this activity.
        LiveDataObserver.observe(this, viewModel.getResponseLiveData(), new ApiSuccessAdapter(this));
        LiveDataObserver.failure(this, viewModel.getFailure(), new ApiFailureAdapter(this));
    }
    
    @java.lang.Override()
    protected void onDestroy() {
        // Stops SMS listening and cancels any request in flight, then removes the watcher that
        // refers to the binding.
        stopSmsReceiver();
        getViewModel().cancelRequest();
        binding.etEmail.removeTextChangedListener(textWatcher);
        super.onDestroy();
    }
    
    @java.lang.Override()
    protected void onResume() {
        // Focus returns to the input field each time the screen resumes.
        binding.etEmail.requestFocus();
        super.onResume();
    }
    
    @java.lang.Override()
    protected void onStart() {
        super.onStart();
        AnalyticsManager.Companion.getInstance().trackPage("SCREEN_FORGOT_PASSWORD");
    }
    
    /**
     * Trims the text, then rejects blank input and input that matches neither the phone nor the
     * e-mail pattern; unlike the watcher it does not require ten characters.
     */
    private final boolean validateInput() {
        if (TextUtils.isEmpty(String.valueOf(binding.etEmail.getText()).trim())) {
            AppCompatEditText emailField = binding.etEmail;
            showError(R.string.enter_email_or_phone, emailField);
            return false;
        }
        if (!Patterns.PHONE.matcher(StringsKt.trim(String.valueOf(binding.etEmail.getText())).toString()).matches()) {
            if (!Patterns.EMAIL_ADDRESS.matcher(StringsKt.trim(String.valueOf(binding.etEmail.getText())).toString()).matches()) {
                AppCompatEditText emailField = binding.etEmail;
                showError(R.string.enter_email_or_phone, emailField);
                return false;
            }
        }
        return true;
    }
    
    private final void sendInstructions() {
        // Hides the keyboard and shows the progress dialog, which stays up until a result handler
        // dismisses it.
        ViewUtils.INSTANCE.hideKeyboardFromFocus(this);
        if (!isFinishing()) {
            getDialog().showProgress(this, getString(R.string.sending_instructions));
        }
        ForgotPasswordRequestModel request = new ForgotPasswordRequestModel();
        String input = String.valueOf(binding.etEmail.getText());
        // The raw, untrimmed text goes into the phone field when it matches the phone pattern and
        // into the e-mail field otherwise, so exactly one of the two is set.
        if (Patterns.PHONE.matcher(input).matches()) {
            request.setPhone(input);
        } else {
            request.setEmail(input);
        }
        getViewModel().submitPasswordReset(request);
    }
    
    /**
     * Logs the failure event first, even when the activity is already destroyed, and adds the
     * serialised error body only when a failure is present.
     */
    private final void onApiFailure(Failure failure) {
        HashMap<String, Object> params = new HashMap<>();
        if (failure != null) {
            String errorBody = new Gson().toJson(ErrorFactory.toErrorBody(failure));
            params.put("errorBody", errorBody);
        }
        AnalyticsManager.Companion.getInstance().trackEventWithMap("SEND_INSTRUCTIONS_FAIL", params);
        if (isActivityDestroyed()) {
            return;
        }
        if (failure != null) {
            // A phone number is retried once in its formatted form.
            if (!resendPending && Patterns.PHONE.matcher(String.valueOf(binding.etEmail.getText())).matches()) {
                // Setting the flag before resending means a second failure skips this branch and
                // shows an error; the early return leaves the progress dialog up while the retry
                // runs.
                resendPending = true;
                ForgotPasswordRequestModel request = new ForgotPasswordRequestModel();
                request.setPhone(CommonUtils.formatPhoneNumber(String.valueOf(binding.etEmail.getText()), this));
                getViewModel().submitPasswordReset(request);
                return;
            }
            // A network failure gets the network error dialog; any other failure gets a retry
            // prompt whose button reopens the keyboard.
            if (failure.equals(Failure.NetworkFailure.INSTANCE)) {
                if (!isFinishing()) {
                    getDialog().showNetworkError(this);
                }
            } else if (!isFinishing()) {
                getDialog().showDialogWithListener(this, 0, R.string.password_reset_error_msg,
                        R.string.try_again, (dialogInterface, which) -> ViewUtils.INSTANCE.showKeyboardForFocus(this));
            }
        }
        // Reached on every path except the retry and the destroyed-activity return, including a
        // null failure.
        getDialog().dismissProgress();
    }
    
    /**
     * Ignores results after destruction, and when the response is null it only closes the progress
     * dialog.
     */
    private final void onApiSuccess(ForgotPasswordResponseModel response) {
        if (isActivityDestroyed()) {
            return;
        }
        getDialog().dismissProgress();
        if (response != null) {
            // Clears the retry flag so a failure on a later request can be retried again.
            resendPending = false;
            String input = String.valueOf(binding.etEmail.getText());
            AnalyticsManager.Companion.getInstance().trackEvent("SEND_INSTRUCTIONS_SUCCESS");
            // The route is chosen by whether the typed text is all digits, not by which request
            // field was sent: 5551234567 opens the reset screen, while an e-mail address gets the
            // success dialog.
            if (TextUtils.isDigitsOnly(input)) {
                Intent intent = new Intent(this, ResetPasswordActivity.class);
                // The phone number passed on comes from the response, not from the text field.
                intent.putExtra("userphone", response.getPhone());
                // An OTP already caught from SMS is forwarded to the reset screen; an empty stored
                // value means none has arrived.
                if (getPrefernces().getString("OTP_FROM_SMS").length() > 0) {
                    intent.putExtra("BUNDLE_KEY_OTP_FROM_SMS", getPrefernces().getString("OTP_FROM_SMS"));
                }
                if (noSignInInstance) {
                    intent.putExtra("KEY_NO_SIGNIN_INSTANCE", noSignInInstance);
                }
                startActivity(intent);
            } else {
                getDialog().showOkMessageWithListener(this, R.string.lbl_dialog_title_success,
                        getString(R.string.password_reset_success_msg), (dialogInterface, which) -> {
                            if (dialogInterface != null) {
                                dialogInterface.dismiss();
                            }
                        });
            }
        }
    }
    
    /**
     * Starts SMS OTP listening only for an all-digit entry, and resets resendPending so each tap
     * gets its own single formatted retry.
     */
    private final void onSendClicked() {
        if (validateInput()) {
            if (TextUtils.isDigitsOnly(String.valueOf(binding.etEmail.getText()))) {
                startOtpListening();
            }
            resendPending = false;
            sendInstructions();
        }
    }
    
    @java.lang.Override()
    public boolean onEditorAction(@org.jetbrains.annotations.NotNull()
    TextView v, int actionId, @org.jetbrains.annotations.Nullable()
    KeyEvent event) {
        // The keyboard's Done action runs the same path as tapping send, including its analytics
        // event and validation.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            AppCompatButton button = binding.btSendInstructions;
            onClick(button);
            return true;
        }
        return false;
    }
    
    /**
     * Skipped while finishing; dismissing the error closes any progress dialog and puts focus and
     * the keyboard back on the field.
     */
    private final void showError(int messageId, EditText editText) {
        if (!isFinishing()) {
            getDialog().showDialogWithListener(this, R.string.lbl_dialog_title_error, messageId, R.string.lbl_ok,
                    (dialogInterface, which) -> onErrorDismissed(editText));
        }
    }
    
    private final void onErrorDismissed(EditText editText) {
        getDialog().dismissProgress();
        ViewUtils.INSTANCE.requestFocusAndShowKeyboard(editText);
    }
    
    @java.lang.Override()
    public boolean onOptionsItemSelected(@org.jetbrains.annotations.NotNull()
    MenuItem item) {
        // The toolbar's home arrow behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    
    @java.lang.Override()
    public void onBackPressed() {
        // Hides the keyboard, then finishes with a slide-down exit animation.
        ViewUtils.INSTANCE.hideKeyboardFromFocus(this);
        finish();
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out_down);
        super.onBackPressed();
    }
    
    @java.lang.Override()
    public void onClick(@org.jetbrains.annotations.NotNull()
    View view) {
        int id = view.getId();
        // Only the send button and the support link react; other views are ignored.
        if (id != R.id.bt_send_instructions) {
            if (id == R.id.txt_app_support) {
                AnalyticsManager.Companion.getInstance().trackEvent("TAP_ON_CUSTOMER_SUPPORT_FORGOT_PASSWORD");
                startActivity(new Intent(this, HelpActivity.class));
            }
        } else {
            AnalyticsManager.Companion.getInstance().trackEvent("TAP_BUTTON_SENDINSTRUCTION_FORGOTPASSWORD");
            onSendClicked();
        }
    }
    
    @java.lang.Override()
    public void onOtpReceived(@org.jetbrains.annotations.NotNull()
    String code) {
        // Stores the SMS code under the key that is checked when a phone request succeeds.
        getPreferences().putString("OTP_FROM_SMS", code);
    }
}
