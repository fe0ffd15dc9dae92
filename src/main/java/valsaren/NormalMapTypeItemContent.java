/*
 * Draws the row inside the overflow menu's normal map type item: a 24 dp icon, an 8 dp spacer and
 * a label that takes the remaining width. The label uses the colour resource
 * ColorIds.selectedItemText while isNormalMapType is true and an unspecified colour otherwise.
 * Icon and label arrive as resource ids, and the resolved change word of the overflow composable
 * tells the resource lookups whether those ids changed.
 */
package valsaren;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import androidx.compose.ui.graphics.Color;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SpacerKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.material.IconKt;
import androidx.compose.material.TextKt;

final class NormalMapTypeItemContent extends Lambda implements kotlin.jvm.functions.Function3 {
    final boolean $isNormalMapType;
    final int $normalIconId;
    final int $normalLabelId;
    final int $$dirty;

    NormalMapTypeItemContent(int normalIconId, int dirty, int normalLabelId, boolean isNormalMapType) {
        super(3);
        this.$normalIconId = normalIconId;
        this.$$dirty = dirty;
        this.$normalLabelId = normalLabelId;
        this.$isNormalMapType = isNormalMapType;
    }

    @Override
    public Object invoke(Object rowScope, Object composer, Object changed) {
        content((RowScope) rowScope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void content(RowScope DropdownMenuItem, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(DropdownMenuItem, "$this$DropdownMenuItem");
        // If the RowScope slot (bits 1 to 3) was left at 0, the scope is compared now, giving 4 if
        // changed and 2 if not. Mask 91 selects bits 0, 1, 3, 4 and 6. The row is skipped only
        // when the result is 18, meaning bits 1 and 4 are set and the rest are clear, and the
        // composer may skip.
        if ((((changed & 14) == 0 ? changed | (composer.changed(DropdownMenuItem) ? 4 : 2) : changed) & 91) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(817779879, changed, -1, "com.spireon.valsaren.ShowOverflow.<anonymous>.<anonymous> (ComposeReusableViews.kt:148)");
        }
        // normalIconId is slot 4 of the overflow word (bits 13 to 15), so >> 12 & 14 moves it to
        // slot 0. The label id, slot 5 at bits 16 to 18, uses >> 15 in the same way.
        androidx.compose.ui.graphics.painter.Painter icon = androidx.compose.ui.res.PainterResources_androidKt.painterResource(this.$normalIconId, composer, (this.$$dirty >> 12) & 14);
        androidx.compose.ui.Modifier.Companion modifierCompanion = androidx.compose.ui.Modifier.Companion;
        IconKt.Icon(icon, null, ComposeInterop.size(modifierCompanion, ComposeInterop.dp(24)), 0L, composer, 440, 8);
        SpacerKt.Spacer(ComposeInterop.width(modifierCompanion, ComposeInterop.dp(8)), composer, 6);
        // The label is highlighted while the normal map type is the active one
        TextKt.Text(androidx.compose.ui.res.StringResources_androidKt.stringResource(this.$normalLabelId, composer, (this.$$dirty >> 15) & 14), DropdownMenuItem.weight(modifierCompanion, 1.0F, true), this.$isNormalMapType ? androidx.compose.ui.res.ColorResources_androidKt.colorResource(ColorIds.selectedItemText, composer, 0) : ComposeInterop.unspecified(Color.Companion), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65528);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
