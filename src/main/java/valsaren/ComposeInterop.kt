// Java-callable names for the Compose and Coil members that the compose-compiled Java in valsaren
// and app/partnerlink calls. Their real JVM names carry a '-' (value-class mangling) that Java
// cannot write; each function here calls the real API with the same meaning. Value classes show
// in Java as their underlying primitive (Dp as float, Color as long, FontStyle and TextOverflow as
// int) and Updater/SkippableUpdater as the Composer they wrap.
@file:JvmName("ComposeInterop")

package valsaren

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter

/** Dp.constructor-impl: [value] as a Dp (a float in Java). */
@JvmName("dp")
fun dp(value: Float): Dp = Dp(value)

/** Updater.constructor-impl: the updater of [composer] (the Composer itself in Java). */
@JvmName("updater")
fun <T> updater(composer: Composer): Updater<T> = Updater(composer)

/** Updater.set-impl: runs [block] on the node when it is new or [value] differs from the stored one. */
@JvmName("updaterSet")
fun <T, V> updaterSet(updater: Updater<T>, value: V, block: T.(V) -> Unit) = updater.set(value, block)

/** SkippableUpdater.constructor-impl: the skippable updater of [composer]. */
@JvmName("skippableUpdater")
fun <T> skippableUpdater(composer: Composer): SkippableUpdater<T> = SkippableUpdater(composer)

/**
 * SkippableUpdater.box-impl: [updater] as an object, as the materializer lambda takes it. [B] is
 * that boxed SkippableUpdater<T> (a value-class bound would be compiled unboxed, so B is free).
 */
@Suppress("UNCHECKED_CAST")
@JvmName("boxSkippableUpdater")
fun <T, B> boxSkippableUpdater(updater: SkippableUpdater<T>): B = updater as B

/** PaddingKt.padding-3ABfNKs: [all] on each side. */
@JvmName("padding")
fun padding(modifier: Modifier, all: Dp): Modifier = modifier.padding(all)

/** PaddingKt.padding-VpY3zN4: [horizontal] at start and end, [vertical] at top and bottom. */
@JvmName("padding")
fun padding(modifier: Modifier, horizontal: Dp, vertical: Dp): Modifier =
    modifier.padding(horizontal = horizontal, vertical = vertical)

/** PaddingKt.padding-qDBjuR0: each side on its own (start and end follow the layout direction). */
@JvmName("padding")
fun padding(modifier: Modifier, start: Dp, top: Dp, end: Dp, bottom: Dp): Modifier =
    modifier.padding(start = start, top = top, end = end, bottom = bottom)

/** SizeKt.size-3ABfNKs: exactly [size] wide and high. */
@JvmName("size")
fun size(modifier: Modifier, size: Dp): Modifier = modifier.size(size)

/** SizeKt.size-VpY3zN4: exactly [width] by [height]. */
@JvmName("size")
fun size(modifier: Modifier, width: Dp, height: Dp): Modifier = modifier.size(width, height)

/** SizeKt.width-3ABfNKs: exactly [width] wide. */
@JvmName("width")
fun width(modifier: Modifier, width: Dp): Modifier = modifier.width(width)

/** ClickableKt.clickable-XHw0xAI with its defaults (enabled, no label, no role). */
@JvmName("clickable")
fun clickable(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)

/** BackgroundKt.background-bw27NRU: [color] (a long in Java) filling [shape]. */
@JvmName("background")
fun background(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)

/** RoundedCornerShapeKt.RoundedCornerShape-0680j_4: all four corners of [size]. */
@JvmName("roundedCornerShape")
fun roundedCornerShape(size: Dp): RoundedCornerShape = RoundedCornerShape(size)

/** Color.Companion.getUnspecified-0d7_KjU. */
@JvmName("unspecified")
fun Color.Companion.unspecified(): Color = Unspecified

/** Color.Companion.getWhite-0d7_KjU. */
@JvmName("white")
fun Color.Companion.white(): Color = White

/** FontStyle.Companion.getNormal-_-LCdwA. */
@JvmName("normal")
fun FontStyle.Companion.normal(): FontStyle = Normal

/** FontStyle.box-impl: [fontStyle] as the object Text takes for a nullable style. */
@JvmName("boxFontStyle")
fun boxFontStyle(fontStyle: FontStyle): FontStyle? = fontStyle

/** TextOverflow.Companion.getEllipsis-gIe3tQ8. */
@JvmName("ellipsis")
fun TextOverflow.Companion.ellipsis(): TextOverflow = Ellipsis

/**
 * Coil's AsyncImage-ylYTKUw with the same parameters and defaults, so the Java passes the same
 * change and default masks as to the library.
 */
@JvmName("asyncImage")
@Composable
@NonRestartableComposable
fun asyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    placeholder: Painter? = null,
    error: Painter? = null,
    fallback: Painter? = error,
    onLoading: ((AsyncImagePainter.State.Loading) -> Unit)? = null,
    onSuccess: ((AsyncImagePainter.State.Success) -> Unit)? = null,
    onError: ((AsyncImagePainter.State.Error) -> Unit)? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    filterQuality: FilterQuality = DrawScope.DefaultFilterQuality
) = AsyncImage(
    model = model,
    contentDescription = contentDescription,
    modifier = modifier,
    placeholder = placeholder,
    error = error,
    fallback = fallback,
    onLoading = onLoading,
    onSuccess = onSuccess,
    onError = onError,
    alignment = alignment,
    contentScale = contentScale,
    alpha = alpha,
    colorFilter = colorFilter,
    filterQuality = filterQuality
)
