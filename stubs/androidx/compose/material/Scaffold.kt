// Stands in for Scaffold, ScaffoldState and rememberScaffoldState of
// androidx.compose.material:material, which no registry serves here. The content fills the box,
// and the current snackbar of the state's host shows at the bottom (message and action label as
// text; it is dismissed after the library's 4 s / 10 s for Short / Long), drawn with the served
// foundation.
package androidx.compose.material

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

class ScaffoldState(val snackbarHostState: SnackbarHostState)

@Composable
fun rememberScaffoldState(
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() }
): ScaffoldState = remember { ScaffoldState(snackbarHostState) }

@Composable
fun Scaffold(
    modifier: Modifier = Modifier,
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    content: @Composable (PaddingValues) -> Unit
) {
    Box(modifier.fillMaxSize()) {
        content(PaddingValues(0.dp))
        val data = scaffoldState.snackbarHostState.currentSnackbarData
        if (data != null) {
            // The timeout is fixed here; the library adjusts it through the accessibility manager
            // and fades the snackbar in and out.
            LaunchedEffect(data) {
                when (data.duration) {
                    SnackbarDuration.Short -> { delay(4000L); data.dismiss() }
                    SnackbarDuration.Long -> { delay(10000L); data.dismiss() }
                    SnackbarDuration.Indefinite -> {}
                }
            }
            Row(
                Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(8.dp)
                    .background(Color(0xFF333333)).padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                BasicText(data.message, Modifier.weight(1f), style = TextStyle(color = Color.White))
                val actionLabel = data.actionLabel
                if (actionLabel != null) {
                    BasicText(
                        actionLabel,
                        Modifier.clickable { data.performAction() }.padding(start = 8.dp),
                        style = TextStyle(color = MaterialTheme.colors.primary)
                    )
                }
            }
        }
    }
}
