/*
 * Drives the third sign-up screen, where email, password and confirmation are turned into a stored
 * account through a chain of view-model round trips. A valid Continue creates the account and
 * submits the invitation; the invitation result starts login; login fills in the account and hands
 * it to the AppExperienceController; asset and device results call continueSetup, which saves
 * preferences; the saved-preferences result fetches the EULA; the EULA result either opens the
 * agreement screen or stores the account and navigates. Every result and failure arrives through
 * LiveData observers registered in onCreate, and callerId, read from the launching intent, selects
 * the labels, account flags and destination.
 */
package com.android.consumerapp.signup.view;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelLazy;

import account.AccountManager;

import app.alerts.ui.AlertDialogFragment;
import app.analytics.AnalyticsManager;
import app.cache.PrefsStore;
import app.config.AppConfig;
import app.databinding.OnboardingBaseBinding;
import app.pelritro.PelriTroKeys;
import app.util.CommonUtils;
import app.util.ViewUtils;

import com.android.consumerapp.ConsumerApplication;
import com.android.consumerapp.HelpActivity;
import com.android.consumerapp.WebViewActivity;
import com.android.consumerapp.account.view.MultiAccountActivity;
import com.android.consumerapp.appexperience.AppExperienceController;
import com.android.consumerapp.appexperience.AppExperienceViewModel;
import com.android.consumerapp.core.model.AssetsCollection;
import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.core.model.user.UserPreferences;
import com.android.consumerapp.eula.SetupEulaActivity;
import com.android.consumerapp.eula.model.EulaData;
import com.android.consumerapp.eula.model.EulaResponseModel;
import com.android.consumerapp.home.view.HomeActivity;
import com.android.consumerapp.signin.model.AccountModel;
import com.android.consumerapp.signin.model.ActiveDevice;
import com.android.consumerapp.signin.model.Content;
import com.android.consumerapp.signin.model.Identity;
import com.android.consumerapp.signup.model.Invitation;
import com.android.consumerapp.signup.model.LoginFailure;
import com.android.consumerapp.signup.viewmodel.SignUpViewModel;
import com.android.consumerapp.vehicleRecovery.view.VehicleRecoveryActivity;
import com.spireon.kahu.R;

import com.android.consumerapp.core.exception.ApiErrorException;
import com.android.consumerapp.core.exception.Failure;
import com.android.consumerapp.core.exception.MaxAccountLimitException;

import com.android.consumerapp.core.extensions.LiveDataObserver;

import kotlin.Lazy;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.text.StringsKt;

public final class SignupStepThreeActivity extends SignupStepThreeBaseActivity implements View.OnTouchListener, View.OnClickListener {
    /**
     * Index of the right-hand drawable in getCompoundDrawables, whose array is ordered left, top,
     * right, bottom. onTouch uses it to size the visibility-toggle hit area.
     */
    private final int drawableEndIndex = 2;
    /**
     * Resolved through ViewModelLazy on the first getSignUpViewModel call and kept in this
     * activity's ViewModelStore, so repeated calls return the same instance.
     */
    private final Lazy signUpViewModel;
    private final Lazy appExperienceViewModel;
    /**
     * Set in onCreate. Every read goes through a null check that throws the Kotlin
     * uninitialized-property exception, so anything touching the views must run after onCreate.
     */
    private OnboardingBaseBinding binding;
    /**
     * Created in onCreate. getAppExperience throws if this is read before then.
     */
    public AppExperienceController appExperience;
    /**
     * Set only by finishAfterEula. While it is still false, onDestroy clears both the screen's
     * account and the manager's current account.
     */
    private boolean isSignupComplete;
    private AlertDialogFragment dialogManager;
    /**
     * Shared by both password fields. togglePasswordVisibility reads it to choose the next mode
     * and flips it after every toggle. It starts false, so the first toggle on either field
     * reveals the text.
     */
    private boolean isPasswordHidden;
    /**
     * Taken from the user_invitation_id extra, with an empty string when the extra is absent. It
     * is attached to the new account and sent with submitInvitation.
     */
    private String invitationId = "";
    /**
     * Seeded from the user_email_id extra in onCreate, then replaced on submit with the trimmed
     * email field before the account is created.
     */
    private String email = "";
    /**
     * Ordinal of a PelriTroKeys.AccountAction. It stays NONE unless the intent has extras with
     * caller_id. NONE selects the sign-up labels, the primary and selected flags, and the
     * logged-in navigation; the other values select the register labels and the MultiAccount or
     * Home destinations.
     */
    private int callerId = PelriTroKeys.AccountAction.NONE.ordinal();

    /**
     * Wires each view model to a ViewModelLazy built from this activity's store, its default
     * factory and its default creation extras. Nothing is created until the first getValue, so the
     * constructor itself does no view-model work.
     */
    public SignupStepThreeActivity() {
        ViewModelFactoryProvider signUpFactory = new ViewModelFactoryProvider(this);
        this.signUpViewModel = (Lazy) (new ViewModelLazy(Reflection.getOrCreateKotlinClass(SignUpViewModel.class), new SignUpStoreProvider(this), signUpFactory, new SignUpExtrasProvider(null, this)));
        AppExperienceFactoryProvider appExperienceFactory = new AppExperienceFactoryProvider(this);
        this.appExperienceViewModel = (Lazy) (new ViewModelLazy(Reflection.getOrCreateKotlinClass(AppExperienceViewModel.class), new AppExperienceStoreProvider(this), appExperienceFactory, new AppExperienceExtrasProvider(null, this)));
    }

    /**
     * Returns the same AppExperienceViewModel that the controller built in onCreate wraps.
     */
    public final AppExperienceViewModel getAppExperienceViewModel() {
        return (AppExperienceViewModel) this.appExperienceViewModel.getValue();
    }

    /**
     * Returns the controller set in onCreate. Before that it throws
     * UninitializedPropertyAccessException, and the trailing return null is never reached.
     */
    public final AppExperienceController getAppExperience() {
        AppExperienceController controller = this.appExperience;
        if (controller != null) {
            return controller;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("appExperience");
            return null;
        }
    }

    /**
     * The Kotlin parameter check rejects null, so appExperience stays non-null once it has been
     * set.
     */
    public final void setAppExperience(AppExperienceController controller) {
        Intrinsics.checkNotNullParameter(controller, "<set-?>");
        this.appExperience = controller;
    }

    /**
     * Resolves the lazy SignUpViewModel. Every caller shares one instance, which also holds the
     * step value read in onClick and dispatchNextStep.
     */
    public final SignUpViewModel getSignUpViewModel() {
        return (SignUpViewModel) this.signUpViewModel.getValue();
    }

