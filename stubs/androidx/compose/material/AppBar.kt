// Stands in for TopAppBar of androidx.compose.material:material, which no registry serves here: a
// 56 dp row on the background color, drawn with the served foundation. It carries a JVM name that
// Java can call, because the app's compose-compiled Java calls it.
package androidx.compose.material

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@JvmName("TopAppBar")
@Composable
fun TopAppBar(
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.primary,
    contentColor: Color = Color.Unspecified,
    elevation: Dp = 4.dp,
    contentPadding: PaddingValues = PaddingValues(horizontal = 4.dp),
    content: @Composable RowScope.() -> Unit
) {
    // contentColor is ignored here; the library's Surface hands it to the content, and by default
    // it matches the background.
    Row(
        modifier.shadow(elevation).background(backgroundColor).fillMaxWidth().padding(contentPadding).height(56.dp),
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}
