/*
 * Runs the reset as two chained view-model calls. A valid form sends the trimmed code to
 * fetchInvitations. The invitations observer then takes the first match, sets its id and user on
 * the view model, and calls updatePassword. A progress dialog stays up from the tap until the
 * update result or a failure arrives, and each path that ends the attempt dismisses it.
 */
package com.android.consumerapp.resetpassword;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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

import app.alerts.ui.AlertDialogFragment;
import app.analytics.AnalyticsManager;
import app.databinding.LoginFormBinding;
import app.util.CommonUtils;
import app.util.ViewUtils;

import com.android.consumerapp.HelpActivity;
import com.android.consumerapp.core.base.BaseConsumerActivity;
import com.android.consumerapp.core.exception.Failure;
import com.android.consumerapp.core.extensions.LiveDataObserver;
import com.android.consumerapp.signin.view.SignInActivity;
import com.android.consumerapp.signup.model.Invitation;
import com.spireon.kahu.R;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

/**
 * Second step of a phone password reset. The code texted to the phone (prefilled when the SMS was
 * caught) looks up the user's invitation, and the new password is then set on it. Success returns
 * to sign-in.
 */
public final class ResetPasswordActivity extends BaseConsumerActivity implements View.OnClickListener, View.OnTouchListener {
    /**
     * Index of the end drawable in getCompoundDrawables (left, top, right, bottom).
     */
    private final int drawableEndIndex = 2;
    private final Lazy<ResetPasswordViewModel> viewModel;
    /**
     * One AlertDialogFragment shows the progress, the field errors and the result messages for the
     * whole screen.
     */
    private final AlertDialogFragment dialog = new AlertDialogFragment();
    private LoginFormBinding binding;
    /**
     * True only when the launching intent sets KEY_NO_SIGNIN_INSTANCE. It is forwarded to help and
     * picks the flags in openSignIn.
     */
    private boolean noSignInInstance;
    /**
     * One flag serves both password fields and flips on every toggle, as on sign-up.
     */
    private boolean isPasswordHidden;

