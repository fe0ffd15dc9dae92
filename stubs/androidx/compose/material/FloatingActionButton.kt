// Stands in for FloatingActionButton of androidx.compose.material:material, which no registry
// serves here: a clickable 56 dp circle on the background color, drawn with the served foundation.
package androidx.compose.material

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun FloatingActionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.primary,
    content: @Composable () -> Unit
) {
    // Unlike the library, no content color is handed to the content.
    Box(
        modifier.defaultMinSize(minWidth = 56.dp, minHeight = 56.dp).shadow(6.dp, CircleShape)
            .clip(CircleShape).background(backgroundColor).clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}
