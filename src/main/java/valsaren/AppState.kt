/*
 * Holds a scaffold state and a coroutine scope and uses them to show snackbars. rememberAppState
 * keeps one AppState for each pair of those values. defaultSnackBar launches each snackbar in the
 * shared scope and then calls the dismiss or action callback once the snackbar's result is known.
 */
package valsaren

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Composable
fun rememberAppState(): AppState {
    val scaffoldState = rememberScaffoldState()
    val snackbarScope = rememberCoroutineScope()
    // Keying remember on both values builds a new AppState only when the scaffold state or the
    // scope instance changes.
    return remember(scaffoldState, snackbarScope) { AppState(scaffoldState, snackbarScope) }
}

class AppState(
    val scaffoldState: ScaffoldState,
    private val snackbarScope: CoroutineScope
) {
    private var snackbarJob: Job? = null
    fun defaultSnackBar(
        snackbarMessage: String,
        actionLabel: String? = null,
        duration: SnackbarDuration = SnackbarDuration.Long,
        onDismiss: () -> Unit = {},
        onAction: () -> Unit = {}
    ) {
        snackbarJob = snackbarScope.launch {
            // showSnackbar suspends until the snackbar is dismissed or its action is clicked, so
            // the callbacks run only after that.
            val result = scaffoldState.snackbarHostState.showSnackbar(snackbarMessage, actionLabel, duration)

            when (result) {
                SnackbarResult.Dismissed -> onDismiss()
                SnackbarResult.ActionPerformed -> {
                    if (actionLabel != null) {
                        scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
                        onAction()
                    }
                }
            }
        }
    }

}
