/*
 * Draws the row inside the overflow menu's satellite map type item: a 24 dp icon tinted with the
 * colour resource ColorIds.satelliteIconTint, an 8 dp spacer and a label filling the remaining
 * width. The label takes ColorIds.selectedItemText only when isNormalMapType is false, which is
 * the reverse of the normal item. Resource change bits are taken from the overflow composable's
 * resolved change word.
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

final class SatelliteMapTypeItemContent extends Lambda implements kotlin.jvm.functions.Function3 {
    final boolean $isNormalMapType;
    final int $$dirty;
    final int $satelliteIconId;
    final int $satelliteLabelId;

    SatelliteMapTypeItemContent(int satelliteIconId, int dirty, int satelliteLabelId, boolean isNormalMapType) {
        super(3);
        this.$satelliteIconId = satelliteIconId;
        this.$$dirty = dirty;
        this.$satelliteLabelId = satelliteLabelId;
        this.$isNormalMapType = isNormalMapType;
    }

    @Override
    public Object invoke(Object rowScope, Object composer, Object changed) {
        content((RowScope) rowScope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void content(RowScope DropdownMenuItem, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(DropdownMenuItem, "$this$DropdownMenuItem");
        // If the RowScope slot was left at 0, the scope is compared first. The row is skipped only
        // when mask 91 yields 18, meaning bits 1 and 4 are set and bits 0, 3 and 6 are clear, and
        // the composer may skip.
        if ((((changed & 14) == 0 ? changed | (composer.changed(DropdownMenuItem) ? 4 : 2) : changed) & 91) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(761305054, changed, -1, "com.spireon.valsaren.ShowOverflow.<anonymous>.<anonymous> (ComposeReusableViews.kt:167)");
        }
        // satelliteIconId is slot 2 of the overflow word (bits 7 to 9), giving >> 6 & 14.
        // satelliteLabelId is slot 3 (bits 10 to 12), giving the >> 9 used for the label.
        androidx.compose.ui.graphics.painter.Painter icon = androidx.compose.ui.res.PainterResources_androidKt.painterResource(this.$satelliteIconId, composer, (this.$$dirty >> 6) & 14);
        androidx.compose.ui.Modifier.Companion modifierCompanion = androidx.compose.ui.Modifier.Companion;
        IconKt.Icon(icon, null, ComposeInterop.size(modifierCompanion, ComposeInterop.dp(24)), androidx.compose.ui.res.ColorResources_androidKt.colorResource(ColorIds.satelliteIconTint, composer, 0), composer, 440, 0);
        SpacerKt.Spacer(ComposeInterop.width(modifierCompanion, ComposeInterop.dp(8)), composer, 6);
        // The label is highlighted while the satellite map type is the active one
        TextKt.Text(androidx.compose.ui.res.StringResources_androidKt.stringResource(this.$satelliteLabelId, composer, (this.$$dirty >> 9) & 14), DropdownMenuItem.weight(modifierCompanion, 1.0F, true), this.$isNormalMapType ? ComposeInterop.unspecified(Color.Companion) : androidx.compose.ui.res.ColorResources_androidKt.colorResource(ColorIds.selectedItemText, composer, 0), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65528);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
