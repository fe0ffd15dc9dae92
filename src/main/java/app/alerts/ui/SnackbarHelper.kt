/*
 * Shows the app's snackbars and error dialogs from one shared place. Each show method builds a
 * snackbar on the given view, adds a Retry action when a listener is passed, styles it through
 * IntentUtils, shows it and returns it. Every call overwrites the single stored snackbar, so
 * dismiss reaches only the latest one. getErrorMessageRes maps a Failure to the string resource
 * used for its message.
 */
package app.alerts.ui

import android.content.Context
import android.content.DialogInterface
import android.view.View
import app.analytics.AnalyticsManager
import app.util.IntentUtils
import com.android.consumerapp.ConsumerApplication
import com.google.android.material.snackbar.Snackbar
import com.spireon.kahu.R
import com.android.consumerapp.core.exception.Failure

object SnackbarHelper {
    /**
     * Reference to a Snackbar so that it can be dismissed whenever needed
     */
    private var snackbar: Snackbar? = null

    /**
     * Dismiss any Snackbars that SnackbarHelper is managing
     */
    fun dismiss() {
        // Does nothing if no snackbar was ever shown; older snackbars replaced in the field are
        // not closed.
        snackbar?.dismiss()
    }

    fun showAccountUpdated(context: Context?, dialog: AlertDialogFragment,
                           clickListener: DialogInterface.OnClickListener) {
        // Logged even when the context is null and no dialog ends up being shown.
        AnalyticsManager.getInstance().logError(
                "ACCOUNT_UPDATED")
        if (context != null && context.applicationContext != null) {
            val applicationContext = context.applicationContext as ConsumerApplication
            // The two trailing arguments are passed as null.
            dialog.showSignInDialog(context, applicationContext.getUserComponent(), clickListener, null, null)
        }
    }

    /**
     * Show snackbar with default generic network error message
     */
    fun showNetworkError(context: Context?, baseLayout: View,
                         listener: View.OnClickListener?): Snackbar? {
        // Indefinite length: it stays until the action is tapped, it is swiped away or dismiss is
        // called.
        snackbar = Snackbar.make(baseLayout, R.string.network_error_message,
                Snackbar.LENGTH_INDEFINITE)
        // Without a listener the snackbar has no action at all.
        if (listener != null && snackbar != null) {
            snackbar!!.setAction(R.string.retry, listener)
        }
        // Styling is applied before show so the first frame is already styled.
        IntentUtils.styleSnackbar(context, snackbar)
        snackbar?.show()
        // Returned so the caller can keep and dismiss this particular snackbar itself.
        return snackbar
    }

    fun showMessage(msg: String, context: Context?, baseLayout: View,
                    listener: View.OnClickListener?): Snackbar? {
        snackbar = Snackbar.make(baseLayout, msg,
                Snackbar.LENGTH_INDEFINITE)
        if (listener != null && snackbar != null) {
            snackbar!!.setAction(R.string.retry, listener)
        }
        IntentUtils.styleSnackbar(context, snackbar)
        snackbar?.show()
        return snackbar
    }

    /**
     * Show snackbar with the given error message, or the generic error message when it is empty
     */
    fun showError(context: Context?, baseLayout: View, listener: View.OnClickListener?,
                  errorMessage: String = ""): Snackbar? {
        // The default "" selects the generic message; if the context is also null, message is
        // null.
        val message = if (errorMessage.length > 0) errorMessage else context?.getString(R.string.unspecified_error_message)
        // With no message there is no snackbar: styleSnackbar receives null, show is skipped and
        // null is returned.
        snackbar = if (message != null) Snackbar.make(baseLayout, message,
                Snackbar.LENGTH_INDEFINITE) else null
        if (listener != null && snackbar != null) {
            snackbar!!.setAction(R.string.retry, listener)
        }
        IntentUtils.styleSnackbar(context, snackbar)
        snackbar?.show()
        return snackbar
    }

    fun showUnspecifiedError(context: Context?, baseLayout: View,
                             listener: View.OnClickListener?): Snackbar? {
        // Short duration, unlike the indefinite snackbars from showNetworkError, showMessage and
        // showError.
        snackbar = Snackbar.make(baseLayout,
                R.string.unspecified_error_message,
                Snackbar.LENGTH_SHORT)
        if (listener != null && snackbar != null) {
            snackbar!!.setAction(R.string.retry, listener)
        }
        IntentUtils.styleSnackbar(context, snackbar)
        snackbar?.show()
        return snackbar
    }

    /**
     * Builds exactly the same short unspecified-error snackbar as showUnspecifiedError.
     */
    fun showGenericError(context: Context?, baseLayout: View,
                         listener: View.OnClickListener?): Snackbar? {
        snackbar = Snackbar.make(baseLayout,
                R.string.unspecified_error_message,
                Snackbar.LENGTH_SHORT)
        if (listener != null && snackbar != null) {
            snackbar!!.setAction(R.string.retry, listener)
        }
        IntentUtils.styleSnackbar(context, snackbar)
        snackbar?.show()
        return snackbar
    }

    /**
     * Convert a Failure object into a resource id for a string
     *
     * @param failure Failure with reason
     * @return String resource
     */
    fun getErrorMessageRes(failure: Failure): Int {
        // Default for any failure not matched below.
        var stringRes = R.string.unspecified_error_message
        // These two states map to the same string as the default; only NetworkFailure changes the
        // result, e.g. NetworkFailure gives network_error_message while ServerErrorState gives
        // unspecified_error_message.
        if (failure is Failure.NoNetworkState || failure is Failure.ServerErrorState) {
            stringRes = R.string.unspecified_error_message
        } else if (failure is Failure.NetworkFailure) {
            stringRes = R.string.network_error_message
        }
        return stringRes
    }
}
