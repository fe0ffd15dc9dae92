/*
 * Shows a non-cancelable alert dialog with one message text. It keeps the last dialog it created,
 * so a new message replaces one still showing and callers can dismiss it later.
 */
package app.whatsnew;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class MessageDialog {
    public AlertDialog dialog;

    /**
     * Throws if no dialog has been created yet, so callers check the field first, as dismissDialog
     * does.
     */
    public final AlertDialog getDialog() {
        AlertDialog dialog = this.dialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
        }

        return dialog;
    }

    public final void dismissDialog() {
        if (this.dialog != null) {
            this.getDialog().dismiss();
        }

    }

    public final void setDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public final void showMessage(Context context, String msg) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        View titleView = View.inflate(context, LayoutIds.MESSAGE_DIALOG_LAYOUT, null);

        alertDialogBuilder
                .setCancelable(false)
                .setView(titleView);

        final TextView title = titleView.findViewById(ViewIds.MESSAGE_TEXT);
        title.setText(msg);

        // The previous dialog is closed before its reference is replaced; otherwise it would stay
        // on screen with no way to dismiss it through this object.
        if (this.dialog != null && this.getDialog().isShowing()) {
            this.getDialog().dismiss();
        }

        AlertDialog dialog = alertDialogBuilder.create();
        this.setDialog(dialog);
        this.getDialog().show();
    }
}
