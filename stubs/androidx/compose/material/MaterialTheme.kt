// Stands in for MaterialTheme and Colors of androidx.compose.material:material, which no registry
// serves here. Only the primary color the app reads, at the library's default value. The getter
// carries a JVM name that Java can call, because the app's compose-compiled Java reads it.
package androidx.compose.material

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

class Colors(primary: Color) {
    @get:JvmName("getPrimary")
    val primary: Color = primary
}

object MaterialTheme {
    private val defaultColors = Colors(primary = Color(0xFF6200EE))

    /**
     * Always the defaults here; the library returns the colors of the nearest enclosing theme.
     */
    val colors: Colors
        @Composable
        @ReadOnlyComposable
        get() = defaultColors
}