    /**
     * Called at the end of a successful login to pass the in-memory account to the controller.
     * Nothing happens when getUserAccount is null.
     */
    private final void saveUserAccount() {
        UserAccount user = getUserAccount();
        if (user != null) {
            getAppExperience().onAccountUpdated(user);
        }
    }

    /**
     * Runs its body only when the launching intent has extras. Otherwise callerId keeps its NONE
     * default and both labels stay as the layout set them. It reads binding, so onCreate calls it
     * after setContentView.
     */
    private final void applyCallerLabels() {
        if (getIntent().getExtras() != null) {
            callerId = getIntent().getIntExtra("caller_id", PelriTroKeys.AccountAction.NONE.ordinal());
            OnboardingBaseBinding checkedBinding = null;
            OnboardingBaseBinding binding = null;

            // Any caller other than NONE gets the register helper text and the register-and-add
            // button label.
            if (callerId != PelriTroKeys.AccountAction.NONE.ordinal()) {
                binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = checkedBinding;
                }
                binding.helperLabel.setText(this.getString(R.string.lbl_register));
                binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    checkedBinding = binding;
                }
                checkedBinding.btnContinue.setText(this.getString(R.string.lbl_register_add));
            } else {
                // The NONE caller gets the sign-up helper text and a plain continue label.
                binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = checkedBinding;
                }
                binding.helperLabel.setText(getString(R.string.lbl_signup));
                binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    checkedBinding = binding;
                }
                checkedBinding.btnContinue.setText(this.getString(R.string.lbl_continue));
            }
        }
    }

    /**
     * Drops the account from this screen and also as the account manager's current account.
     * Failure paths call it, and onDestroy calls it when sign-up did not complete.
     */
    private final void clearSession() {
        setUserAccount((UserAccount) null);
        getUserAccountManager().replaceCurrentAccount((UserAccount) null);
    }

    /**
     * Bound to the confirm-password field in onCreate. Returning true consumes the editor action;
     * returning false leaves any other action to the default handling.
     */
    private static final boolean onPasswordEditorAction(SignupStepThreeActivity this$0, TextView view, int actionId, KeyEvent event) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Action id 2 is the IME "go" action: submit the form
        if (actionId == 2) {
            OnboardingBaseBinding binding = this$0.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }
            // Goes through the same onClick path as a tap, so validation and the step checks still
            // apply.
            binding.btnContinue.performClick();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Passes the asset data to the controller, reloads the account from the manager's current
     * account, and moves on to saving preferences.
     */
    private final void onAssetSucces(AssetsCollection data) {
        getAppExperience().onAssetResponse(data);
        setUserAccount(getUserAccountManager().getCurrentAccount());
        continueSetup();
    }

    /**
     * Rejects a non-primary account that holds a wire-free device: it dismisses progress, clears
     * the session, shows error_wire_free, tracks the event and returns without continueSetup.
     * Every other case logs GET_DEVICE_SUCCESS and continues with continueSetup.
     */
    private final void onDeviceSuccess(ActiveDevice data) {
        getAppExperience().onDeviceResponse(data);
        // The account is reloaded before the wire-free check, so the check sees the manager's
        // current state rather than the copy held from login.
        setUserAccount(getUserAccountManager().getCurrentAccount());
        UserAccount userAccount = getUserAccount();
        if (userAccount != null && userAccount.hasWireFreeDevice()) {
            UserAccount userAccount1 = getUserAccount();
            if (userAccount1 != null && !userAccount1.isPrimaryAccount()) {
                if (this.dialogManager != null) {
                    this.dialogManager.dismissProgress();
                }

                this.clearSession();
                if (this.dialogManager != null) {
                    this.dialogManager.showMessage(this, this.getString(R.string.error_wire_free));
                }

                AnalyticsManager analytics = AnalyticsManager.Companion.getInstance();
                String serialNumber = null;
                Content content;

                // The serial number comes from the first content entry. A null response, content
                // list, entry or serial number leaves it empty for the analytics property.
                if (data != null) {
                    ArrayList<Content> contentResult1 = data.getContent();
                    if (contentResult1 != null) {
                        content = contentResult1.get(0);
                        if (content != null) {
                            serialNumber = content.getSerialNumber();
                        }
                    }
                }
                if (serialNumber == null) {
                    serialNumber = "";
                }
                analytics.trackEventWithProperty("WIREFREE_SECONDARY_USER_ADD_ERROR", "serialNumber", serialNumber);
                return;
            }
        }

        this.logAnalyticsEvent("GET_DEVICE_SUCCESS", data, (Failure) null);
        this.continueSetup();
    }

    /**
     * Chooses between two endings. If the first EULA entry has an id and is not accepted, that id
     * becomes the account's invitation id and SetupEulaActivity opens; otherwise, including when
     * the content list is empty, the account is stored and the user moves on. A null response only
     * dismisses progress.
     */
    private final void onEulaSuccess(EulaResponseModel data) {
        if (this.dialogManager != null) {
            this.dialogManager.dismissProgress();
        }

        if (data != null) {
            AnalyticsManager.Companion.getInstance().trackEvent("GET_USER_AGREEMENT_SUCCESS");
            // size() > 0 is tested first, so get(0) is reached only on a non-empty list.
            if (data.getContent().size() > 0 && ((EulaData) data.getContent().get(0)).getId() != null && !((EulaData) data.getContent().get(0)).getAccepted()) {
                String userInvId = ((EulaData) data.getContent().get(0)).getId();
                UserAccount invitedAccount = this.getUserAccount();
                if (invitedAccount != null) {
                    invitedAccount.setInvitationId(userInvId);
                }

                UserAccount contactInfoAccount = this.getUserAccount();
                if (contactInfoAccount != null) {
                    // This flag is set before the agreement screen opens, so the flag travels with
                    // the account.
                    contactInfoAccount.setIsShowContactInfoDialog(true);
                }

                Intent localIntent1 = new Intent(this, SetupEulaActivity.class);
                // The agreement screen receives the entry's content as url, together with callerId
                // and the verify-user-info flag.
                localIntent1.putExtra("url", ((EulaData) data.getContent().get(0)).getContent());
                localIntent1.putExtra("caller_id", this.callerId);
                localIntent1.putExtra("is_verify_user_info", true);
                // The request code is 100. This screen finishes right after through
                // finishAfterEula, which marks sign-up complete so onDestroy keeps the account.
                this.startActivityForResult(localIntent1, 100);
                this.finishAfterEula(String.valueOf(((EulaData) data.getContent().get(0)).getContent()));
            } else {
                AccountManager localAccountManager = this.getUserAccountManager();

                // addAccount can throw MaxAccountLimitException or ApiErrorException. Either one
                // shows a message and returns, which leaves the user on this screen with progress
                // already dismissed.
                try {
                    UserAccount userAccount = this.getUserAccount();
                    if (userAccount != null) {
                        localAccountManager.addAccount(userAccount);
                        // For every caller except ADD_ACCOUNT, the account is selected right
                        // after it is stored.
                        if (this.callerId != PelriTroKeys.AccountAction.ADD_ACCOUNT.ordinal()) {
                            localAccountManager.selectAccount(userAccount);
                        }
                    }
                } catch (MaxAccountLimitException me) {
                    if (this.dialogManager != null) {
                        this.dialogManager.showMessage(this, this.getString(R.string.max_account_limit_reached));
                    }

                    return;
                } catch (ApiErrorException ae) {
                    if (this.dialogManager != null) {
                        this.dialogManager.showMessage(this, ae.getErrorMessage());
                    }

                    return;
                }

                // The manager's current account is cleared only after addAccount has succeeded.
                localAccountManager.replaceCurrentAccount((UserAccount) null);

                // The destination depends on the caller. NONE marks the user as logged in and
                // opens VehicleRecoveryActivity for a wire-free account or HomeActivity otherwise;
                // ADD_ACCOUNT opens MultiAccountActivity; ADD_SELECT_ACCOUNT opens HomeActivity
                // with the contact-info flag.
                Intent localIntent2 = new Intent();
                if (this.callerId == PelriTroKeys.AccountAction.NONE.ordinal()) {
                    UserAccount userAccount = this.getUserAccount();
                    if (userAccount != null) {
                        userAccount.setIsShowContactInfoDialog(true);
                    }

                    // Only the NONE path writes is_logged_in, which onClick later reads to decide
                    // whether a stored biometric session is stale.
                    PrefsStore.Companion.putBoolean("is_logged_in", true, this);

                    UserAccount wireFreeAccount = this.getUserAccount();
                    localIntent2 = (wireFreeAccount != null && wireFreeAccount.hasWireFreeDevice() ? new Intent(this, VehicleRecoveryActivity.class) : new Intent(this, HomeActivity.class));
                    localIntent2.putExtra("is_verify_user_info", true);
                } else {
                    if (this.callerId == PelriTroKeys.AccountAction.ADD_ACCOUNT.ordinal()) {
                        localIntent2 = new Intent(this, MultiAccountActivity.class);
                    } else {
                        if (this.callerId == PelriTroKeys.AccountAction.ADD_SELECT_ACCOUNT.ordinal()) {
                            UserAccount userAccount = this.getUserAccount();
                            if (userAccount != null) {
                                userAccount.setIsShowContactInfoDialog(true);
                            }

                            localIntent2 = new Intent(this, HomeActivity.class);
                            localIntent2.putExtra("is_verify_user_info", true);
                        }
                    }
                }

                localIntent2.addFlags(65536);
                localIntent2.addFlags(268468224);
                localIntent2.putExtra("USER_ACCOUNT", this.getUserAccount());
                // A separate result intent carries the same account back to whichever activity
                // started this one for a result.
                Intent localIntent3 = new Intent();
                localIntent3.putExtra("USER_ACCOUNT", this.getUserAccount());
                localIntent2.putExtra("USER_ACCOUNT", this.getUserAccount());
                // Result code -1 with the account. isSignupComplete stays false on this path, so
                // onDestroy still runs clearSession after finishActivity.
                this.setResult(-1, localIntent3);
                this.startActivity(localIntent2);
                this.finishActivity();
            }
        }

    }

    /**
     * Accepts the identity only when it carries an account with a non-null id. The in-memory
     * account then gets the identity, flags, creation date, id and default preferences, and is
     * handed to the controller. An identity without an account id clears the session and shows a
     * sign-in error on the email field; a null identity only dismisses progress.
     */
    private final void onLoginSuccess(Identity data) {
        if (this.dialogManager != null) {
            this.dialogManager.dismissProgress();
        }

        if (data != null) {
            AccountModel accountModel = data.getAccount();
            if (accountModel != null) {
                accountModel = data.getAccount();
                if ((accountModel != null ? accountModel.getId() : null) != null) {
                    UserAccount user = this.getUserAccount();
                    if (user != null) {
                        user.setIdentity(data);
                    }

                    user = this.getUserAccount();
                    if (user != null) {
                        // Primary and selected are both true only for the NONE caller. Accounts
                        // added by any other caller start as neither primary nor selected, which
                        // is the case onDeviceSuccess tests for wire-free devices.
                        user.setPrimaryAccount(this.callerId == PelriTroKeys.AccountAction.NONE.ordinal());
                    }

                    user = this.getUserAccount();
                    if (user != null) {
                        user.setSelected(this.callerId == PelriTroKeys.AccountAction.NONE.ordinal());
                    }

                    user = this.getUserAccount();
                    if (user != null) {
                        accountModel = data.getAccount();
                        user.setDateCreated(accountModel != null ? accountModel.getDateCreated() : null);
                    }

                    user = this.getUserAccount();
                    if (user != null) {
                        accountModel = data.getAccount();
                        // The server account id becomes the unique identifier, replacing whatever
                        // createAccount put there.
                        user.setUniqueIdentifier(accountModel != null ? accountModel.getId() : null);
                    }

                    user = this.getUserAccount();
                    if (user != null) {
                        // Default preferences: true, an empty list, the configured maximum speed
                        // in mph, 0L and a fresh empty mutable list, in constructor order.
                        user.setPreferences(new UserPreferences(true, CollectionsKt.emptyList(), AppConfig.INSTANCE.getMaxSpeedMph(), 0L, new ArrayList<>()));
                    }

                    AnalyticsManager.Companion.getInstance().identifyUser(this.getUserAccount());
                    AnalyticsManager.Companion.getInstance().trackEvent("LOGIN_SUCCESS");
                    // Nothing further starts here. continueSetup runs only from the asset and
                    // device handlers or from dispatchNextStep.
                    this.saveUserAccount();
                    return;
                }
            }

            this.setUserAccount((UserAccount) null);
            this.getUserAccountManager().replaceCurrentAccount((UserAccount) null);
            OnboardingBaseBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }

            // The sign-in error is anchored to the email field, so dismissing it focuses that
            // field and opens the keyboard.
            AppCompatEditText editText = binding.edEmail;
            Intrinsics.checkNotNullExpressionValue(editText, "binding.edEmail");
            this.showFieldError(R.string.error_signing_in, editText);
        }
    }

    /**
     * Unlike onDeviceFailure, this reloads the account from the manager before continuing. Both
     * log a failure event and still call continueSetup, so a failed asset or device fetch does not
     * stop sign-up.
     */
    private final void onAssetFailure(Failure failure) {
        this.getAppExperience().onAssetFailure(failure);
        this.setUserAccount(this.getUserAccountManager().getCurrentAccount());
        this.logAnalyticsEvent("GET_ASSET_FAIL", (ActiveDevice) null, failure);
        this.continueSetup();
    }

    private final void onDeviceFailure(Failure failure) {
        this.getAppExperience().onDeviceFailure(failure);
        this.logAnalyticsEvent("GET_DEVICE_FAIL", (ActiveDevice) null, failure);
        this.continueSetup();
    }

    /**
     * Dismisses any progress dialog, then finishes the activity.
     */
    private final void finishActivity() {
        if (this.dialogManager != null) {
            this.dialogManager.dismissProgress();
        }

        this.finish();
    }

    /**
     * Any non-null value, true or false, starts the EULA request; only null is ignored.
     * handleFailure also calls this with FALSE for api id 4, so that case still proceeds.
     */
    private final void onPreferenceSuccess(Boolean show) {
        if (show != null) {
            this.startSignUpRequest();
        }

    }

    /**
     * Used when Continue is tapped while the view model's step is neither 0 nor 5. Step 2 retries
     * login, step 4 retries continueSetup, and any other step does nothing.
     */
    private final void dispatchNextStep() {
        switch (this.getSignUpViewModel().getStep()) {
            case 2:
                this.startLoginRequest();
                break;
            case 4:
                this.continueSetup();
                break;
            default:
                break;
        }
    }

    /**
     * When isPasswordHidden is true the text is masked and ic_hide_password is shown; when it is
     * false the text is revealed and ic_show_password is shown. The flag is flipped last, so the
     * next call takes the other branch.
     */
    private final void togglePasswordVisibility(EditText editText) {
        boolean hidden = this.isPasswordHidden;
        int resource = hidden ? R.drawable.ic_hide_password : R.drawable.ic_show_password;
        if (hidden) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }

        // Setting the right drawable again keeps an icon at drawableEndIndex, which onTouch
        // measures for its hit test.
        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, resource, 0);
        editText.requestFocus();
        CharSequence currentText = editText.getText();
        // Moves the caret to the end. Text of length 9 puts the cursor at 9, so typing continues
        // after the last character; null text puts it at 0.
        editText.setSelection(currentText != null ? currentText.length() : 0);
        this.isPasswordHidden = !this.isPasswordHidden;
    }

    /**
     * Shows a dialog with no title (0) and an OK button. OK calls onFieldErrorDismissed for the
     * given field. Nothing is shown while the activity is finishing or when the dialog manager is
     * missing.
     */
    private final void showFieldError(int message, EditText editText) {
        if (!this.isFinishing() && this.dialogManager != null) {
            SignupStepThreeActivity activity = this;
            this.dialogManager.showDialogWithListener(this, 0, message, R.string.lbl_ok, (DialogInterface.OnClickListener) (new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    SignupStepThreeActivity.onFieldErrorDismissed(activity, editText, dialog, which);
                }
            }));
        }

    }

    /**
     * Shows progress and asks the view model to save preferences. The saved flag comes back
     * through getPreferencesSaved to onPreferenceSuccess.
     */
    private final void continueSetup() {
        if (this.dialogManager != null) {
            this.dialogManager.showProgress(this, this.getString(R.string.loading));
        }

        this.getSignUpViewModel().savePreferences();
    }

    /**
     * Compares raw, untrimmed lengths, so whitespace-only input counts as filled; validateInputs
     * catches a blank email later. Only the text watchers call this, to enable Continue.
     */
    private final boolean hasFilledFields() {
        OnboardingBaseBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        return String.valueOf(binding.edConfirmPwd.getText()).length() > 0
                && String.valueOf(binding.edPwd.getText()).length() > 0
                && String.valueOf(binding.edEmail.getText()).length() > 0;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each showing its own dialog:
     * email blank after trimming, password empty, password format, confirmation empty, then
     * mismatch. For example, a valid email with password abc passes the first two checks and fails
     * the format check.
     */
    private final boolean validateInputs() {
        OnboardingBaseBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        Editable emailText = binding.edEmail.getText();
        if (String.valueOf(emailText != null ? StringsKt.trim(emailText) : null).length() == 0) {
            AppCompatEditText emailField = binding.edEmail;
            Intrinsics.checkNotNullExpressionValue(emailField, "binding.edEmail");
            this.showFieldError(R.string.please_enter_a_valid_username, emailField);
            return false;
        }

        if (String.valueOf(binding.edPwd.getText()).length() == 0) {
            AppCompatEditText passwordField = binding.edPwd;
            Intrinsics.checkNotNullExpressionValue(passwordField, "binding.edPwd");
            this.showFieldError(R.string.error_password_empty, passwordField);
            return false;
        }

        // Requires at least 8 characters, including a lowercase letter, an uppercase letter, a
        // digit and one of the listed symbols. Abcdef1! passes; abcdef12 fails because it has no
        // uppercase letter and no symbol.
        boolean isValidPassword = CommonUtils.INSTANCE.matchesRegex("^(?=.{8,})(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9])(?=.*[@#$%^&+=\\-_\"':;!*\\(\\)<>?\\.,/]).*$", String.valueOf(binding.edPwd.getText()));
        if (!isValidPassword) {
            AppCompatEditText passwordField = binding.edPwd;
            Intrinsics.checkNotNullExpressionValue(passwordField, "binding.edPwd");
            this.showFieldError(R.string.error_invalid_password_format, passwordField);
            return false;
        }

        if (String.valueOf(binding.edConfirmPwd.getText()).length() == 0) {
            AppCompatEditText confirmField = binding.edConfirmPwd;
            Intrinsics.checkNotNullExpressionValue(confirmField, "binding.edConfirmPwd");
            this.showFieldError(R.string.error_confirm_password_empty, confirmField);
            return false;
        }

        String password = String.valueOf(binding.edPwd.getText());
        String confirmPassword = String.valueOf(binding.edConfirmPwd.getText());
        // The values are compared untrimmed, so a trailing space in only one of the two fields
        // counts as a mismatch.
        if (!password.equals(confirmPassword)) {
            AppCompatEditText confirmField = binding.edConfirmPwd;
            Intrinsics.checkNotNullExpressionValue(confirmField, "binding.edConfirmPwd");
            this.showFieldError(R.string.error_password_not_match, confirmField);
            return false;
        }

        return true;
    }

    /**
     * Shows progress and requests the EULA. The response comes back to onEulaSuccess through
     * getEulaResponse.
     */
    private final void startSignUpRequest() {
        if (this.dialogManager != null) {
            this.dialogManager.showProgress(this, this.getString(R.string.loading));
        }

        this.getSignUpViewModel().fetchEula();
    }

    /**
     * Skipped while the activity is finishing, so an invitation result that arrives late does not
     * start a login on a closing screen. The identity comes back to onLoginSuccess.
     */
    private final void startLoginRequest() {
        if (!this.isFinishing()) {
            if (this.dialogManager != null) {
                this.dialogManager.showProgress(this, this.getResources().getString(R.string.loading));
            }

            this.getSignUpViewModel().login();
        }

    }

    /**
     * Handles three views: the terms link opens a web view, Continue validates and then either
     * submits a new sign-up or resumes a pending step, and help opens HelpActivity.
     */
    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        int id = v.getId();
        if (id == R.id.agreementTwo) {
            AnalyticsManager.Companion.getInstance().trackEvent("TAP_BUTTON_MOBILE_TERMS_SIGNUP");
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("webview", "https://portal.example/policy/termsOfUse");
            this.startActivity(intent);
        } else if (id == R.id.btnContinue) {
            if (this.validateInputs()) {
                // Step 0, set in onCreate, and step 5 start a fresh submission. Any other step
                // falls through to dispatchNextStep below.
                if (this.getSignUpViewModel().getStep() == 5 || this.getSignUpViewModel().getStep() == 0) {
                    if (this.callerId == PelriTroKeys.AccountAction.NONE.ordinal()) {
                        AnalyticsManager.Companion.getInstance().trackEvent("TAP_SIGN_UP_STEP3_REGISTER");
                    } else {
                        AnalyticsManager.Companion.getInstance().trackEvent("TAP_STEP3_REGISTER_AND_ADD");
                    }

                    // For a NONE caller whose preferences have no logged-in flag but do have a
                    // stored biometric session, that session is cleared before a new account is
                    // created.
                    if (this.callerId == PelriTroKeys.AccountAction.NONE.ordinal() && !this.getPreferences().getBooleanOrDefault("is_logged_in", false) && this.getPreferences().getBooleanOrDefault("is_biometric_session", false)) {
                        AnalyticsManager.Companion.getInstance().trackEvent("CLEAN_UP_STORED_BIOMETRIC_SESSION");
                        CommonUtils.INSTANCE.clearUserSession(this);
                    }

                    if (this.dialogManager != null) {
                        this.dialogManager.showProgress(this, this.getResources().getString(R.string.loading));
                    }

                    OnboardingBaseBinding binding = this.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding = null;
                    }

                    // Trim leading and trailing characters up to the space character
                    CharSequence emailText = String.valueOf(binding.edEmail.getText());
                    // The scan walks forward from the start until it finds a character above
                    // space, then walks backward from the end the same way.
                    int emailEnd = emailText.length() - 1;
                    int emailStart = 0;
                    boolean emailStartFound = false;
                    while (emailStart <= emailEnd) {
                        boolean isBlank = Intrinsics.compare(emailText.charAt(!emailStartFound ? emailStart : emailEnd), 32) <= 0;
                        if (!emailStartFound) {
                            if (!isBlank) {
                                emailStartFound = true;
                            } else {
                                ++emailStart;
                            }
                        } else {
                            if (!isBlank) {
                                break;
                            }
                            --emailEnd;
                        }
                    }

                    this.email = emailText.subSequence(emailStart, emailEnd + 1).toString();

                    // The password is trimmed the same way, so spaces typed around it are not part
                    // of the stored password, although validation saw them.
                    CharSequence passwordText = String.valueOf(binding.edPwd.getText());
                    int passwordEnd = passwordText.length() - 1;
                    int passwordStart = 0;
                    boolean passwordStartFound = false;
                    while (passwordStart <= passwordEnd) {
                        boolean isBlank = Intrinsics.compare(passwordText.charAt(!passwordStartFound ? passwordStart : passwordEnd), 32) <= 0;
                        if (!passwordStartFound) {
                            if (!isBlank) {
                                passwordStartFound = true;
                            } else {
                                ++passwordStart;
                            }
                        } else {
                            if (!isBlank) {
                                break;
                            }
                            --passwordEnd;
                        }
                    }

                    // createAccount builds the in-memory account from the trimmed values. The
                    // invitation id is attached before submitInvitation sends it with the
                    // manager's authorization header.
                    this.setUserAccount(this.getUserAccountManager().createAccount(this.email, passwordText.subSequence(passwordStart, passwordEnd + 1).toString()));

                    UserAccount newAccount = this.getUserAccount();
                    if (newAccount != null) {
                        newAccount.setInvitationId(this.invitationId);
                    }

                    // The reply comes back to onAccountSuccess through getInvitation, and a
                    // failure comes back to handleFailure.
                    this.getSignUpViewModel().submitInvitation(this.invitationId, this.getUserAccountManager().getAuthorizationHeader());
                    return;
                }

                this.dispatchNextStep();
            }
        } else if (id == R.id.txtHelp) {
            AnalyticsManager.Companion.getInstance().trackEvent("TAP_ON_CUSTOMER_SUPPORT_SIGNUP");
            this.startActivity(new Intent(this, HelpActivity.class));
        }

    }

    /**
     * Order matters here. binding must exist before applyCallerLabels and the listeners; the
     * controller must exist before any observer can call getAppExperience; the extras must be read
     * before Continue can submit.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_signup_step_three);
        Intrinsics.checkNotNullExpressionValue(contentBinding, "setContentView(this, R.l…tivity_signup_step_three)");
        this.binding = (OnboardingBaseBinding) contentBinding;
        this.applyCallerLabels();
        // The controller wraps the same AppExperienceViewModel whose LiveData is observed below.
        this.setAppExperience(new AppExperienceController(this.getAppExperienceViewModel(), this));

        OnboardingBaseBinding viewBinding = this.binding;
        Intent intent;

        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }

        // This activity is handed to the binding as both click and touch listener, which routes
        // the views' events to onClick and onTouch.
        viewBinding.setClickListener((View.OnClickListener) this);
        viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }

        viewBinding.setTouchListener((View.OnTouchListener) this);
        viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }

        viewBinding.edConfirmPwd.setOnEditorActionListener((TextView.OnEditorActionListener) (new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                return SignupStepThreeActivity.onPasswordEditorAction(SignupStepThreeActivity.this, view, actionId, event);
            }
        }));

        viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }

        Toolbar toolbar = viewBinding.toolbarBinding.toolbar;
        // Sets an empty title and the onboarding back arrow.
        this.setupToolbar(toolbar, "", R.drawable.ic_arrow_back_onboarding);
        this.dialogManager = new AlertDialogFragment();

        // If the base class already holds an account, it receives the user_invitation_id extra,
        // which may be null here.
        UserAccount userAccount = this.getUserAccount();

        if (userAccount != null) {
            intent = this.getIntent();
            String userInvitationId = null;
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    userInvitationId = extras.getString("user_invitation_id");
                }
            }

            userAccount.setInvitationId(userInvitationId);
        }

        intent = this.getIntent();
        // invitationId and email fall back to empty strings when the intent, its extras or the key
        // is missing.
        this.invitationId = "";
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                invitationId = extras.getString("user_invitation_id");
            }
        }

        if (invitationId == null) {
            invitationId = "";
        }

        intent = getIntent();
        email = "";

        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                email = extras.getString("user_email_id");
            }
        }

        if (email == null) {
            email = "";
        }

        SignUpViewModel vm = this.getSignUpViewModel();
        // Each handler is a bound function reference that forwards to a private method here.
        // LiveDataObserver.observe receives this activity as the owner.
        LiveDataObserver.observe(this, vm.getInvitation(), new InvitationSuccessHandler(this));
        LiveDataObserver.observe(this, vm.getIdentity(), new LoginSuccessHandler(this));
        LiveDataObserver.observe(this, vm.getPreferencesSaved(), new PreferenceSuccessHandler(this));
        LiveDataObserver.observe(this, vm.getEulaResponse(), new EulaSuccessHandler(this));
        LiveDataObserver.observe(this, vm.getLoginFailure(), new LoginFailureHandler(this));
        AppExperienceViewModel featureVm = this.getAppExperienceViewModel();
        LiveDataObserver.observe(this, featureVm.getAssetsCollection(), new AssetSuccessHandler(this));
        LiveDataObserver.observe(this, featureVm.getActiveDevice(), new DeviceSuccessHandler(this));
        LiveDataObserver.observe(this, featureVm.getAssetFailure(), new AssetFailureHandler(this));
        LiveDataObserver.observe(this, featureVm.getDeviceFailure(), new DeviceFailureHandler(this));
        // Resets the view model to step 0 so that the first Continue tap takes the
        // fresh-submission path.
        this.getSignUpViewModel().setStep(0);
        OnboardingBaseBinding watchedBinding = this.binding;
        if (watchedBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            watchedBinding = null;
        }

        // All three fields share the same enable rule, so editing any of them re-evaluates
        // Continue.
        watchedBinding.edEmail.addTextChangedListener(this.emailWatcher);
        watchedBinding = this.binding;
        if (watchedBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            watchedBinding = null;
        }

        watchedBinding.edPwd.addTextChangedListener(this.passwordWatcher);
        watchedBinding = this.binding;
        if (watchedBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        watchedBinding.edConfirmPwd.addTextChangedListener(this.confirmPasswordWatcher);
    }

    /**
     * Marks the activity as destroyed first, so a late invitation result stops in
     * onAccountSuccess. Then it resets the view model and clears the session unless
     * finishAfterEula has run.
     */
    @Override
    protected void onDestroy() {
        this.setActivityDestroyed(true);
        this.getSignUpViewModel().reset();
        if (!this.isSignupComplete) {
            this.clearSession();
        }

        OnboardingBaseBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        binding.btnContinue.removeTextChangedListener(this.passwordWatcher);
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        binding.btnContinue.removeTextChangedListener(this.confirmPasswordWatcher);
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        binding.btnContinue.removeTextChangedListener(this.emailWatcher);

        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsManager.Companion.getInstance().trackPage("SCREEN_SIGN_UP_STEP3");
    }

    /**
     * Marks sign-up as complete so that onDestroy keeps the account, dismisses progress and
     * finishes. The content argument must be non-null.
     */
    public final void finishAfterEula(String content) {
        Intrinsics.checkNotNullParameter(content, "content");
        this.isSignupComplete = true;
        if (this.dialogManager != null) {
            this.dialogManager.dismissProgress();
        }

        this.finish();
    }

    /**
     * Toggles visibility when a touch with action 1 on a password field lands in the
     * right-drawable area, and returns true only then, consuming the event. Every other touch
     * returns false so normal editing continues. A touch on help opens HelpActivity here as well
     * as in onClick.
     */
    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View view, MotionEvent event) {
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNullParameter(event, "event");
        OnboardingBaseBinding binding;
        AppCompatEditText text;
        int id = view.getId();
        if (id == R.id.edConfirmPwd) {
            if (event.getAction() == 1) {
                float rawX = event.getRawX();
                binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }
                // Touches on the end drawable toggle the password visibility
                float rightDrawableXPos = (float) (binding.edConfirmPwd.getRight() - 3 * binding.edConfirmPwd.getCompoundDrawables()[this.drawableEndIndex].getBounds().width());
                // Example: a right edge of 1000 and a 48-pixel drawable give a threshold of 1000 -
                // 144 = 856, so a raw x of 860 toggles and 850 does not. The hit area is three
                // drawable widths wide.
                if (rawX >= rightDrawableXPos) {
                    text = binding.edConfirmPwd;
                    Intrinsics.checkNotNullExpressionValue(text, "binding.edConfirmPwd");
                    togglePasswordVisibility(text);
                    return true;
                }
            }
        } else if (id == R.id.edPwd) {
            if (event.getAction() == 1) {
                float rawX = event.getRawX();
                binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }
                // Same hit test as the confirm field, using edPwd's own right edge and drawable.
                float rightDrawableXPos = (float) (binding.edPwd.getRight() - 3 * binding.edPwd.getCompoundDrawables()[this.drawableEndIndex].getBounds().width());
                if (rawX >= rightDrawableXPos) {
                    text = binding.edPwd;
                    Intrinsics.checkNotNullExpressionValue(text, "binding.edPwd");
                    togglePasswordVisibility(text);
                    return true;
                }
            }
        } else if (id == R.id.txtHelp) {
            this.startActivity(new Intent(this, HelpActivity.class));
        }
        return false;
    }

    /**
     * These static bridges let the handler classes and anonymous listeners in this package reach
     * private members of the activity.
     */
    public static final void access$onPreferenceSuccess(SignupStepThreeActivity $this, Boolean show) {
        $this.onPreferenceSuccess(show);
    }

    public static final OnboardingBaseBinding access$getBinding$p(SignupStepThreeActivity $this) {
        return $this.binding;
    }

    public static final void access$handleFailure(SignupStepThreeActivity $this, LoginFailure data) {
        $this.handleFailure(data);
    }

    public static final boolean access$hasFilledFields(SignupStepThreeActivity $this) {
        return $this.hasFilledFields();
    }

    public static final void access$onAccountSuccess(SignupStepThreeActivity $this, Invitation data) {
        $this.onAccountSuccess(data);
    }

    /**
     * OK on a field-error dialog: dismisses progress, then puts focus and the keyboard on the
     * field that failed.
     */
    private static final void onFieldErrorDismissed(SignupStepThreeActivity this$0, EditText editText, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(editText, "$editText");
        if (this$0.dialogManager != null) {
            this$0.dialogManager.dismissProgress();
        }

        ViewUtils.INSTANCE.requestFocusAndShowKeyboard(editText);
    }

    /**
     * Branches on the failing request's api id. Ids 2 and 3 only log; id 4 continues to the EULA
     * without clearing anything; id 5 logs the server error body and, for status 409, shows a
     * specific message and stops. Apart from those early returns, the session is cleared and
     * showFailureDialog picks a dialog from the failure type.
     */
    private final void handleFailure(LoginFailure errorData) {
        if (this.dialogManager != null) {
            this.dialogManager.dismissProgress();
        }

        if (errorData != null) {
            switch (errorData.getApiId()) {
                // Logs ADD_SUB_ACCOUNT_FAIL for any caller other than NONE, and logs LOGIN_FAIL as
                // an error for a NONE caller.
                case 2:
                    if (this.callerId != PelriTroKeys.AccountAction.NONE.ordinal()) {
                        AnalyticsManager.Companion.getInstance().trackEvent("ADD_SUB_ACCOUNT_FAIL");
                    } else {
                        AnalyticsManager.Companion.getInstance().logError("LOGIN_FAIL");
                    }
                    break;
                case 3:
                    AnalyticsManager.Companion.getInstance().trackEvent("GET_USER_AGREEMENT_FAIL");
                    break;
                case 4:
                    // Returns before clearSession, so the account survives and the flow moves on
                    // to fetchEula.
                    this.onPreferenceSuccess(Boolean.FALSE);
                    return;
                case 5:
                    // Only a ServerErrorState failure is examined here. Any other failure type
                    // under id 5 goes straight to clearSession and showFailureDialog.
                    if (errorData.getFailure() instanceof Failure.ServerErrorState) {
                        HashMap<String, Object> errorProperties = new HashMap<>();
                        Failure.ServerErrorState serverError = (Failure.ServerErrorState) errorData.getFailure();
                        errorProperties.put("errorBody", String.valueOf((serverError.getErrorBody()).getMessage()));
                        AnalyticsManager.Companion.getInstance().logErrorWithMap("SIGN_UP_FAIL", errorProperties);
                        // A 409 maps to one of three messages: the configured expired-invitation
                        // text when the trimmed message equals "Invitation is expired"; the
                        // trimmed error when it equals "Username already exists in system";
                        // otherwise the raw message.
                        if (serverError.getStatusCode() == 409) {
                            CharSequence messageText = String.valueOf((serverError.getErrorBody()).getMessage());
                            int endIndex = messageText.length() - 1;
                            int startIndex = 0;
                            boolean startFound = false;
                            while (startIndex <= endIndex) {
                                boolean isBlank = Intrinsics.compare(messageText.charAt(!startFound ? startIndex : endIndex), 32) <= 0;
                                if (!startFound) {
                                    if (!isBlank) {
                                        startFound = true;
                                    } else {
                                        ++startIndex;
                                    }
                                } else {
                                    if (!isBlank) {
                                        break;
                                    }
                                    --endIndex;
                                }
                            }

                            String message;
                            if (messageText.subSequence(startIndex, endIndex + 1).toString().contentEquals("Invitation is expired")) {
                                message = AppConfig.INSTANCE.getInvitationExpiredMessage();
                            } else {
                                String error = serverError.getErrorBody().getError();
                                boolean userExists = error != null && StringsKt.trim(error).toString().contentEquals("Username already exists in system");

                                if (userExists) {
                                    String existsError = serverError.getErrorBody().getError();
                                    message = existsError != null ? StringsKt.trim(existsError).toString() : null;
                                } else {
                                    message = serverError.getErrorBody().getMessage();
                                }
                            }

                            // Returns after showing the message, which skips the shared
                            // clearSession and showFailureDialog below.
                            this.clearSession();
                            if (this.dialogManager != null) {
                                this.dialogManager.showMessage(this, message);
                            }
                            return;
                        }

                        // Other server errors show the generic dialog, then fall through to
                        // clearSession and showFailureDialog.
                        if (this.dialogManager != null) {
                            this.dialogManager.showCustomDialog(this, R.string.unspecified_error, R.string.unspecified_error_message, R.string.lbl_ok);
                        }
                    }
                    break;
                default:
                    if (this.dialogManager != null) {
                        this.dialogManager.showCustomDialog(this, R.string.unspecified_error, R.string.unspecified_error_message, R.string.lbl_ok);
                    }
                    break;
            }

            // Every id that breaks out of the switch reaches this point, including the default
            // case, which has already requested the generic dialog.
            this.clearSession();
            this.showFailureDialog(errorData.getFailure());
        }
    }

    /**
     * Handles an accepted invitation: logs SIGN_UP_SUCCESS with the user_pin_id extra, or an empty
     * string when it is absent, and stops if the activity has already been destroyed. Otherwise it
     * stores the returned id as the account's invitation id and starts login. A null invitation
     * only dismisses progress.
     */
    private final void onAccountSuccess(Invitation data) {
        if (this.dialogManager != null) {
            this.dialogManager.dismissProgress();
        }

        if (data != null) {
            HashMap<String, Object> properties = new HashMap<>();
            String pin;
            Intent intent = this.getIntent();
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    pin = extras.getString("user_pin_id");
                } else {
                    pin = null;
                }
            } else {
                pin = null;
            }

            if (pin == null) {
                pin = "";
            }
            Intrinsics.checkNotNullExpressionValue(pin, "intent?.extras?.getStrin…IN)\n                ?: \"\"");
            properties.put("pin", pin);
            AnalyticsManager.Companion.getInstance().trackEventWithMap("SIGN_UP_SUCCESS", properties);
            // The analytics event is sent even when the activity has been destroyed; only the
            // login step is skipped.
            if (this.isActivityDestroyed()) {
                return;
            }

            UserAccount userAccount = this.getUserAccount();
            if (userAccount != null) {
                userAccount.setInvitationId(data.getId());
            }

            ConsumerApplication.pendingText = "";
            this.startLoginRequest();
        }

    }

    /**
     * Picks a dialog by failure type. Network failures show the network error; server-error,
     * unknown and invalid-credential failures all show the invalid-credentials dialog with a retry
     * button; anything else shows the generic error. Null shows nothing, and nothing is shown
     * while the activity is finishing.
     */
    private final void showFailureDialog(Failure error) {
        if (this.dialogManager != null) {
            this.dialogManager.dismissProgress();
        }

        if (error != null) {
            if (error instanceof Failure.NetworkFailure) {
                if (!this.isFinishing()) {
                    if (this.dialogManager != null) {
                        this.dialogManager.showNetworkError(this);
                    }
                    return;
                }

                return;
            }

            // Breaking out of label34, or finding a server-error or unknown failure, both lead to
            // the invalid-credentials dialog below.
            label34: {
                if (!(error instanceof Failure.ServerErrorState)) {
                    if (!(error instanceof Failure.UnknownFailure)) {
                        if (error instanceof Failure.InvalidCredentialsFailure) {
                            break label34;
                        }

                        if (!this.isFinishing()) {
                            if (this.dialogManager != null) {
                                this.dialogManager.showCustomDialog(this, R.string.unspecified_error, R.string.unspecified_error_message, R.string.lbl_ok);
                            }
                        }

                        return;
                    }
                }
            }

            if (!this.isFinishing()) {
                if (this.dialogManager != null) {
                    SignupStepThreeActivity activity = this;
                    this.dialogManager.showDialogWithListener(this, R.string.invalid_credentials, R.string.invalid_credentials_message, R.string.try_again, (DialogInterface.OnClickListener) (new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            SignupStepThreeActivity.onInvalidCredentialsRetry(activity, dialog, which);
                        }
                    }));
                }

            }
        }
    }

    /**
     * The retry button only brings back the keyboard for the focused view.
     */
    private static final void onInvalidCredentialsRetry(SignupStepThreeActivity this$0, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ViewUtils.INSTANCE.showKeyboardForFocus(this$0);
    }

    public static final void access$onAssetSucces(SignupStepThreeActivity this$0, AssetsCollection data) {
        this$0.onAssetSucces(data);
    }

    public static final void access$onDeviceSuccess(SignupStepThreeActivity this$0, ActiveDevice data) {
        this$0.onDeviceSuccess(data);
    }

    public static final void access$onEulaSuccess(SignupStepThreeActivity this$0, EulaResponseModel data) {
        this$0.onEulaSuccess(data);
    }

    public static final void access$onLoginSuccess(SignupStepThreeActivity this$0, Identity data) {
        this$0.onLoginSuccess(data);
    }

    public static final void access$onAssetFailure(SignupStepThreeActivity this$0, Failure error) {
        this$0.onAssetFailure(error);
    }

    public static final void access$onDeviceFailure(SignupStepThreeActivity this$0, Failure error) {
        this$0.onDeviceFailure(error);
    }

    /**
     * Enables Continue with the enabled background only when this field is non-empty and all three
     * fields are filled; otherwise it disables Continue with the disabled background. For example,
     * with email and password filled but the confirmation empty, the button stays disabled.
     */
    private final TextWatcher emailWatcher = (new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            boolean hasText = String.valueOf(s).length() > 0;
            OnboardingBaseBinding binding = null;

            if (hasText && SignupStepThreeActivity.access$hasFilledFields(SignupStepThreeActivity.this)) {
                binding = SignupStepThreeActivity.access$getBinding$p(SignupStepThreeActivity.this);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }

                Button button = binding.btnContinue;
                button.setBackgroundResource(R.drawable.button_border_enable);
                binding = SignupStepThreeActivity.access$getBinding$p(SignupStepThreeActivity.this);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }

                button = binding.btnContinue;
                button.setEnabled(true);
            } else {
                binding = SignupStepThreeActivity.access$getBinding$p(SignupStepThreeActivity.this);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }

                Button aButton = binding.btnContinue;
                aButton.setBackgroundResource(R.drawable.button_border_disable);
                binding = SignupStepThreeActivity.access$getBinding$p(SignupStepThreeActivity.this);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }
                aButton = binding.btnContinue;

                aButton.setEnabled(false);
            }
        }
    });
    /**
     * Same rule as emailWatcher, run on password edits.
     */
    private final TextWatcher passwordWatcher = (new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            boolean hasText = String.valueOf(s).length() > 0;
            OnboardingBaseBinding binding = null;

            if (hasText && SignupStepThreeActivity.access$hasFilledFields(SignupStepThreeActivity.this)) {
                binding = SignupStepThreeActivity.access$getBinding$p(SignupStepThreeActivity.this);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }

                Button button = binding.btnContinue;
                button.setBackgroundResource(R.drawable.button_border_enable);
                binding = SignupStepThreeActivity.access$getBinding$p(SignupStepThreeActivity.this);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }

                button = binding.btnContinue;
                button.setEnabled(true);
            } else {
                binding = SignupStepThreeActivity.access$getBinding$p(SignupStepThreeActivity.this);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }

                Button aButton = binding.btnContinue;
                aButton.setBackgroundResource(R.drawable.button_border_disable);
                binding = SignupStepThreeActivity.access$getBinding$p(SignupStepThreeActivity.this);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }
                aButton = binding.btnContinue;

                aButton.setEnabled(false);
            }
        }
    });
    /**
     * Same rule, run on confirmation edits, so typing the last missing character in any of the
     * three fields enables Continue.
     */
    private final TextWatcher confirmPasswordWatcher = (new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            boolean hasText = String.valueOf(s).length() > 0;
            OnboardingBaseBinding binding = null;

            if (hasText && SignupStepThreeActivity.access$hasFilledFields(SignupStepThreeActivity.this)) {
                binding = SignupStepThreeActivity.access$getBinding$p(SignupStepThreeActivity.this);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }

                Button button = binding.btnContinue;
                button.setBackgroundResource(R.drawable.button_border_enable);
                binding = SignupStepThreeActivity.access$getBinding$p(SignupStepThreeActivity.this);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }

                button = binding.btnContinue;
                button.setEnabled(true);
            } else {
                binding = SignupStepThreeActivity.access$getBinding$p(SignupStepThreeActivity.this);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }

                Button aButton = binding.btnContinue;
                aButton.setBackgroundResource(R.drawable.button_border_disable);
                binding = SignupStepThreeActivity.access$getBinding$p(SignupStepThreeActivity.this);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }
                aButton = binding.btnContinue;

                aButton.setEnabled(false);
            }
        }
    });

}
