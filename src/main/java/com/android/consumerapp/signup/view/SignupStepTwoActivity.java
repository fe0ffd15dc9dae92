/*
 * Runs the second signup screen, where the user enters a PIN for the email passed in by the
 * previous screen. Tapping btnContinue creates an account for that email and calls
 * SignUpViewModel.verifyPin. The result comes back through LiveData observers registered in
 * onCreate, which reach onPinSuccess or handleFailure via the static forward methods. A non-empty
 * invitation list opens SignupStepThreeActivity. The PIN can also be filled from an SMS code,
 * either through onOtpReceived or from the OTP_FROM_SMS preference after ForgotPinActivity
 * returns.
 */
package com.android.consumerapp.signup.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelLazy;

import com.android.consumerapp.ConsumerApplication;
import com.android.consumerapp.HelpActivity;
import com.android.consumerapp.forgotPin.ForgotPinActivity;
import com.android.consumerapp.signup.model.Invitation;
import com.android.consumerapp.signup.model.LoginFailure;
import com.android.consumerapp.signup.viewmodel.SignUpViewModel;
import com.google.gson.Gson;
import com.spireon.kahu.R;

import account.AccountManager;
import app.analytics.AnalyticsManager;
import app.pelritro.PelriTroKeys;
import app.databinding.OnboardingFormBinding2;
import app.alerts.ui.AlertDialogFragment;
import com.android.consumerapp.core.extensions.LiveDataObserver;
import com.android.consumerapp.core.exception.Failure;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import app.util.ErrorFactory;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class SignupStepTwoActivity extends SignupStepTwoBaseActivity implements View.OnClickListener, View.OnTouchListener, TextView.OnEditorActionListener {

    /**
     * Shows the progress and error dialogs; it is created in onCreate, and each use checks it for
     * null first.
     */
    private AlertDialogFragment loadingDialog;

    /**
     * Resolves SignUpViewModel lazily from the activity's own store and default factory. The null
     * producer means the default creation extras are used. The first read happens in onCreate.
     */
    private final Lazy viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(SignUpViewModel.class), new SignupStepTwoActivity$ViewModelStoreProvider(this), new SignupStepTwoActivity$DefaultViewModelFactoryProvider(this), new SignupStepTwoActivity$CreationExtrasProvider(null, this));

    private OnboardingFormBinding2 binding;

    /**
     * Stays empty until btnContinue is tapped, then holds the email from the launching intent,
     * which is forwarded to step three.
     */
    private String userEmail = "";

    private boolean isPasswordHidden;
    /**
     * Index of the right drawable in the left, top, right, bottom array returned by
     * getCompoundDrawables.
     */
    private final int drawableEndIndex = 2;
    /**
     * Ordinal of the PelriTroKeys.AccountAction this screen was opened for. It stays the NONE
     * ordinal unless updateTitle reads caller_id, and it is passed on to step three.
     */
    private int callerId = PelriTroKeys.AccountAction.NONE.ordinal();

    /**
     * These static bridges let the callback classes call the private handlers on a given activity.
     */
    public static final void forwardFailure(SignupStepTwoActivity activity, LoginFailure failure) {
        activity.handleFailure(failure);
    }

    public static final void forwardPinSuccess(SignupStepTwoActivity activity, ArrayList list) {
        activity.onPinSuccess(list);
    }

    /**
     * Runs only when the intent has extras: a caller_id other than the NONE ordinal shows the
     * register title, and NONE shows the signup title. Without extras, both the layout's title and
     * callerId are left unchanged.
     */
    private void updateTitle() {
        if (this.getIntent().getExtras() != null) {
            callerId = this.getIntent().getIntExtra("caller_id", PelriTroKeys.AccountAction.NONE.ordinal());
            String title = (callerId != PelriTroKeys.AccountAction.NONE.ordinal()) ? getString(R.string.lbl_register) : getString(R.string.lbl_signup);
            binding.textTitle.setText(title);
        }
    }

    private SignUpViewModel getViewModel() {
        return (SignUpViewModel) viewModel.getValue();
    }

    /**
     * Reached through FailureCallback when verifyPin fails. It stops the progress dialog and logs
     * the event, then chooses a dialog by failure type. With a null failure, only the logging
     * happens.
     */
    private void handleFailure(LoginFailure fail) {
        if (loadingDialog != null)
            loadingDialog.dismissProgress();
        // To log the response to analytics
        HashMap<String, Object> params = new HashMap<>();
        // The error body is serialized with Gson; when there is no inner failure the value is the
        // JSON text null.
        params.put("errorBody", new Gson().toJson(fail != null && fail.getFailure() != null ? ErrorFactory.toErrorBody(fail.getFailure()) : null));
        AnalyticsManager.Companion.getInstance().trackEventWithMap("PIN_VALIDATION_FAIL", params);
        if (fail != null) {
            // Network failures get the network error dialog and any other type gets the generic
            // unspecified error dialog, both skipped once the activity is finishing.
            if (fail.getFailure() instanceof Failure.NetworkFailure) {
                if (!isFinishing()) {
                    if (loadingDialog != null)
                        loadingDialog.showNetworkError(this);
                }
            } else if (!isFinishing()) {
                if (loadingDialog != null)
                    loadingDialog.showCustomDialog(this, R.string.unspecified_error, R.string.unspecified_error_message, R.string.lbl_ok);
            }
        }
    }

    /**
     * isPasswordHidden starts false, so the first tap applies HideReturnsTransformationMethod to
     * show the text, sets the show-password icon and flips the flag to true. The next tap masks
     * the text again with the hide-password icon.
     */
    private void togglePasswordVisibility(EditText editPassword) {
        int drawable = isPasswordHidden ? R.drawable.ic_hide_password : R.drawable.ic_show_password;
        if (isPasswordHidden) {
            editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            editPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        editPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
        editPassword.requestFocus();
        // Keeps the cursor at the end of the text after refocusing, or at 0 when there is no text.
        editPassword.setSelection(editPassword.getText() != null ? editPassword.getText().length() : 0);
        isPasswordHidden = !isPasswordHidden;
    }

    /**
     * Reached through PinSuccessCallback with the invitations from verifyPin. A non-empty list
     * counts as a valid PIN. A null or empty list shows the invalid PIN message unless the
     * activity is finishing.
     */
    private void onPinSuccess(ArrayList<Invitation> invitation) {
        if (loadingDialog != null) {
            loadingDialog.dismissProgress();
        }
        if (invitation != null && invitation.size() > 0) {
            // To log the response to analytics
            AnalyticsManager.Companion.getInstance().trackEvent("PIN_VALIDATION_SUCCESS");
            Intent intent = new Intent(this, SignupStepThreeActivity.class);
            // Only the first invitation's id is forwarded; for example, a list of three sends the
            // id of element 0. The PIN extra is the field text as typed, not trimmed.
            intent.putExtra("user_invitation_id", invitation.get(0).getId());
            intent.putExtra("user_pin_id", String.valueOf(binding.edEmail.getText()));
            intent.putExtra("user_email_id", userEmail);
            intent.putExtra("caller_id", callerId);
            startActivity(intent);
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismissProgress();
            }
            // To log the response to analytics
            AnalyticsManager.Companion.getInstance().trackEvent("PIN_VALIDATION_FAIL");
            if (!isFinishing()) {
                if (loadingDialog != null) {
                    loadingDialog.showMessage(this, getResources().getString(R.string.invalid_pin_message));
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 101 matches the ForgotPinActivity launch from txtNoPin. On RESULT_OK, a
        // non-empty OTP_FROM_SMS preference fills the PIN field; an empty one calls the inherited
        // startOtpListening instead.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                if (getPreferences().getString("OTP_FROM_SMS").length() > 0) {
                    binding.edEmail.setText(getPreferences().getString("OTP_FROM_SMS"));
                } else {
                    startOtpListening();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {

        // Hides the keyboard before leaving. After the back navigation, the account set on
        // continue is cleared both on this activity and in the account manager.
        ViewUtils.INSTANCE.hideKeyboardFromFocus(this);
        super.onBackPressed();
        setUserAccount(null);
        getUserAccountManager().replaceCurrentAccount(null);

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Dispatches by view id: btnContinue verifies the PIN, txtHelp opens HelpActivity, and
        // txtNoPin opens ForgotPinActivity for request 101 with START_SMS_RECEIVER set. Other ids
        // do nothing.
        if (i != R.id.btnContinue) {
            if (i != R.id.txtHelp) {
                if (i == R.id.txtNoPin) {
                    Intent intent = new Intent(this, ForgotPinActivity.class);
                    intent.putExtra("START_SMS_RECEIVER", true);
                    this.startActivityForResult(intent, 101);
                }
            } else {
                this.startActivity(new Intent(this, HelpActivity.class));
            }
        } else {
            AccountManager accountManager = getUserAccountManager();

            AnalyticsManager.Companion.getInstance().trackEvent("TAP_SIGN_UP_STEP2_CONTINUE");
            // Surrounding whitespace is trimmed, so " 1234 " is sent as "1234".
            String userPin = StringsKt.trim(String.valueOf(binding.edEmail.getText())).toString();

            // Falls back to an empty email when the intent, its extras or the user_email_id entry
            // is missing.
            userEmail = getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("user_email_id") != null ?
                    getIntent().getExtras().getString("user_email_id") : "";

            // Creates an account for the email with an empty second argument and copies the email
            // to ConsumerApplication.pendingText before verification starts.
            setUserAccount(accountManager.createAccount(userEmail, ""));
            ConsumerApplication.pendingText = userEmail;

            ViewUtils.INSTANCE.hideKeyboardFromFocus(this);
            if (loadingDialog != null) loadingDialog.showProgress(this, getString(R.string.validating_pin));
            // The outcome is delivered through the observers set in onCreate, whose handlers
            // dismiss this progress dialog.
            getViewModel().verifyPin(userPin, userEmail);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before updateTitle and the listener setup below, because they all
        // read its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_signup_step_two);
        updateTitle();
        binding.setClickListener(this);
        binding.setTouchListener(this);
        setupToolbar(binding.toolbar.toolbar, "", R.drawable.ic_arrow_back_onboarding);
        // Created before the observers are attached, so the result handlers have a dialog to use.
        loadingDialog = new AlertDialogFragment();
        binding.edEmail.addTextChangedListener(pinTextWatcher);
        binding.edEmail.setOnEditorActionListener(this);
        SignUpViewModel viewModel = getViewModel();
        // The observers follow this activity's lifecycle. This first getViewModel call creates or
        // reuses SignUpViewModel.
        LiveDataObserver.observe(this, viewModel.getInvitations(), new SignupStepTwoActivity$PinSuccessCallback(this));
        LiveDataObserver.observe(this, viewModel.getLoginFailure(), new SignupStepTwoActivity$FailureCallback(this));
    }

    @Override
    protected void onDestroy() {
        // Clears the stored SMS code unless isAuthRequired is true, then removes the watcher added
        // in onCreate.
        if (!isAuthRequired()) {
            getPreferences().putString("OTP_FROM_SMS", "");
        }
        binding.edEmail.removeTextChangedListener(pinTextWatcher);
        super.onDestroy();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Returns false while textNext is disabled, so the Done action is not consumed.
            // Otherwise it clicks textNext and consumes the action.
            if (!binding.textNext.isEnabled()) return false;
            binding.textNext.performClick();
            return true;
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Logs a page view on every start, including returns from ForgotPinActivity or
        // HelpActivity.
        AnalyticsManager.Companion.getInstance().trackPage("SCREEN_SIGN_UP_STEP2");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int id = v.getId();
        if (id == R.id.edEmail) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // A release counts as an icon tap when its raw x is within three icon widths of
                // the field's right edge. For example, a right edge of 1000 with a 48 px icon
                // toggles for raw x of 856 or more.
                if (event.getRawX() >= (binding.edEmail.getRight() - (3 * binding.edEmail.getCompoundDrawables()[drawableEndIndex].getBounds().width()))) {
                    togglePasswordVisibility(binding.edEmail);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Enables textNext only for non-blank text; for example, three spaces keep it disabled with
     * the disabled border.
     */
    private final TextWatcher pinTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            String text = s != null ? s.toString() : null;
            if (text == null || StringsKt.isBlank(text)) {
                binding.textNext.setBackgroundResource(R.drawable.button_border_disable);
                binding.textNext.setEnabled(false);
            } else {
                binding.textNext.setBackgroundResource(R.drawable.button_border_enable);
                binding.textNext.setEnabled(true);
            }
        }
    };

    @Override
    public void onOtpReceived(String otp) {
        // Setting the text fires pinTextWatcher, so a non-blank code also enables textNext.
        binding.edEmail.setText((otp));
    }
}
