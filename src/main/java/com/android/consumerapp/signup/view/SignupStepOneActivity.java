/*
 * Runs a sign-up screen that takes an email address or phone number, lets the user continue only
 * while the input looks valid, and passes the text to SignupStepTwoActivity. onCreate inflates the
 * layout into binding and reads launch extras into callerId and noSigninInstance. It then wires
 * the click, editor-action and text listeners and creates the dialog used for errors. As the user
 * types, the watcher trims the text and restyles and enables or disables actionText. A continue
 * tap runs validateInput again before navigating, help and forgot-PIN taps open their own screens,
 * and onDestroy detaches the watcher.
 */
package com.android.consumerapp.signup.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.alerts.ui.AlertDialogFragment;
import app.analytics.AnalyticsManager;
import app.databinding.AbstractOnboardingBinding;
import app.pelritro.PelriTroKeys;
import app.util.ViewUtils;

import com.android.consumerapp.HelpActivity;
import com.android.consumerapp.forgotPin.ForgotPinActivity;
import com.spireon.kahu.R;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class SignupStepOneActivity extends SignupStepOneBaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    private AbstractOnboardingBinding binding;
    private AlertDialogFragment messagePresenter;
    private boolean noSigninInstance;
    /**
     * Holds an AccountAction ordinal taken from the launching intent. Any value other than NONE
     * switches the title to the register label, and the value is forwarded unchanged to step two.
     */
    private int callerId = PelriTroKeys.AccountAction.NONE.ordinal();
    /**
     * Re-checks the input after every edit and leaves actionText either styled as enabled and
     * clickable, or styled as disabled and not clickable.
     */
    private final TextWatcher inputWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            AbstractOnboardingBinding access$getBinding$p = binding;
            if (access$getBinding$p == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            // The watcher is detached during the update and reattached at the end, so nothing done
            // while handling this edit can call back into it.
            access$getBinding$p.emailInput.removeTextChangedListener(this);
            if (editable != null) {
                try {
                    Pattern email = Patterns.EMAIL_ADDRESS;
                    AbstractOnboardingBinding access$getBinding$p2 = binding;
                    if (access$getBinding$p2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }
                    CharSequence text = String.valueOf(access$getBinding$p2.emailInput.getText());
                    int startIndex = 0;
                    int endIndex = text.length() - 1;
                    boolean startedMoreChar = false;
                    while (startIndex <= endIndex) {
                        char charAt = text.charAt(!startedMoreChar ? startIndex : endIndex);
                        boolean escape = Intrinsics.compare(charAt, 32) <= 0;
                        if (!startedMoreChar) {
                            if (!escape) {
                                startedMoreChar = true;
                            } else {
                                startIndex++;
                            }
                        } else if (!escape) {
                            break;
                        } else {
                            endIndex--;
                        }
                    }
                    // A trimmed email match enables the control at once, and no phone check is
                    // made.
                    if (email.matcher(text.subSequence(startIndex, endIndex + 1).toString()).matches()) {
                        AbstractOnboardingBinding access$getBinding$p3 = binding;
                        if (access$getBinding$p3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        }
                        access$getBinding$p3.actionText.setBackgroundResource(R.drawable.button_border_enable);
                        AbstractOnboardingBinding access$getBinding$p4 = binding;
                        if (access$getBinding$p4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        }
                        access$getBinding$p4.actionText.setEnabled(true);
                    } else {
                        Pattern phone = Patterns.PHONE;
                        AbstractOnboardingBinding access$getBinding$p5 = binding;
                        if (access$getBinding$p5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        }
                        CharSequence text2 = String.valueOf(access$getBinding$p5.emailInput.getText());
                        int startIndex2 = 0;
                        int endIndex2 = text2.length() - 1;
                        boolean startedMoreChar2 = false;
                        while (startIndex2 <= endIndex2) {
                            char charAt2 = text2.charAt(!startedMoreChar2 ? startIndex2 : endIndex2);
                            boolean escape2 = Intrinsics.compare(charAt2, 32) <= 0;
                            if (!startedMoreChar2) {
                                if (!escape2) {
                                    startedMoreChar2 = true;
                                } else {
                                    startIndex2++;
                                }
                            } else if (!escape2) {
                                break;
                            } else {
                                endIndex2--;
                            }
                        }
                        // The phone branch needs both a PHONE pattern match on the trimmed text
                        // and exactly 10 characters in the untrimmed editable. "5551234567"
                        // enables the control, while "555-123-4567" has 12 characters and leaves
                        // it disabled even though the pattern matches.
                        if (phone.matcher(text2.subSequence(startIndex2, endIndex2 + 1).toString()).matches() && editable.length() == 10) {
                            AbstractOnboardingBinding access$getBinding$p6 = binding;
                            if (access$getBinding$p6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                            }
                            access$getBinding$p6.actionText.setBackgroundResource(R.drawable.button_border_enable);
                            AbstractOnboardingBinding access$getBinding$p7 = binding;
                            if (access$getBinding$p7 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                            }
                            access$getBinding$p7.actionText.setEnabled(true);
                        } else {
                            AbstractOnboardingBinding access$getBinding$p8 = binding;
                            if (access$getBinding$p8 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                            }
                            access$getBinding$p8.actionText.setBackgroundResource(R.drawable.button_border_disable);
                            AbstractOnboardingBinding access$getBinding$p9 = binding;
                            if (access$getBinding$p9 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                            }
                            access$getBinding$p9.actionText.setEnabled(false);
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            // This line is reached whether the checks finished, threw an exception that the empty
            // catch swallowed, or were skipped because editable was null. The button state is left
            // as it was in the last two of those cases.
            AbstractOnboardingBinding access$getBinding$p10 = binding;
            if (access$getBinding$p10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            access$getBinding$p10.emailInput.addTextChangedListener(this);
        }
    };

    /**
     * Returns the field directly, so the result is null before onCreate has assigned it.
     */
    public static final AbstractOnboardingBinding getBinding$p(SignupStepOneActivity $this) {
        return $this.binding;
    }

    /**
     * Must run after binding is assigned, otherwise the title update throws. Without extras
     * nothing changes, so callerId stays NONE and the layout's own title text remains.
     */
    private final void applyCallerTitle() {
        if (getIntent().getExtras() != null) {
            if (getIntent().hasExtra("KEY_NO_SIGNIN_INSTANCE")) {
                // Read only when the key is present, so the field keeps false otherwise.
                noSigninInstance = getIntent().getBooleanExtra("KEY_NO_SIGNIN_INSTANCE", false);
            }
            callerId = getIntent().getIntExtra("caller_id", PelriTroKeys.AccountAction.NONE.ordinal());
            // Chooses the register label for any caller other than NONE, and the sign-up label
            // otherwise.
            String actionType = getString(callerId != PelriTroKeys.AccountAction.NONE.ordinal() ? R.string.lbl_register : R.string.lbl_signup);
            Intrinsics.checkNotNullExpressionValue(actionType, "if (CALLER_ID != Constan…ring(R.string.lbl_signup)");
            AbstractOnboardingBinding abstractOnboardingBinding = binding;
            if (abstractOnboardingBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            abstractOnboardingBinding.signInText.setText(actionType);
        }
    }

    /**
     * Repeats the watcher's trimming and accepts any non-empty text matching either PHONE or
     * EMAIL_ADDRESS. Unlike the watcher it has no 10-character rule. On failure it shows the same
     * prompt in both branches, unless messagePresenter is still null, and returns false.
     */
    private final boolean validateInput() {
        AbstractOnboardingBinding abstractOnboardingBinding = binding;
        if (abstractOnboardingBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        CharSequence text = String.valueOf(abstractOnboardingBinding.emailInput.getText());
        int startIndex = 0;
        int endIndex = text.length() - 1;
        boolean startedMoreChar = false;
        while (startIndex <= endIndex) {
            char charAt = text.charAt(!startedMoreChar ? startIndex : endIndex);
            boolean escape = Intrinsics.compare(charAt, 32) <= 0;
            if (!startedMoreChar) {
                if (!escape) {
                    startedMoreChar = true;
                } else {
                    startIndex++;
                }
            } else if (!escape) {
                break;
            } else {
                endIndex--;
            }
        }
        CharSequence text2 = text.subSequence(startIndex, endIndex + 1).toString();
        if (!TextUtils.isEmpty(text2)) {
            Pattern phone = Patterns.PHONE;
            // Phone is tried first; the email pattern is consulted only when the phone pattern
            // fails.
            if (!phone.matcher(text2).matches()) {
                Pattern emailAddress = Patterns.EMAIL_ADDRESS;
                if (!emailAddress.matcher(text2).matches()) {
                    AlertDialogFragment alertDialogFragment = messagePresenter;
                    if (alertDialogFragment != null) {
                        alertDialogFragment.showMessage(this, getString(R.string.enter_email_or_phone));
                    }
                    return false;
                }
            }
        } else {
            AlertDialogFragment alertDialogFragment2 = messagePresenter;
            if (alertDialogFragment2 != null) {
                alertDialogFragment2.showMessage(this, getString(R.string.enter_email_or_phone));
            }
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before the default back handling closes the screen.
        ViewUtils.INSTANCE.hideKeyboardFromFocus(this);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        int id = v.getId();
        // Continue is gated by validateInput, so an invalid tap shows the prompt and neither logs
        // an event nor navigates.
        if (id == R.id.btnContinue) {
            if (!validateInput()) {
                return;
            }
            AnalyticsManager.Companion.getInstance().trackEvent("TAP_SIGN_UP_STEP1_CONTINUE");
            Intent intent2 = new Intent(this, SignupStepTwoActivity.class);
            AbstractOnboardingBinding abstractOnboardingBinding = binding;
            if (abstractOnboardingBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            // Forwards the raw field text, not the trimmed form that was validated, together with
            // callerId.
            intent2.putExtra("user_email_id", String.valueOf(abstractOnboardingBinding.emailInput.getText()));
            intent2.putExtra("caller_id", callerId);
            startActivity(intent2);
        } else if (id == R.id.txtHelp) {
            Intent intent = new Intent(this, HelpActivity.class);
            // The flag is added to the help intent only when true, so the help screen sees no
            // extra otherwise.
            if (noSigninInstance) {
                intent.putExtra("KEY_NO_SIGNIN_INSTANCE", noSigninInstance);
            }
            startActivity(intent);
        } else if (id == R.id.txtNoPin) {
            startActivity(new Intent(this, ForgotPinActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated into binding first, because every later step and every listener
        // reads binding.
        ViewDataBinding inflate = DataBindingUtil.setContentView(this, R.layout.activity_signup_step_one);
        Intrinsics.checkNotNullExpressionValue(inflate, "setContentView(this, R.l…activity_signup_step_one)");
        binding = (AbstractOnboardingBinding) inflate;
        // The title is applied once the binding exists, before the listeners are attached.
        applyCallerTitle();
        AbstractOnboardingBinding abstractOnboardingBinding = binding;
        if (abstractOnboardingBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        abstractOnboardingBinding.setClickListener(this);
        AbstractOnboardingBinding abstractOnboardingBinding2 = binding;
        if (abstractOnboardingBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        setupToolbar(abstractOnboardingBinding2.toolbarInclude.toolbar, "", R.drawable.ic_arrow_back_onboarding);
        AbstractOnboardingBinding abstractOnboardingBinding3 = binding;
        if (abstractOnboardingBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        abstractOnboardingBinding3.emailInput.setOnEditorActionListener(this);
        // The dialog is created before the watcher is attached. validateInput still checks it for
        // null, since it is only called from click handling.
        messagePresenter = new AlertDialogFragment();
        AbstractOnboardingBinding abstractOnboardingBinding4 = binding;
        if (abstractOnboardingBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // The text watcher is attached last and removed again in onDestroy.
        abstractOnboardingBinding4.emailInput.addTextChangedListener(inputWatcher);
    }

    @Override
    protected void onDestroy() {
        AbstractOnboardingBinding abstractOnboardingBinding = binding;
        if (abstractOnboardingBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // Detaching here undoes the registration made in onCreate, before the base class tears
        // down.
        abstractOnboardingBinding.emailInput.removeTextChangedListener(inputWatcher);
        super.onDestroy();
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(textView, "textView");
        // Any action id other than this one returns false, leaving the default editor handling in
        // place.
        if (actionId != 6) {
            return false;
        }
        AbstractOnboardingBinding abstractOnboardingBinding = binding;
        if (abstractOnboardingBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // performClick runs actionText's click handling as if it were tapped, but only while the
        // watcher has left it enabled.
        if (abstractOnboardingBinding.actionText.isEnabled()) {
            AbstractOnboardingBinding abstractOnboardingBinding2 = binding;
            if (abstractOnboardingBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            abstractOnboardingBinding2.actionText.performClick();
        }
        // Returning true consumes this action even when actionText is disabled, so the keyboard's
        // default handling does not run.
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Logged on every start, including when the user returns from a later screen, not only on
        // first creation.
        AnalyticsManager.Companion.getInstance().trackPage("SCREEN_SIGN_UP_STEP1");
    }
}
