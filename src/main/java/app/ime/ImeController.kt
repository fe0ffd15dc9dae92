/*
 * Controls the input method for one view, choosing a legacy delegate below Android R and a modern
 * one otherwise.
 */
package app.ime

import android.content.Context
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager

class ImeController(private val view: View) : ImeHost {
    /**
     * Delegate picked according to the device's SDK level
     */
    private val delegate: ImeDelegate =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            LegacyImeDelegate(view)
        } else {
            ModernImeDelegate(view)
        }

    /**
     * Fetched on first access without locking, so it is meant for single-thread use.
     */
    private val inputMethodManager by lazy(LazyThreadSafetyMode.NONE) {
        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }
}
