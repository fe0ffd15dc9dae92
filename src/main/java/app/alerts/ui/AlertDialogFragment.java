/*
 * Builds, shows and replaces modal AlertDialogs on a context passed by the caller, keeping the
 * latest message dialog in alertDialog and a separate progress dialog in progressDialog. Most show
 * methods close a dialog still showing in alertDialog, create the new one, show it, then recolor
 * its buttons with tintButtons, which only works once the dialog is shown. showSignInDialog builds
 * a password prompt, or an account-mismatch notice when no username is known, and attaches its
 * button handlers after show(). Those static handlers trim the password, store a Basic
 * authorization header on the account and hand control back to the caller's listeners.
 */
package app.alerts.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.DialogFragment;

import account.AccountManager;

import app.util.CommonUtils;

import com.android.consumerapp.core.base.BaseConsumerActivity;
import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.signin.model.Identity;
import com.android.consumerapp.signin.model.UserModel;
import com.spireon.kahu.R;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class AlertDialogFragment extends DialogFragment {
    /**
     * Latest message or sign-in dialog built here. dismissDialog, isDialogShowing and the button
     * handlers all act on whatever this field holds at click or call time. It stays null until a
     * show method runs with a non-null context.
     */
    private AlertDialog alertDialog;

    /**
     * Kept apart from alertDialog so a progress dialog and a message dialog can be open at the
     * same time; only showProgress and dismissProgress touch it.
     */
    private AlertDialog progressDialog;

    /**
     * Created anew by each showSignInDialog call, with that call's context, so no view or
     * context of an earlier dialog is kept.
     */
    private AlertDialog.Builder dialogBuilder;

    /**
     * Gives each existing button of the current dialog the same color. -1, -2 and -3 are
     * DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE and BUTTON_NEUTRAL. getButton returns null
     * for a button that was not configured or before the dialog is shown, so each button is
     * checked and callers must run this after show().
     */
    private final void tintButtons(Context context) {
        AlertDialog dialog = this.alertDialog;
        if (dialog != null) {
            if (dialog.getButton(-1) != null)
                dialog.getButton(-1).setTextColor(ContextCompat.getColor(context, R.color.dialog_button_color));
            if (dialog.getButton(-2) != null)
                dialog.getButton(-2).setTextColor(ContextCompat.getColor(context, R.color.dialog_button_color));
            if (dialog.getButton(-3) != null)
                dialog.getButton(-3).setTextColor(ContextCompat.getColor(context, R.color.dialog_button_color));
        }
    }

    /**
     * The five dismissOn* handlers are identical: each only closes the dialog whose button was
     * pressed. They serve as the fixed listeners of the one-button helpers below.
     */
    private static final void dismissOnPositiveClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static final void dismissOnNeutralClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static final void dismissOnAltClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static final void dismissOnCloseClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static final void dismissOnErrorClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Runs when the sign-in positive button is pressed. Empty or whitespace-only input only sets
     * an error on the field and leaves the dialog open. Otherwise it builds username:password,
     * stores it as a Basic authorization header on the account, tries to save the account and
     * calls signInListener as a positive click would. The dialog is not dismissed here, so closing
     * it is up to that listener.
     */
    private static final void onSignInClick(EditText passwordText, Context context, UserAccount userAccount, DialogInterface.OnClickListener signInListener, AlertDialogFragment fragment, AccountManager accountManager, View view) {
        CharSequence input = passwordText.getText().toString();
        // Strip leading and trailing whitespace from the entered password
        boolean startFound = false;
        int start = 0;
        int end = input.length() - 1;
        // Moves start forward past characters at or below ' ' until it finds a higher one, then
        // moves end backward the same way. Example: "  ab " gives start 2, end 3 and the password
        // "ab". For "   " start walks to 3, past end 2; empty input skips the loop with end -1.
        // Both yield an empty string.
        while (start <= end) {
            int index;
            boolean isWhitespace = false;
            if (startFound) {
                index = end;
            } else {
                index = start;
            }
            if (input.charAt(index) <= ' ') {
                isWhitespace = true;
            }
            if (startFound) {
                if (!isWhitespace)
                    break;
                end--;
                continue;
            }
            if (!isWhitespace) {
                startFound = true;
                continue;
            }
            start++;
        }
        String password = input.subSequence(start, end + 1).toString();
        if (TextUtils.isEmpty(password)) {
            passwordText.setError(context.getString(R.string.please_enter_a_valid_password));
        } else {
            passwordText.setError(null);
            String format = "%s:%s";
            Object[] formatArgs = new Object[2];
            // The username is read through identity and user with a null check at each step;
            // String.format writes a null username as the text "null".
            String username = null;
            if (userAccount != null) {
                Identity identity = userAccount.getIdentity();
                if (identity != null) {
                    UserModel userModel = identity.getUser();
                    if (userModel != null) {
                        username = userModel.getUsername();
                    }
                }
            }
            formatArgs[0] = username;
            formatArgs[1] = password;
            // Example: username "abc" and password "pw" give "abc:pw", which the header line below
            // turns into "Basic YWJjOnB3".
            password = String.format(format, Arrays.copyOf(formatArgs, 2));
            if (userAccount != null) {
                byte[] credentialBytes = password.getBytes(StandardCharsets.UTF_8);
                // Flag 2 is Base64.NO_WRAP, so the encoded credential has no line breaks inside
                // the header value.
                userAccount.setAuthorizationHeader("Basic " + Base64.encodeToString(credentialBytes, 2));
            }
            if (userAccount != null)
                try {
                    accountManager.saveAccount(userAccount);
                } catch (Exception exception) {}
            // Passes the current dialog and -1 (BUTTON_POSITIVE), so the caller's listener gets
            // the same arguments as a normal positive click.
            signInListener.onClick(fragment.alertDialog, -1);
        }
    }

    /**
     * Forwards a Cancel press on the sign-in dialog to the caller's negative listener with -2
     * (BUTTON_NEGATIVE). The dialog stays open for that listener to close.
     */
    private static final void onCancelClick(DialogInterface.OnClickListener listener, AlertDialogFragment fragment, View view) {
        listener.onClick(fragment.alertDialog, -2);
    }

    /**
     * Handler for the OK button of the account-mismatch variant: it logs out, tells the app's
     * widgets to refresh, then closes the dialog. The cast requires context to be a
     * BaseConsumerActivity; any other context throws ClassCastException before the dismiss is
     * reached.
     */
    private static final void onRetryClick(Context context, AlertDialogFragment fragment, View view) {
        CommonUtils.logout(context, 1);
        ((BaseConsumerActivity) context).sendWidgetUpdateBroadcasts();
        AlertDialog dialog = fragment.alertDialog;
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Cancel handler used when no caller listener takes over; it closes whatever dialog the
     * fragment holds at click time.
     */
    private static final void onDismissClick(AlertDialogFragment fragment, View view) {
        AlertDialog dialog = fragment.alertDialog;
        if (dialog != null)
            dialog.dismiss();
    }

    public final void dismissDialog() {
        AlertDialog dialog = this.alertDialog;
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Returns false when no dialog has been built yet.
     */
    public final boolean isDialogShowing() {
        AlertDialog dialog = this.alertDialog;
        return (dialog != null) ? dialog.isShowing() : false;
    }

    /**
     * Closes the progress dialog only if one exists and is showing; with no progress dialog it
     * does nothing.
     */
    public final void dismissProgress() {
        AlertDialog dialog = this.progressDialog;
        boolean showing = false;
        if (dialog != null && dialog.isShowing())
            showing = true;
        if (showing) {
            AlertDialog current = this.progressDialog;
            if (current != null)
                current.dismiss();
        }
    }

    /**
     * Shows a non-cancelable dialog with one positive button and returns it. A titleId of 0 means
     * no title, since 0 is never a valid resource id. With a null context nothing is built and the
     * dialog held before, possibly null, is returned.
     */
    public final AlertDialog showDialogWithButton(Context context, int titleId, int messageId, int buttonTextId, DialogInterface.OnClickListener listener) {
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
            builder.setMessage(messageId)
                    .setCancelable(false)
                    .setPositiveButton(buttonTextId, listener);
            if (titleId != 0)
                builder.setTitle(titleId);
            // The dialog still on screen is dismissed before the field is overwritten. Without
            // this it would stay up with no reference left to close it.
            AlertDialog dialog = this.alertDialog;
            boolean showing = false;
            if (dialog != null && dialog.isShowing())
                showing = true;
            if (showing) {
                AlertDialog current = this.alertDialog;
                if (current != null)
                    current.dismiss();
            }
            this.alertDialog = builder.create();
            AlertDialog created = this.alertDialog;
            if (created != null)
                created.show();
            // Tinting comes after show(), because the buttons do not exist before the dialog is
            // shown.
            tintButtons(context);
        }
        return this.alertDialog;
    }

    /**
     * Works like showDialogWithButton but takes separate listeners for the positive and negative
     * buttons. It returns the new dialog or, for a null context, the one held before.
     */
    public final AlertDialog showDialogWithListeners(Context context, int titleId, int messageId, int positiveTextId, int negativeTextId, DialogInterface.OnClickListener positiveButtonClickListener, DialogInterface.OnClickListener negativeButtonClickListener) {
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
            builder.setMessage(messageId)
                    .setCancelable(false)
                    .setPositiveButton(positiveTextId, positiveButtonClickListener)
                    .setNegativeButton(negativeTextId, negativeButtonClickListener);
            if (titleId != 0)
                builder.setTitle(titleId);
            AlertDialog dialog = this.alertDialog;
            boolean showing = false;
            if (dialog != null && dialog.isShowing())
                showing = true;
            if (showing) {
                AlertDialog current = this.alertDialog;
                if (current != null)
                    current.dismiss();
            }
            this.alertDialog = builder.create();
            AlertDialog created = this.alertDialog;
            if (created != null)
                created.show();
            tintButtons(context);
        }
        return this.alertDialog;
    }

    /**
     * One listener serves both buttons and tells them apart by its which argument: -1 for
     * positive, -2 for negative.
     */
    public final void showDialogWithTwoButtons(Context context, int titleId, int messageId, int positiveTextId, int negativeTextId, DialogInterface.OnClickListener listener) {
        if (context == null)
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setMessage(messageId)
                .setCancelable(false)
                .setPositiveButton(positiveTextId, listener)
                .setNegativeButton(negativeTextId, listener);
        if (titleId != 0)
            builder.setTitle(titleId);
        AlertDialog dialog = this.alertDialog;
        boolean showing = false;
        if (dialog != null && dialog.isShowing())
            showing = true;
        if (showing) {
            AlertDialog current = this.alertDialog;
            if (current != null)
                current.dismiss();
        }
        this.alertDialog = builder.create();
        AlertDialog created = this.alertDialog;
        if (created != null)
            created.show();
        tintButtons(context);
    }

    /**
     * Same as showDialogWithTwoButtons, but the message is given as text rather than a resource
     * id.
     */
    public final void showTitledDialog(Context context, int titleId, String message, int positiveTextId, int negativeTextId, DialogInterface.OnClickListener listener) {
        if (context == null)
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveTextId, listener)
                .setNegativeButton(negativeTextId, listener);
        if (titleId != 0)
            builder.setTitle(titleId);
        AlertDialog dialog = this.alertDialog;
        boolean showing = false;
        if (dialog != null && dialog.isShowing())
            showing = true;
        if (showing) {
            AlertDialog current = this.alertDialog;
            if (current != null)
                current.dismiss();
        }
        this.alertDialog = builder.create();
        AlertDialog created = this.alertDialog;
        if (created != null)
            created.show();
        tintButtons(context);
    }

    /**
     * One-button dialog with no title, whose button only dismisses it.
     */
    public final void showSimpleDialog(Context context, int messageId, int buttonTextId) {
        if (context == null)
            return;
        showDialogWithListener(context, 0, messageId, buttonTextId,
                (dialog, which) -> dismissOnAltClick(dialog, which));
    }

    /**
     * Titled form of showSimpleDialog; its button only dismisses.
     */
    public final void showCustomDialog(Context context, int titleId, int messageId, int buttonTextId) {
        if (context == null)
            return;
        showDialogWithListener(context, titleId, messageId, buttonTextId,
                (dialog, which) -> dismissOnCloseClick(dialog, which));
    }

    /**
     * Shared builder for the one-button helpers: it closes any dialog still showing, then shows
     * the new one and tints its button.
     */
    public final void showDialogWithListener(Context context, int titleId, int messageId, int buttonTextId, DialogInterface.OnClickListener listener) {
        if (context == null)
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setMessage(messageId)
                .setCancelable(false)
                .setPositiveButton(buttonTextId, listener);
        if (titleId != 0)
            builder.setTitle(titleId);
        AlertDialog dialog = this.alertDialog;
        boolean showing = false;
        if (dialog != null && dialog.isShowing())
            showing = true;
        if (showing) {
            AlertDialog current = this.alertDialog;
            if (current != null)
                current.dismiss();
        }
        this.alertDialog = builder.create();
        AlertDialog created = this.alertDialog;
        if (created != null)
            created.show();
        tintButtons(context);
    }

    /**
     * Titled OK dialog. Unlike the showDialog* methods, it replaces the alertDialog reference
     * without first dismissing a dialog held there.
     */
    public final void showOkMessage(Context context, int titleId, String message) {
        if (context == null)
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setMessage(message)
                .setTitle(titleId)
                .setCancelable(false)
                .setPositiveButton(context.getResources().getString(R.string.lbl_ok), (dialog, which) -> dismissOnNeutralClick(dialog, which));
        this.alertDialog = builder.create();
        AlertDialog created = this.alertDialog;
        if (created != null)
            created.show();
        tintButtons(context);
    }

    /**
     * Titled OK dialog whose button runs the caller's listener; a button set through the builder
     * also closes the dialog after its listener runs.
     */
    public final void showOkMessageWithListener(Context context, int titleId, String message, DialogInterface.OnClickListener listener) {
        if (context == null)
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setMessage(message)
                .setTitle(titleId)
                .setCancelable(false)
                .setPositiveButton(context.getResources().getString(R.string.lbl_ok), listener);
        this.alertDialog = builder.create();
        AlertDialog created = this.alertDialog;
        if (created != null)
            created.show();
        tintButtons(context);
    }

    /**
     * Untitled OK message; like showOkMessage, it replaces alertDialog without dismissing a dialog
     * held before.
     */
    public final void showMessage(Context context, String message) {
        if (context == null)
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(context.getResources().getString(R.string.lbl_ok), (dialog, which) -> dismissOnPositiveClick(dialog, which));
        this.alertDialog = builder.create();
        AlertDialog created = this.alertDialog;
        if (created != null)
            created.show();
        tintButtons(context);
    }

    /**
     * Untitled message with a label and listener chosen by the caller; the builder-set button
     * closes the dialog after the listener runs.
     */
    public final void showMessageWithListener(Context context, String message, int buttonTextId, DialogInterface.OnClickListener listener) {
        if (context == null)
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(buttonTextId, listener);
        this.alertDialog = builder.create();
        AlertDialog created = this.alertDialog;
        if (created != null)
            created.show();
        tintButtons(context);
    }

    /**
     * Network error dialog built entirely from string resources. Like the showDialog* methods, it
     * dismisses any dialog still showing first.
     */
    public final void showNetworkError(Context context) {
        if (context == null)
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setTitle(context.getResources().getString(R.string.network_error))
                .setMessage(context.getResources().getString(R.string.network_error_message))
                .setCancelable(false)
                .setPositiveButton(context.getResources().getString(R.string.lbl_ok), (dialog, which) -> dismissOnErrorClick(dialog, which));
        AlertDialog dialog = this.alertDialog;
        boolean showing = false;
        if (dialog != null)
            showing = dialog.isShowing();
        if (showing) {
            AlertDialog current = this.alertDialog;
            if (current != null)
                current.dismiss();
        }
        this.alertDialog = builder.create();
        AlertDialog created = this.alertDialog;
        if (created != null)
            created.show();
        tintButtons(context);
    }

    /**
     * Shows a non-cancelable progress dialog with a custom layout and the given text. It returns
     * early for a finishing or destroyed Activity, so nothing is shown for an Activity that is
     * going away; a context that is not an Activity skips both checks. It uses the default dialog
     * theme rather than MyAlertDialogStyle.
     */
    public final void showProgress(Context context, String message) {
        if (context == null)
            return;
        boolean isActivity = context instanceof Activity;
        Activity activity = isActivity ? (Activity) context : null;
        if (activity != null && activity.isFinishing())
            return;
        if (activity != null && activity.isDestroyed())
            return;
        // Closes any progress dialog still showing, so repeated calls leave only the latest one on
        // screen.
        AlertDialog dialog = this.progressDialog;
        boolean showing = false;
        if (dialog != null && dialog.isShowing())
            showing = true;
        if (showing) {
            AlertDialog current = this.progressDialog;
            if (current != null)
                current.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.layout_custom_progress_dialog, null);
        builder.setCancelable(false).setView(view);
        ((TextView) view.findViewById(R.id.tv_progress)).setText(message);
        this.progressDialog = builder.create();
        AlertDialog created = this.progressDialog;
        if (created != null)
            created.show();
    }

    /**
     * Shows the account-error dialog. The password variant, with Sign in and Cancel, needs a
     * username on the account. Without one the mismatch variant shows, with OK and Cancel.
     * userAccountManager must be non-null when account is null, and the sign-in handler also uses
     * it to save the account.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    public final void showSignInDialog(Context context, AccountManager userAccountManager, DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener, UserAccount account) {
        // Records whether the password variant was built; after show() it decides which handlers
        // the buttons get.
        boolean authenticate = false;
        dialogBuilder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        // Falls back to the manager's current account. The account chosen here is the one the
        // sign-in handler writes the header to.
        if (account == null) {
            account = userAccountManager.getCurrentAccount();
        }
        EditText password = new EditText(context);
        // Starts with the hide icon, matching the masked initial state. PasswordToggleListener
        // uses the width of this right-hand drawable to find its touch area.
        final Drawable visibleIcon = ContextCompat.getDrawable(context, R.drawable.ic_hide_password_black);
        if (visibleIcon != null)
            password.setCompoundDrawablesWithIntrinsicBounds(null, null,
                DrawableCompat.wrap(visibleIcon), null);
        // The password variant needs every link from account to username to be present; any
        // missing link leads to the mismatch variant.
        if (account != null && account.getIdentity() != null
                && account.getIdentity().getUser() != null
                && account.getIdentity().getUser().getUsername() != null) {
            password.setHint(R.string.password);
            password.setTextColor(ContextCompat.getColor(context, R.color.text_color_dark));
            password.setHintTextColor(ContextCompat.getColor(context, R.color.text_color_dark));
            FrameLayout frame = new FrameLayout(context);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the 50-pixel side margins inset the
            // field inside its FrameLayout wrapper.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
            params.leftMargin = 50;
            params.rightMargin = 50;
            password.setLayoutParams(params);
            frame.addView(password);
            // TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD
            password.setInputType(129);
            // PasswordToggleListener only reacts to touches on a view with this id, so the toggle
            // depends on it being set.
            password.setId(R.id.edit_text_password);
            password.setOnTouchListener(new PasswordToggleListener(password, context));
            AlertDialog.Builder viewBuilder = this.dialogBuilder;
            if (viewBuilder != null)
                viewBuilder.setView(frame);
            String messageFormat = context.getString(R.string.authorization_needed_message);
            Object[] formatArgs = new Object[1];
            UserAccount user = account;
            Identity identity = user.getIdentity();
            UserModel userModel = (identity != null) ? identity.getUser() : null;
            formatArgs[0] = (userModel != null) ? userModel.getUsername() : null;
            // Puts the username into the authorization message; the branch condition has already
            // ensured it is non-null.
            String authNeeded = String.format(messageFormat, Arrays.copyOf(formatArgs, 1));
            AlertDialog.Builder builder = this.dialogBuilder;
            // The positive button gets a null listener here; its real handler is attached after
            // show() below.
            if (builder != null) {
                AlertDialog.Builder messageBuilder = builder.setMessage(authNeeded);
                if (messageBuilder != null) {
                    AlertDialog.Builder cancelableBuilder = messageBuilder.setCancelable(false);
                    if (cancelableBuilder != null)
                        cancelableBuilder.setPositiveButton(R.string.sign_in, null);
                }
            }
            authenticate = true;
        } else {
            AlertDialog.Builder builder = this.dialogBuilder;
            if (builder != null) {
                AlertDialog.Builder messageBuilder = builder.setMessage(R.string.account_mismatch_error_msg);
                if (messageBuilder != null) {
                    AlertDialog.Builder cancelableBuilder = messageBuilder.setCancelable(false);
                    if (cancelableBuilder != null)
                        cancelableBuilder.setPositiveButton(R.string.lbl_ok, null);
                }
            }
            authenticate = false;
        }
        // Both variants get a Cancel button and the account-error title.
        AlertDialog.Builder cancelBuilder = this.dialogBuilder;
        if (cancelBuilder != null)
            cancelBuilder.setNegativeButton(R.string.cancel, null);
        AlertDialog.Builder titleBuilder = this.dialogBuilder;
        if (titleBuilder != null)
            titleBuilder.setTitle(R.string.account_error);
        // Closes a dialog still showing before the field is overwritten, as the other show methods
        // do.
        AlertDialog current = this.alertDialog;
        boolean showing = false;
        if (current != null)
            showing = current.isShowing();
        if (showing) {
            AlertDialog shown = this.alertDialog;
            if (shown != null)
                shown.dismiss();
        }
        AlertDialog.Builder createBuilder = this.dialogBuilder;
        this.alertDialog = createBuilder != null ? createBuilder.create() : null;
        // Showing needs an Activity window. For any other context, or for a finishing Activity,
        // the dialog is created and stored but neither shown nor given handlers.
        if ((context instanceof Activity) && !((Activity) context).isFinishing()) {
            if (this.alertDialog != null)
                this.alertDialog.show();
            // Copies for capture by the lambdas below.
            boolean finalAuthenticate = authenticate;
            final UserAccount finalUserAccount = account;
            final AlertDialogFragment fragment = this;
            tintButtons(context);
            // Button listeners are set after show() so the dialog is not dismissed automatically
            if (finalAuthenticate) {
                if (this.alertDialog != null) {
                    AlertDialog dialog = this.alertDialog;
                    if (dialog.getButton(-1) != null)
                        dialog.getButton(-1).setOnClickListener(view -> AlertDialogFragment.onSignInClick(password, context, finalUserAccount, positiveListener, fragment, userAccountManager, view));
                }
                // With a caller cancel listener, Cancel forwards to it and the method returns
                // here. Without one, control falls through to the default Cancel wiring at the
                // end, which only dismisses.
                if (negativeListener != null) {
                    if (this.alertDialog != null) {
                        AlertDialog dialog = this.alertDialog;
                        if (dialog.getButton(-2) != null)
                            dialog.getButton(-2).setOnClickListener(view -> AlertDialogFragment.onCancelClick(negativeListener, fragment, view));
                    }
                    return;
                }
            } else {
                // Mismatch variant: OK logs the user out through onRetryClick.
                if (this.alertDialog != null) {
                    AlertDialog dialog = this.alertDialog;
                    if (dialog.getButton(-1) != null)
                        dialog.getButton(-1).setOnClickListener(view -> AlertDialogFragment.onRetryClick(context, fragment, view));
                }
            }
            // Reached by the mismatch variant, and by the password variant when negativeListener
            // is null: Cancel only dismisses.
            if (this.alertDialog != null) {
                AlertDialog dialog = this.alertDialog;
                if (dialog.getButton(-2) != null)
                    dialog.getButton(-2).setOnClickListener(view -> AlertDialogFragment.onDismissClick(fragment, view));
            }
        }
    }
}