    public ResetPasswordActivity() {
        super();
        // ViewModelLazy only records where to get the store, the factory and the extras. The view
        // model is created on the first getValue, which happens in onCreate after super.onCreate,
        // when the store exists. A recreated activity gets the same instance back from the store.
        viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ResetPasswordViewModel.class),
                this::getViewModelStore, this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);
    }

    private ResetPasswordViewModel getViewModel() {
        return viewModel.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reset_password);
        setupToolbar(binding.toolbarInclude.toolbar, "", R.drawable.ic_arrow_back_onboarding);
        binding.setClickListener(this);
        binding.setTouchListener(this);
        binding.setEditorActionListener(this::onEditorAction);

        // Without extras, phone stays null and reaches the view model as an empty string; the code
        // field is prefilled only when an OTP extra is present.
        String phone = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            phone = extras.getString("userphone");
            noSignInInstance = extras.getBoolean("KEY_NO_SIGNIN_INSTANCE", false);
            // An OTP caught from the SMS on the previous screen fills the code field.
            String otp = extras.getString("BUNDLE_KEY_OTP_FROM_SMS");
            if (otp != null) {
                binding.confirmInput.setText(otp);
            }
        }
        // The phone is the user secret the code is checked against.
        getViewModel().setInvitationEmail(phone != null ? phone : "");

        // All three observers are registered here, before onResetClicked can send any request.
        LiveDataObserver.observe(this, getViewModel().getInvitations(), list -> {
            onInvitations(list);
            return Unit.INSTANCE;
        });
        LiveDataObserver.observe(this, getViewModel().getPasswordUpdated(), updated -> {
            onPasswordUpdated(updated);
            return Unit.INSTANCE;
        });
        LiveDataObserver.failure(this, getViewModel().getFailure(), failure -> {
            onFailure(failure);
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsManager.Companion.getInstance().trackPage("SCREEN_RESET_PASSWORD");
    }

    @Override
    protected void onDestroy() {
        dialog.dismissProgress();
        getViewModel().disposeUseCases();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnResetPassword) {
            onResetClicked();
        } else if (id == R.id.txtHelp) {
            Intent intent = new Intent(this, HelpActivity.class);
            // The flag is forwarded only when true; otherwise help reads its own default.
            if (noSignInInstance) {
                intent.putExtra("KEY_NO_SIGNIN_INSTANCE", noSignInInstance);
            }
            startActivity(intent);
        }
    }

    /**
     * Touches on a password field's end drawable toggle its visibility.
     */
    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View view, MotionEvent event) {
        // Only the finger lift toggles. Other actions return false, so the field still takes focus
        // and places the cursor.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        EditText field;
        // edPwd maps to passwordInput and edConfirmPwd to emailInput, the same confirmation field
        // that validateInputs reads.
        if (view.getId() == R.id.edPwd) {
            field = binding.passwordInput;
        } else if (view.getId() == R.id.edConfirmPwd) {
            field = binding.emailInput;
        } else {
            return false;
        }
        Drawable end = field.getCompoundDrawables()[drawableEndIndex];
        // The hit area reaches three drawable widths in from the field's right edge: with right
        // 900 and a 40-pixel icon, rawX of 780 or more toggles. A field without an end drawable
        // never toggles.
        if (end != null && event.getRawX() >= field.getRight() - 3 * end.getBounds().width()) {
            togglePasswordVisibility(field);
            return true;
        }
        return false;
    }

    /**
     * The "go" action on the last field submits the form.
     */
    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only the confirmation field submits. GO or DONE from other fields returns false, so the
        // keyboard's default action runs.
        if (view.getId() == R.id.edConfirmPwd && (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE)) {
            onResetClicked();
            return true;
        }
        return false;
    }

    private void togglePasswordVisibility(EditText editText) {
        // The flag is read before it flips. With false, the text is shown with ic_show_password
        // and the flag becomes true; the next tap masks it with ic_hide_password. The flag is
        // shared, so after revealing passwordInput, a tap on the confirmation field's icon masks
        // that field and flips the flag back.
        boolean hidden = isPasswordHidden;
        editText.setTransformationMethod(hidden ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, hidden ? R.drawable.ic_hide_password : R.drawable.ic_show_password, 0);
        editText.requestFocus();
        CharSequence text = editText.getText();
        // Puts the cursor at the end of the text; an empty field puts it at 0.
        editText.setSelection(text != null ? text.length() : 0);
        isPasswordHidden = !isPasswordHidden;
    }

    /**
     * Checks in order: code, password, password format, confirmation, equality. The first failure
     * shows its message.
     */
    private boolean validateInputs() {
        // Only the code is trimmed, so a code of spaces fails here. A password of spaces is not
        // empty and goes on to the format check.
        if (String.valueOf(binding.confirmInput.getText()).trim().length() == 0) {
            showFieldError(R.string.invalid_pin_message, binding.confirmInput);
            return false;
        }
        String password = String.valueOf(binding.passwordInput.getText());
        if (password.length() == 0) {
            showFieldError(R.string.error_password_empty, binding.passwordInput);
            return false;
        }
        // Same rule as sign-up: at least 8 characters with lower and upper case, a digit and a symbol.
        if (!CommonUtils.INSTANCE.matchesRegex("^(?=.{8,})(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9])(?=.*[@#$%^&+=\\-_\"':;!*\\(\\)<>?\\.,/]).*$", password)) {
            showFieldError(R.string.error_invalid_password_format, binding.passwordInput);
            return false;
        }
        // An empty confirmation is reported before any comparison. equals is case-sensitive, so
        // Abc1!xyz and abc1!xyz do not match.
        String confirmPassword = String.valueOf(binding.emailInput.getText());
        if (confirmPassword.length() == 0) {
            showFieldError(R.string.error_confirm_password_empty, binding.emailInput);
            return false;
        }
        if (!password.equals(confirmPassword)) {
            showFieldError(R.string.error_password_not_match, binding.emailInput);
            return false;
        }
        return true;
    }

    private void onResetClicked() {
        if (!validateInputs()) {
            return;
        }
        // Nothing is tracked or sent until every check passes. The keyboard closes and progress
        // shows before the lookup starts.
        AnalyticsManager.Companion.getInstance().trackEvent("TAP_RESET_PASSWORD");
        ViewUtils.INSTANCE.hideKeyboardFromFocus(this);
        dialog.showProgress(this, getString(R.string.please_wait));
        // Sends the same trimmed code that was validated; onInvitations picks up when the view
        // model answers.
        getViewModel().fetchInvitations(String.valueOf(binding.confirmInput.getText()).trim());
    }

    /**
     * The first invitation names the user; the new password is set on it. No invitation means the
     * code was wrong.
     */
    private void onInvitations(ArrayList<Invitation> invitations) {
        // An empty or null list dismisses the progress here. Otherwise progress stays up until
        // onPasswordUpdated or onFailure.
        if (invitations == null || invitations.isEmpty()) {
            dialog.dismissProgress();
            dialog.showMessage(this, getString(R.string.invalid_pin_message));
            return;
        }
        // When the code matches several invitations, only the first one is used.
        Invitation invitation = invitations.get(0);
        // setEmail carries the invitation id of the update request; setUserName the user of the
        // new credentials.
        getViewModel().setEmail(invitation.getId() != null ? invitation.getId() : "");
        // Without a username, the email stands in; String.valueOf writes a null email as the text
        // null.
        getViewModel().setUserName(invitation.getUsername() != null ? invitation.getUsername() : String.valueOf(invitation.getEmail()));
        // The password is read from the field now, not at the tap, so an edit made while the
        // lookup runs is what gets sent.
        getViewModel().updatePassword(String.valueOf(binding.passwordInput.getText()));
    }

    private void onPasswordUpdated(Boolean updated) {
        dialog.dismissProgress();
        // Progress is dismissed either way, but only TRUE shows anything; false or null leaves the
        // form as it was.
        if (updated != null && updated) {
            AnalyticsManager.Companion.getInstance().trackEvent("RESET_PASSWORD_SUCCESS");
            // Empties the stored OTP_FROM_SMS value after a successful reset.
            getPreferences().putString("OTP_FROM_SMS", "");
            // Sign-in opens only from the dialog's OK button.
            dialog.showMessageWithListener(this, getString(R.string.password_reset_success_msg), R.string.lbl_ok, (d, which) -> openSignIn());
        }
    }

    private void onFailure(Failure failure) {
        dialog.dismissProgress();
        // Progress is dismissed even when the failure is null or the activity is finishing; only
        // other failures are logged and shown.
        if (failure == null || isFinishing()) {
            return;
        }
        AnalyticsManager.Companion.getInstance().logError("RESET_PASSWORD_FAIL");
        if (failure instanceof Failure.NetworkFailure) {
            dialog.showNetworkError(this);
        } else {
            dialog.showMessage(this, getString(R.string.password_reset_error_msg));
        }
    }

    /**
     * Back to the sign-in screen this flow started from, or a new one when it started elsewhere.
     */
    private void openSignIn() {
        Intent intent = new Intent(this, SignInActivity.class);
        // CLEAR_TOP alone finishes a sign-in activity found in the stack and starts it again.
        // Adding SINGLE_TOP keeps that instance and hands it the intent through onNewIntent. With
        // no sign-in activity in the stack, a new one starts either way.
        intent.addFlags(noSignInInstance ? Intent.FLAG_ACTIVITY_CLEAR_TOP
                : Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // This screen closes even when CLEAR_TOP found no sign-in activity below it.
        finish();
    }

    private void showFieldError(int message, EditText editText) {
        if (isFinishing()) {
            return;
        }
        // The OK handler dismisses any progress still showing, then puts focus and the keyboard
        // back on the field that failed.
        dialog.showDialogWithListener(this, 0, message, R.string.lbl_ok, (d, which) -> {
            dialog.dismissProgress();
            ViewUtils.INSTANCE.requestFocusAndShowKeyboard(editText);
        });
    }
}
