/*
 * Builds the Compose UI pieces for a map screen: a top app bar with a back icon, two text lines
 * and an overflow menu for picking the map type, plus a modal progress dialog. Each public
 * composable resolves per-argument change bits against the composer, skips its body when nothing
 * changed, and otherwise emits layout nodes and nested content lambdas. The content lambdas
 * receive those resolved bits and forward them to resource and text calls. Click actions are
 * remembered so each recomposition reuses the same instance. The overflow menu's expanded flag is
 * a remembered MutableState that the toggle, dismiss and item actions all write.
 */
package valsaren;

import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.compose.ui.window.DialogProperties;
import androidx.compose.ui.window.SecureFlagPolicy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import androidx.compose.ui.unit.TextUnitKt;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.LayoutKt;

import com.google.maps.android.compose.MapType;

import kotlin.Unit;

import androidx.compose.ui.graphics.Color;

import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.SystemFontFamily;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.material.TextKt;
import androidx.compose.material.MaterialTheme;
import androidx.compose.material.ProgressIndicatorKt;

/**
 * Every composable here uses one change-tracking layout. Argument i owns the three bits 3i+1 to
 * 3i+3. In that slot 4 marks a changed argument, 2 an unchanged one, and 0 means the caller did
 * not know. Bit 0 marks a forced recomposition. A body is skipped only when bit 0 is clear, every
 * slot has its low bit set and its high bit clear, and the composer reports that skipping is
 * allowed.
 */
public final class ComposeReusableViews {

    /**
     * Body of the top app bar, invoked with the bar's RowScope. It captures every argument of
     * createActionBarForMapsScreen except the background colour, and it also captures that call's
     * two resolved change words so it can shift the right slots into the resource, text and
     * overflow calls.
     */
    static final class ActionBarContent extends Lambda implements kotlin.jvm.functions.Function3 {
        final String $primaryText;
        final int $primaryTextColorId;
        final String $secondaryText;
        final int $secondaryTextColorId;
        final int $iconResId;
        final Function1<? super MapType, Unit> $mapTypeChangeListener;
        final kotlin.jvm.functions.Function0<Unit> $backButtonHandler;
        final int $overflowIconId;
        final int $satelliteIconId;
        final int $satelliteLabelId;
        final int $normalIconId;
        final int $normalLabelId;
        final boolean $isNormalMapType;
        /**
         * Resolved change word for the first ten arguments of createActionBarForMapsScreen,
         * primaryText through satelliteIconId.
         */
        final int $$dirty;
        /**
         * Resolved change word for the last four arguments: satelliteLabelId, normalIconId,
         * normalLabelId and isNormalMapType.
         */
        final int $$dirty1;

        ActionBarContent(String primaryText, int primaryTextColorId, String secondaryText, int secondaryTextColorId, int iconResId, Function1<? super MapType, Unit> mapTypeChangeListener, kotlin.jvm.functions.Function0<Unit> backButtonHandler, int overflowIconId, int satelliteIconId, int satelliteLabelId, int normalIconId, int normalLabelId, boolean isNormalMapType, int dirty, int dirty1) {
            super(3);
            this.$primaryText = primaryText;
            this.$primaryTextColorId = primaryTextColorId;
            this.$secondaryText = secondaryText;
            this.$secondaryTextColorId = secondaryTextColorId;
            this.$iconResId = iconResId;
            this.$mapTypeChangeListener = mapTypeChangeListener;
            this.$backButtonHandler = backButtonHandler;
            this.$overflowIconId = overflowIconId;
            this.$satelliteIconId = satelliteIconId;
            this.$satelliteLabelId = satelliteLabelId;
            this.$normalIconId = normalIconId;
            this.$normalLabelId = normalLabelId;
            this.$isNormalMapType = isNormalMapType;
            this.$$dirty = dirty;
            this.$$dirty1 = dirty1;
        }

        @Override
        public Object invoke(Object rowScope, Object composer, Object changed) {
            // The generic Function3 entry unboxes the change mask from a Number before delegating.
            content((RowScope) rowScope, (Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }

        public final void content(RowScope TopAppBar, Composer composer3, int changed) {
            Intrinsics.checkNotNullParameter(TopAppBar, "$this$TopAppBar");
            // Mask 81 selects bits 0, 4 and 6, and the bar body is skipped only when bit 4 alone
            // of those is set and the composer may skip. A forced call sets bit 0, so it always
            // redraws.
            if ((changed & 81) == 16 && composer3.getSkipping()) {
                composer3.skipToGroupEnd();
                return;
            }
            // The trace key is the same one used when this lambda was registered with
            // composableLambda in createActionBarForMapsScreen.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-880514999, changed, -1, "com.spireon.valsaren.CreateActionBarForMapsScreen.<anonymous> (ComposeReusableViews.kt:65)");
            }
            androidx.compose.ui.Modifier.Companion modifierCompanion = androidx.compose.ui.Modifier.Companion;
            // The outer row spans the full bar width, and its three children are the back icon,
            // the text column and the overflow column.
            androidx.compose.ui.Modifier modifierFillMaxWidth = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
            int iconResId = this.$iconResId;
            int dirty = this.$$dirty;
            kotlin.jvm.functions.Function0<Unit> backButtonHandler = this.$backButtonHandler;
            int primaryTextColorId = this.$primaryTextColorId;
            String primaryText = this.$primaryText;
            int secondaryTextColorId = this.$secondaryTextColorId;
            String secondaryText = this.$secondaryText;
            Function1<? super MapType, Unit> mapTypeChangeListener = this.$mapTypeChangeListener;
            int overflowIconId = this.$overflowIconId;
            int satelliteIconId = this.$satelliteIconId;
            int satelliteLabelId = this.$satelliteLabelId;
            int normalIconId = this.$normalIconId;
            int normalLabelId = this.$normalLabelId;
            boolean isNormalMapType = this.$isNormalMapType;
            int dirty1 = this.$$dirty1;
            // Opens the row's outer group. Every start from here on is matched by an end in
            // reverse order further down; a missing or reordered end leaves the composer's slot
            // table out of step with the emitted nodes.
            composer3.startReplaceableGroup(693286680);
            androidx.compose.foundation.layout.Arrangement arrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE;
            androidx.compose.foundation.layout.Arrangement.Horizontal horizontalStart = arrangement.getStart();
            androidx.compose.ui.Alignment.Companion alignment = androidx.compose.ui.Alignment.Companion;
            // Row children are placed from the start edge and aligned to the top.
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(horizontalStart, alignment.getTop(), composer3, 0);
            composer3.startReplaceableGroup(-1323940314);
            // Density, layout direction and view configuration are read from the composition
            // locals so the layout node is measured with the current values.
            androidx.compose.ui.unit.Density density = composer3.consume(CompositionLocalsKt.getLocalDensity());
            androidx.compose.ui.unit.LayoutDirection layoutDirection = composer3.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = composer3.consume(CompositionLocalsKt.getLocalViewConfiguration());
            androidx.compose.ui.node.ComposeUiNode.Companion nodeCompanion = androidx.compose.ui.node.ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0<androidx.compose.ui.node.ComposeUiNode> constructor = nodeCompanion.getConstructor();
            kotlin.jvm.functions.Function3<SkippableUpdater<androidx.compose.ui.node.ComposeUiNode>, Composer, Integer, Unit> materializer = LayoutKt.materializerOf(modifierFillMaxWidth);
            // Checks that the composer carries an Applier before a layout node is emitted.
            if (!(composer3.getApplier() instanceof androidx.compose.runtime.Applier)) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            composer3.startReusableNode();
            // On first composition a new layout node is built from the constructor; on later
            // passes the node already in the slot table is reused.
            if (composer3.getInserting()) {
                composer3.createNode(constructor);
            } else {
                composer3.useNode();
            }
            composer3.disableReusing();
            Composer rowUpdater = ComposeInterop.updater(composer3);
            // Pushes the measure policy and the three local values into the node. Reuse is
            // switched off for these writes and switched back on directly after them.
            ComposeInterop.updaterSet(rowUpdater, rowMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeInterop.updaterSet(rowUpdater, density, nodeCompanion.getSetDensity());
            ComposeInterop.updaterSet(rowUpdater, layoutDirection, nodeCompanion.getSetLayoutDirection());
            ComposeInterop.updaterSet(rowUpdater, viewConfiguration, nodeCompanion.getSetViewConfiguration());
            composer3.enableReusing();
            // The materializer applies the row's modifier to the node before its children are
            // composed.
            materializer.invoke(ComposeInterop.boxSkippableUpdater(ComposeInterop.skippableUpdater(composer3)), composer3, 0);
            composer3.startReplaceableGroup(2058660585);
            composer3.startReplaceableGroup(-678309503);
            RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
            // iconResId is argument 4 and occupies bits 13 to 15. Shifting by 12 and masking with
            // 0xe moves it into slot 0, the slot painterResource reads for its id.
            androidx.compose.ui.graphics.painter.Painter backIcon = androidx.compose.ui.res.PainterResources_androidKt.painterResource(iconResId, composer3, dirty >> 12 & 0xe);
            androidx.compose.ui.Modifier modifierPadding = ComposeInterop.padding(modifierCompanion, ComposeInterop.dp(16));
            // Shifting right by 21 lines up overflowIconId (bits 25 to 27) and satelliteIconId
            // (bits 28 to 30) with slots 1 and 2 of showOverflow's change word. The result is used
            // in the overflow call further down.
            int dirtyShifted = dirty >> 21;
            composer3.startReplaceableGroup(1157296644);
            // The click callback is remembered. A new ActionBarBackCallback is built only when
            // backButtonHandler differs from the last composition or nothing is stored yet;
            // otherwise the clickable modifier gets the same instance as before.
            boolean handlerChanged = composer3.changed(backButtonHandler);
            Object rememberedBackCallback = composer3.rememberedValue();
            if (handlerChanged || rememberedBackCallback == Composer.Companion.getEmpty()) {
                rememberedBackCallback = new ActionBarBackCallback(backButtonHandler);
                composer3.updateRememberedValue(rememberedBackCallback);
            }
            composer3.endReplaceableGroup();
            // The back icon has no content description and is padded by 16 dp around its clickable
            // area.
            androidx.compose.foundation.ImageKt.Image(backIcon, null, ComposeInterop.clickable(modifierPadding, (kotlin.jvm.functions.Function0) rememberedBackCallback), null, null, 0.0F, null, composer3, 56, 120);
            // The text column is weighted 1 with fill, so it takes all width left over after the
            // icon and overflow column. It also carries a 4 dp padding.
            androidx.compose.ui.Modifier modifierPadding2 = ComposeInterop.padding(rowScopeInstance.weight(modifierCompanion, 1.0F, true), 0.0F, ComposeInterop.dp(4), 0.0F, 0.0F);
            composer3.startReplaceableGroup(-483455358);
            // The column stacks its two lines from the top and aligns them to the start edge.
            MeasurePolicy columnMeasurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), composer3, 0);
            composer3.startReplaceableGroup(-1323940314);
            androidx.compose.ui.unit.Density density2 = composer3.consume(CompositionLocalsKt.getLocalDensity());
            androidx.compose.ui.unit.LayoutDirection layoutDirection2 = composer3.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration2 = composer3.consume(CompositionLocalsKt.getLocalViewConfiguration());
            kotlin.jvm.functions.Function0<androidx.compose.ui.node.ComposeUiNode> constructor2 = nodeCompanion.getConstructor();
            kotlin.jvm.functions.Function3<SkippableUpdater<androidx.compose.ui.node.ComposeUiNode>, Composer, Integer, Unit> materializer2 = LayoutKt.materializerOf(modifierPadding2);
            if (!(composer3.getApplier() instanceof androidx.compose.runtime.Applier)) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            composer3.startReusableNode();
            if (composer3.getInserting()) {
                composer3.createNode(constructor2);
            } else {
                composer3.useNode();
            }
            composer3.disableReusing();
            Composer columnUpdater = ComposeInterop.updater(composer3);
            ComposeInterop.updaterSet(columnUpdater, columnMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeInterop.updaterSet(columnUpdater, density2, nodeCompanion.getSetDensity());
            ComposeInterop.updaterSet(columnUpdater, layoutDirection2, nodeCompanion.getSetLayoutDirection());
            ComposeInterop.updaterSet(columnUpdater, viewConfiguration2, nodeCompanion.getSetViewConfiguration());
            composer3.enableReusing();
            materializer2.invoke(ComposeInterop.boxSkippableUpdater(ComposeInterop.skippableUpdater(composer3)), composer3, 0);
            composer3.startReplaceableGroup(2058660585);
            composer3.startReplaceableGroup(-1163856341);
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            // Primary line settings: 20 sp, bold, default family and normal style. The Text call
            // below also turns soft wrap off, limits the text to one line and ends overflowing
            // text with an ellipsis.
            long primaryFontSize = TextUnitKt.getSp(20);
            androidx.compose.ui.text.font.FontFamily.Companion fontFamilies = androidx.compose.ui.text.font.FontFamily.Companion;
            SystemFontFamily primaryFontFamily = fontFamilies.getDefault();
            androidx.compose.ui.text.font.FontWeight.Companion fontWeights = androidx.compose.ui.text.font.FontWeight.Companion;
            androidx.compose.ui.text.font.FontWeight primaryFontWeight = fontWeights.getBold();
            androidx.compose.ui.text.style.TextOverflow.Companion textOverflows = androidx.compose.ui.text.style.TextOverflow.Companion;
            int primaryOverflow = ComposeInterop.ellipsis(textOverflows);
            FontStyle.Companion fontStyles = FontStyle.Companion;
            int primaryFontStyle = ComposeInterop.normal(fontStyles);
            // primaryTextColorId is argument 1 (bits 4 to 6), so dirty >> 3 & 0xe gives its slot.
            // primaryText is argument 0, so dirty & 0xe passes its own bits, combined with
            // constant bits for Text's fixed arguments.
            TextKt.Text(primaryText, null, androidx.compose.ui.res.ColorResources_androidKt.colorResource(primaryTextColorId, composer3, dirty >> 3 & 0xe), primaryFontSize, ComposeInterop.boxFontStyle(primaryFontStyle), primaryFontWeight, primaryFontFamily, 0L, null, null, 0L, primaryOverflow, false, 1, null, null, composer3, dirty & 0xe | 0x30c00, 3120, 55170);
            // Secondary line settings: 14 sp, normal weight, with the same single-line ellipsis
            // rule as the primary line.
            long secondaryFontSize = TextUnitKt.getSp(14);
            SystemFontFamily secondaryFontFamily = fontFamilies.getDefault();
            androidx.compose.ui.text.font.FontWeight secondaryFontWeight = fontWeights.getNormal();
            int secondaryOverflow = ComposeInterop.ellipsis(textOverflows);
            // secondaryTextColorId is argument 3 (bits 10 to 12) and secondaryText is argument 2
            // (bits 7 to 9), which gives the shifts by 9 and by 6.
            TextKt.Text(secondaryText, null, androidx.compose.ui.res.ColorResources_androidKt.colorResource(secondaryTextColorId, composer3, dirty >> 9 & 0xe), secondaryFontSize, ComposeInterop.boxFontStyle(ComposeInterop.normal(fontStyles)), secondaryFontWeight, secondaryFontFamily, 0L, null, null, 0L, secondaryOverflow, false, 1, null, null, composer3, dirty >> 6 & 0xe | 0x30c00, 3120, 55170);
            // Closes the text column's two content groups, its node and then its two layout
            // groups.
            composer3.endReplaceableGroup();
            composer3.endReplaceableGroup();
            composer3.endNode();
            composer3.endReplaceableGroup();
            composer3.endReplaceableGroup();
            // The third child is a full-height column that centres its content both ways. It hosts
            // the overflow icon and menu.
            androidx.compose.ui.Alignment.Horizontal horizontalCenter = alignment.getCenterHorizontally();
            androidx.compose.ui.Modifier modifierFillMaxHeight = SizeKt.fillMaxHeight(modifierCompanion, 1.0F);
            androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical verticalCenter = arrangement.getCenter();
            composer3.startReplaceableGroup(-483455358);
            // The two constant arrangement arguments go in with fixed change bits.
            MeasurePolicy columnMeasurePolicy2 = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(verticalCenter, horizontalCenter, composer3, 54);
            composer3.startReplaceableGroup(-1323940314);
            androidx.compose.ui.unit.Density density3 = composer3.consume(CompositionLocalsKt.getLocalDensity());
            androidx.compose.ui.unit.LayoutDirection layoutDirection3 = composer3.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration3 = composer3.consume(CompositionLocalsKt.getLocalViewConfiguration());
            kotlin.jvm.functions.Function0<androidx.compose.ui.node.ComposeUiNode> constructor3 = nodeCompanion.getConstructor();
            kotlin.jvm.functions.Function3<SkippableUpdater<androidx.compose.ui.node.ComposeUiNode>, Composer, Integer, Unit> materializer3 = LayoutKt.materializerOf(modifierFillMaxHeight);
            if (!(composer3.getApplier() instanceof androidx.compose.runtime.Applier)) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            composer3.startReusableNode();
            if (composer3.getInserting()) {
                composer3.createNode(constructor3);
            } else {
                composer3.useNode();
            }
            composer3.disableReusing();
            Composer overflowColumnUpdater = ComposeInterop.updater(composer3);
            ComposeInterop.updaterSet(overflowColumnUpdater, columnMeasurePolicy2, nodeCompanion.getSetMeasurePolicy());
            ComposeInterop.updaterSet(overflowColumnUpdater, density3, nodeCompanion.getSetDensity());
            ComposeInterop.updaterSet(overflowColumnUpdater, layoutDirection3, nodeCompanion.getSetLayoutDirection());
            ComposeInterop.updaterSet(overflowColumnUpdater, viewConfiguration3, nodeCompanion.getSetViewConfiguration());
            composer3.enableReusing();
            materializer3.invoke(ComposeInterop.boxSkippableUpdater(ComposeInterop.skippableUpdater(composer3)), composer3, 0);
            composer3.startReplaceableGroup(2058660585);
            composer3.startReplaceableGroup(-1163856341);
            // Moves the caller's change bits of the forwarded arguments to their positions in showOverflow
            int dirty1Shifted = dirty1 << 9;
            // Example: mapTypeChangeListener is argument 6 at bits 19 to 21, and dirty >> 18 & 0xe
            // moves it to slot 0. normalIconId sits at bits 4 to 6 of dirty1, and << 9 lifts it to
            // bits 13 to 15, which is slot 4 of showOverflow.
            ComposeReusableViews.showOverflow(mapTypeChangeListener, overflowIconId, satelliteIconId, satelliteLabelId, normalIconId, normalLabelId, isNormalMapType, composer3,
                    dirty >> 18 & 0xe | dirtyShifted & 0x70 | dirtyShifted & 0x380 | dirty1Shifted & 0x1c00 | 0xe000 & dirty1Shifted | 0x70000 & dirty1Shifted | dirty1Shifted & 0x380000);
            composer3.endReplaceableGroup();
            composer3.endReplaceableGroup();
            composer3.endNode();
            composer3.endReplaceableGroup();
            composer3.endReplaceableGroup();
            // Closes the row's two content groups, the row node and the two groups opened at the
            // top of this method.
            composer3.endReplaceableGroup();
            composer3.endReplaceableGroup();
            composer3.endNode();
            composer3.endReplaceableGroup();
            composer3.endReplaceableGroup();
            // Ends the trace event started at the top, on the same condition.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    /**
     * Restart lambda registered after createActionBarForMapsScreen. When the runtime redraws only
     * this scope, it calls recompose, which replays the arguments captured at registration.
     */
    static final class ActionBarRecompose extends Lambda implements kotlin.jvm.functions.Function2 {
        final String $primaryText;
        final int $primaryTextColorId;
        final String $secondaryText;
        final int $secondaryTextColorId;
        final int $iconResId;
        final int $backgroundColorId;
        final Function1<? super MapType, Unit> $mapTypeChangeListener;
        final kotlin.jvm.functions.Function0<Unit> $backButtonHandler;
        final int $overflowIconId;
        final int $satelliteIconId;
        final int $satelliteLabelId;
        final int $normalIconId;
        final int $normalLabelId;
        final boolean $isNormalMapType;
        /**
         * These are the caller's original change words, not the resolved ones, so each argument is
         * checked afresh on restart.
         */
        final int $changed;
        final int $changed1;

        ActionBarRecompose(String primaryText, int primaryTextColorId, String secondaryText, int secondaryTextColorId, int iconResId, int backgroundColorId, Function1<? super MapType, Unit> mapTypeChangeListener, kotlin.jvm.functions.Function0<Unit> backButtonHandler, int overflowIconId, int satelliteIconId, int satelliteLabelId, int normalIconId, int normalLabelId, boolean isNormalMapType, int changed, int changed1) {
            super(2);
            this.$primaryText = primaryText;
            this.$primaryTextColorId = primaryTextColorId;
            this.$secondaryText = secondaryText;
            this.$secondaryTextColorId = secondaryTextColorId;
            this.$iconResId = iconResId;
            this.$backgroundColorId = backgroundColorId;
            this.$mapTypeChangeListener = mapTypeChangeListener;
            this.$backButtonHandler = backButtonHandler;
            this.$overflowIconId = overflowIconId;
            this.$satelliteIconId = satelliteIconId;
            this.$satelliteLabelId = satelliteLabelId;
            this.$normalIconId = normalIconId;
            this.$normalLabelId = normalLabelId;
            this.$isNormalMapType = isNormalMapType;
            this.$changed = changed;
            this.$changed1 = changed1;
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            recompose((Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }

        public final void recompose(Composer composer, int changed) {
            // Setting bit 0 on the first word marks the call as forced, so the skip test fails and
            // the bar is redrawn. The second word has no force bit and is passed unchanged.
            ComposeReusableViews.createActionBarForMapsScreen(this.$primaryText, this.$primaryTextColorId, this.$secondaryText, this.$secondaryTextColorId, this.$iconResId, this.$backgroundColorId, this.$mapTypeChangeListener, this.$backButtonHandler, this.$overflowIconId, this.$satelliteIconId, this.$satelliteLabelId, this.$normalIconId, this.$normalLabelId, this.$isNormalMapType, composer, this.$changed | 1, this.$changed1);
        }
    }

    /**
     * Emits the map screen's full-width top app bar. changed holds slots for the first ten
     * arguments and changed1 for the last four; the composer itself takes no slot.
     */
    public static final void createActionBarForMapsScreen(String primaryText, int primaryTextColorId, String secondaryText, int secondaryTextColorId, int iconResId, int backgroundColorId, Function1<? super MapType, Unit> mapTypeChangeListener, kotlin.jvm.functions.Function0<Unit> backButtonHandler, int overflowIconId, int satelliteIconId, int satelliteLabelId, int normalIconId, int normalLabelId, boolean isNormalMapType, Composer composer, int changed, int changed1) {
        int dirty = changed;
        int dirty1 = changed1;
        // A null text or callback fails here with an exception naming the parameter, before any
        // group is opened.
        Intrinsics.checkNotNullParameter(primaryText, "primaryText");
        Intrinsics.checkNotNullParameter(secondaryText, "secondaryText");
        Intrinsics.checkNotNullParameter(mapTypeChangeListener, "mapTypeChangeListener");
        Intrinsics.checkNotNullParameter(backButtonHandler, "backButtonHandler");
        // Opens a restartable group keyed by this function. endRestartGroup below is reached on
        // both the skip path and the run path.
        Composer composerStartRestartGroup = composer.startRestartGroup(-999557862);
        // Arguments whose change state the caller left open are compared against the composer
        if ((changed & 0xe) == 0) {
            // Example: if the caller passed 0 in slot 0 and primaryText differs from the stored
            // value, slot 0 becomes 4, otherwise 2. Slots the caller already filled are kept as
            // they are.
            dirty = (composerStartRestartGroup.changed(primaryText) ? 4 : 2) | changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerStartRestartGroup.changed(primaryTextColorId) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composerStartRestartGroup.changed(secondaryText) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= composerStartRestartGroup.changed(secondaryTextColorId) ? 2048 : 1024;
        }
        if ((changed & 0xe000) == 0) {
            dirty |= composerStartRestartGroup.changed(iconResId) ? 16384 : 8192;
        }
        if ((changed & 0x70000) == 0) {
            dirty |= composerStartRestartGroup.changed(backgroundColorId) ? 131072 : 65536;
        }
        if ((changed & 0x380000) == 0) {
            dirty |= composerStartRestartGroup.changed(mapTypeChangeListener) ? 1048576 : 524288;
        }
        if ((changed & 0x1c00000) == 0) {
            dirty |= composerStartRestartGroup.changed(backButtonHandler) ? 8388608 : 4194304;
        }
        if ((changed & 0xe000000) == 0) {
            dirty |= composerStartRestartGroup.changed(overflowIconId) ? 67108864 : 33554432;
        }
        if ((changed & 0x70000000) == 0) {
            dirty |= composerStartRestartGroup.changed(satelliteIconId) ? 536870912 : 268435456;
        }
        // The second word starts again at bit 1: satelliteLabelId is slot 0, normalIconId slot 1,
        // normalLabelId slot 2 and isNormalMapType slot 3.
        if ((changed1 & 0xe) == 0) {
            dirty1 = (composerStartRestartGroup.changed(satelliteLabelId) ? 4 : 2) | changed1;
        }
        if ((changed1 & 0x70) == 0) {
            dirty1 |= composerStartRestartGroup.changed(normalIconId) ? 32 : 16;
        }
        if ((changed1 & 0x380) == 0) {
            dirty1 |= composerStartRestartGroup.changed(normalLabelId) ? 256 : 128;
        }
        if ((changed1 & 0x1c00) == 0) {
            dirty1 |= composerStartRestartGroup.changed(isNormalMapType) ? 2048 : 1024;
        }
        // 0x5b6db6db takes bit 0 plus the low and high bit of each of the ten slots, and 306783378
        // (0x12492492) is 2 in every slot. dirty1 gets the same test over four slots with 0x16db
        // and 1170. The body is skipped only when both words read all unchanged and the composer
        // may skip.
        if ((dirty & 0x5b6db6db) == 306783378 && (dirty1 & 0x16db) == 1170 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-999557862, dirty, dirty1, "com.spireon.valsaren.CreateActionBarForMapsScreen (ComposeReusableViews.kt:45)");
            }
            // backgroundColorId is argument 5 at bits 16 to 18, so dirty >> 15 & 0xe moves it into
            // slot 0.
            long backgroundColor = androidx.compose.ui.res.ColorResources_androidKt.colorResource(backgroundColorId, composerStartRestartGroup, dirty >> 15 & 0xe);
            // The bar gets a 5 dp elevation.
            float elevation = ComposeInterop.dp(5);
            androidx.compose.ui.Modifier modifierFillMaxWidth = SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
            // The row content is wrapped by composableLambda under key -880514999, the key
            // ActionBarContent traces with. Both resolved dirty words go into the lambda so its
            // children get per-argument change bits.
            androidx.compose.material.AppBarKt.TopAppBar(modifierFillMaxWidth, backgroundColor, 0L, elevation, null, (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composerStartRestartGroup, -880514999, true, new ActionBarContent(primaryText, primaryTextColorId, secondaryText, secondaryTextColorId, iconResId, mapTypeChangeListener, backButtonHandler, overflowIconId, satelliteIconId, satelliteLabelId, normalIconId, normalLabelId, isNormalMapType, dirty, dirty1)), composerStartRestartGroup, 199686, 20);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // When the runtime returns a scope, a restart lambda holding the same arguments is stored
        // so this call can be re-run on its own. A null scope means no restart is registered.
        androidx.compose.runtime.ScopeUpdateScope scopeUpdateScope = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope(new ActionBarRecompose(primaryText, primaryTextColorId, secondaryText, secondaryTextColorId, iconResId, backgroundColorId, mapTypeChangeListener, backButtonHandler, overflowIconId, satelliteIconId, satelliteLabelId, normalIconId, normalLabelId, isNormalMapType, changed, changed1));
        }
    }

    /**
     * Dialog body: a white box 150 by 100 dp with 12 dp rounded corners. It holds a row, centred
     * both ways, with a spinner in the theme's primary colour followed by the message padded by 8
     * dp.
     */
    static final class ProgressBarContent extends Lambda implements kotlin.jvm.functions.Function2 {
        final String $message;
        /**
         * Resolved change word of createCircularProgressBar; only its slot 0, the message, is
         * read.
         */
        final int $$dirty;

        ProgressBarContent(String message, int dirty) {
            super(2);
            this.$message = message;
            this.$$dirty = dirty;
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            content((Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }

        public final void content(Composer composer, int changed) {
            // Mask 11 selects bits 0, 1 and 3. The body runs unless bit 1 alone is set and the
            // composer may skip; in that case control falls to skipToGroupEnd.
            if ((changed & 11) != 2 || !composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(773953628, changed, -1, "com.spireon.valsaren.CreateCircularProgressBar.<anonymous> (ComposeReusableViews.kt:30)");
                }
                androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical horizontalCenter = androidx.compose.foundation.layout.Arrangement.INSTANCE.getCenter();
                androidx.compose.ui.Alignment.Vertical verticalCenter = androidx.compose.ui.Alignment.Companion.getCenterVertically();
                androidx.compose.ui.Modifier.Companion modifierCompanion = androidx.compose.ui.Modifier.Companion;
                androidx.compose.ui.Modifier modifierBackground = ComposeInterop.background(ComposeInterop.size(modifierCompanion, ComposeInterop.dp(150), ComposeInterop.dp(100)), ComposeInterop.white(Color.Companion), ComposeInterop.roundedCornerShape(ComposeInterop.dp(12)));
                String message = this.$message;
                int dirty = this.$$dirty;
                composer.startReplaceableGroup(693286680);
                MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(horizontalCenter, verticalCenter, composer, 54);
                composer.startReplaceableGroup(-1323940314);
                androidx.compose.ui.unit.Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
                androidx.compose.ui.unit.LayoutDirection layoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
                ViewConfiguration viewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
                androidx.compose.ui.node.ComposeUiNode.Companion nodeCompanion = androidx.compose.ui.node.ComposeUiNode.Companion;
                kotlin.jvm.functions.Function0<androidx.compose.ui.node.ComposeUiNode> constructor = nodeCompanion.getConstructor();
                kotlin.jvm.functions.Function3<SkippableUpdater<androidx.compose.ui.node.ComposeUiNode>, Composer, Integer, Unit> materializer = LayoutKt.materializerOf(modifierBackground);
                if (!(composer.getApplier() instanceof androidx.compose.runtime.Applier)) {
                    androidx.compose.runtime.ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                composer.disableReusing();
                Composer rowUpdater = ComposeInterop.updater(composer);
                ComposeInterop.updaterSet(rowUpdater, rowMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
                ComposeInterop.updaterSet(rowUpdater, density, nodeCompanion.getSetDensity());
                ComposeInterop.updaterSet(rowUpdater, layoutDirection, nodeCompanion.getSetLayoutDirection());
                ComposeInterop.updaterSet(rowUpdater, viewConfiguration, nodeCompanion.getSetViewConfiguration());
                composer.enableReusing();
                materializer.invoke(ComposeInterop.boxSkippableUpdater(ComposeInterop.skippableUpdater(composer)), composer, 0);
                composer.startReplaceableGroup(2058660585);
                composer.startReplaceableGroup(-678309503);
                RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
                ProgressIndicatorKt.CircularProgressIndicator(null, MaterialTheme.INSTANCE.getColors(composer, 8).getPrimary(), 0.0F, composer, 0, 5);
                // The message's change bits pass through unchanged as dirty & 0xe.
                TextKt.Text(message, ComposeInterop.padding(modifierCompanion, ComposeInterop.dp(8)), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, dirty & 0xe | 0x30, 0, 65532);
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                composer.endNode();
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return;
            }
            composer.skipToGroupEnd();
        }
    }

    /**
     * Restart lambda for createCircularProgressBar. It replays the message held at registration
     * with bit 0 forced and the same defaults mask.
     */
    static final class ProgressRecompose extends Lambda implements kotlin.jvm.functions.Function2 {
        final String $message;
        final int $$changed;
        final int $$default;

        ProgressRecompose(String message, int changed, int defaults) {
            super(2);
            this.$message = message;
            this.$$changed = changed;
            this.$$default = defaults;
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            recompose((Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }

        public final void recompose(Composer composer, int changed) {
            ComposeReusableViews.createCircularProgressBar(this.$message, composer, this.$$changed | 1, this.$$default);
        }
    }

    /**
     * Shows a modal progress dialog. Bit 0 of defaults means no message was supplied, so the text
     * comes from the string resource StringIds.defaultProgressMessage.
     */
    public static final void createCircularProgressBar(String message, Composer composer, int changed, int defaults) {
        String message2 = message;
        Composer composerStartRestartGroup = composer.startRestartGroup(-1902527995);
        int dirty;
        // If the caller left slot 0 open and the default is in use, the short-circuit gives 2
        // without comparing. Otherwise the message is compared and gets 4 if changed, 2 if not.
        if ((changed & 14) == 0) {
            dirty = ((defaults & 1) == 0 && composerStartRestartGroup.changed(message2) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The same skip rule as in the content lambda: bit 1 set with bits 0 and 3 clear, and the
        // composer may skip.
        if ((dirty & 11) == 2 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            // Default resolution happens between startDefaults and endDefaults so the composer can
            // later tell whether the defaults are still valid.
            composerStartRestartGroup.startDefaults();
            // On a forced restart with valid defaults, the stored default block is skipped rather
            // than evaluated again.
            if ((changed & 1) != 0 && !composerStartRestartGroup.getDefaultsInvalid()) {
                composerStartRestartGroup.skipToGroupEnd();
                if ((defaults & 1) != 0) {
                    dirty &= -15;
                }
            } else if ((defaults & 1) != 0) {
                // No message given: fall back to the default text resource
                message2 = androidx.compose.ui.res.StringResources_androidKt.stringResource(StringIds.defaultProgressMessage, composerStartRestartGroup, 0);
                // -15 is all ones except 0xe, so slot 0 is cleared. The resolved default then
                // counts as undecided for the children.
                dirty &= -15;
            }
            composerStartRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1902527995, dirty, -1, "com.spireon.valsaren.CreateCircularProgressBar (ComposeReusableViews.kt:26)");
            }
            // The dismiss request is NoOpAction, and the two false flags of DialogProperties turn
            // off dismissal by back press and by an outside tap. The dialog stays until the caller
            // stops composing it, and the secure flag is inherited from the parent window.
            AndroidDialog_androidKt.Dialog(NoOpAction.INSTANCE, new DialogProperties(false, false, SecureFlagPolicy.Inherit), (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composerStartRestartGroup, 773953628, true, new ProgressBarContent(message2, dirty)), composerStartRestartGroup, 390, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        androidx.compose.runtime.ScopeUpdateScope scopeUpdateScope = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScope != null) {
            // The restart lambda captures message2, the text after default resolution, together
            // with the original changed and defaults words.
            scopeUpdateScope.updateScope(new ProgressRecompose(message2, changed, defaults));
        }
    }

    /**
     * Click action of the overflow icon. It flips the shared expanded flag, so one tap opens the
     * menu and the next tap closes it.
     */
    static final class OverflowToggle extends Lambda implements kotlin.jvm.functions.Function0 {
        final MutableState<Boolean> $overflowExpanded$delegate;

        OverflowToggle(MutableState<Boolean> $overflowExpanded$delegate) {
            super(0);
            this.$overflowExpanded$delegate = $overflowExpanded$delegate;
        }

        @Override
        public Object invoke() {
            toggle();
            return Unit.INSTANCE;
        }

        public final void toggle() {
            MutableState<Boolean> mutableState = this.$overflowExpanded$delegate;
            ComposeReusableViews.setOverflowExpanded(mutableState, !ComposeReusableViews.isOverflowExpanded(mutableState));
        }
    }

    /**
     * Dismiss action handed to DropdownMenu. It writes false whatever the current value, so the
     * menu closes.
     */
    static final class OverflowDismiss extends Lambda implements kotlin.jvm.functions.Function0 {
        final MutableState<Boolean> $overflowExpanded$delegate;

        OverflowDismiss(MutableState<Boolean> $overflowExpanded$delegate) {
            super(0);
            this.$overflowExpanded$delegate = $overflowExpanded$delegate;
        }

        @Override
        public Object invoke() {
            dismiss();
            return Unit.INSTANCE;
        }

        public final void dismiss() {
            ComposeReusableViews.setOverflowExpanded(this.$overflowExpanded$delegate, false);
        }
    }

    /**
     * Draws the overflow icon and its dropdown of map types. changed has seven slots, mapType
     * first and isNormalMapType last. The expanded flag is remembered here, so it survives
     * recomposition but starts false whenever this call first enters the composition.
     */
    public static final void showOverflow(Function1<? super MapType, Unit> mapType, int overflowIconId, int satelliteIconId, int satelliteLabelId, int normalIconId, int normalLabelId, boolean isNormalMapType, Composer composer, int changed) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(mapType, "mapType");
        Composer composerStartRestartGroup = composer.startRestartGroup(-423334792);
        // Example: if slot 0 was left at 0 and the listener is a different instance from last
        // time, slot 0 becomes 4, otherwise 2.
        if ((changed & 0xe) == 0) {
            dirty = (composerStartRestartGroup.changed(mapType) ? 4 : 2) | changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerStartRestartGroup.changed(overflowIconId) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composerStartRestartGroup.changed(satelliteIconId) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= composerStartRestartGroup.changed(satelliteLabelId) ? 2048 : 1024;
        }
        if ((changed & 0xe000) == 0) {
            dirty |= composerStartRestartGroup.changed(normalIconId) ? 16384 : 8192;
        }
        if ((changed & 0x70000) == 0) {
            dirty |= composerStartRestartGroup.changed(normalLabelId) ? 131072 : 65536;
        }
        if ((changed & 0x380000) == 0) {
            dirty |= composerStartRestartGroup.changed(isNormalMapType) ? 1048576 : 524288;
        }
        // 2995931 selects bit 0 plus the low and high bit of the seven slots, and 599186 is 2 in
        // each. The body runs unless all seven read unchanged, nothing is forced and the composer
        // may skip.
        if ((dirty & 2995931) != 599186 || !composerStartRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-423334792, dirty, -1, "com.spireon.valsaren.ShowOverflow (ComposeReusableViews.kt:123)");
            }
            // Remembered expanded state of the overflow menu
            composerStartRestartGroup.startReplaceableGroup(-492369756);
            // The flag is created once, on the pass where nothing is stored. With structural
            // equality, writing the value it already holds does not trigger recomposition.
            Object objRememberedValue = composerStartRestartGroup.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (objRememberedValue == composerCompanion.getEmpty()) {
                objRememberedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composerStartRestartGroup.updateRememberedValue(objRememberedValue);
            }
            composerStartRestartGroup.endReplaceableGroup();
            // This one state object is shared by the toggle, the dismiss action and both item
            // actions.
            MutableState mutableState = (MutableState) objRememberedValue;
            // overflowIconId is slot 1 (bits 4 to 6), so dirty >> 3 & 0xe moves it into slot 0 for
            // painterResource.
            androidx.compose.ui.graphics.painter.Painter overflowIcon = androidx.compose.ui.res.PainterResources_androidKt.painterResource(overflowIconId, composerStartRestartGroup, dirty >> 3 & 0xe);
            androidx.compose.ui.Modifier.Companion modifierCompanion = androidx.compose.ui.Modifier.Companion;
            composerStartRestartGroup.startReplaceableGroup(1157296644);
            // The toggle is rebuilt only if the state object changes. Since the same object is
            // remembered across passes, the icon's clickable keeps one instance.
            boolean stateChanged = composerStartRestartGroup.changed(mutableState);
            Object rememberedToggle = composerStartRestartGroup.rememberedValue();
            if (stateChanged || rememberedToggle == composerCompanion.getEmpty()) {
                rememberedToggle = new OverflowToggle(mutableState);
                composerStartRestartGroup.updateRememberedValue(rememberedToggle);
            }
            composerStartRestartGroup.endReplaceableGroup();
            // The clickable icon has no content description and carries 4 dp of padding on one
            // side.
            androidx.compose.foundation.ImageKt.Image(overflowIcon, null, ComposeInterop.padding(ComposeInterop.clickable(modifierCompanion, (kotlin.jvm.functions.Function0) rememberedToggle), 0.0F, 0.0F, ComposeInterop.dp(4), 0.0F), null, null, 0.0F, null, composerStartRestartGroup, 56, 120);
            androidx.compose.ui.Modifier modifierPadding = ComposeInterop.padding(modifierCompanion, 0.0F, 0.0F);
            // Reading the state during composition ties this scope to it. A write from toggle,
            // dismiss or an item action makes showOverflow recompose, and the menu opens or
            // closes.
            boolean expanded = readOverflowExpanded(mutableState);
            composerStartRestartGroup.startReplaceableGroup(1157296644);
            boolean stateChanged2 = composerStartRestartGroup.changed(mutableState);
            Object rememberedDismiss = composerStartRestartGroup.rememberedValue();
            if (stateChanged2 || rememberedDismiss == composerCompanion.getEmpty()) {
                rememberedDismiss = new OverflowDismiss(mutableState);
                composerStartRestartGroup.updateRememberedValue(rememberedDismiss);
            }
            composerStartRestartGroup.endReplaceableGroup();
            // The menu content gets showOverflow's resolved dirty word so each item can shift out
            // its own icon and label slots.
            androidx.compose.material.AndroidMenu_androidKt.DropdownMenu(expanded, (kotlin.jvm.functions.Function0) rememberedDismiss, modifierPadding, 0L, null, (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composerStartRestartGroup, -967372822, true, new OverflowMenuContent(mapType, mutableState, normalIconId, dirty, normalLabelId, isNormalMapType, satelliteIconId, satelliteLabelId)), composerStartRestartGroup, 196992, 24);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        // Registers a restart lambda carrying the original arguments whenever the runtime returns
        // a scope.
        androidx.compose.runtime.ScopeUpdateScope scopeUpdateScope = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope(new OverflowRecompose(mapType, overflowIconId, satelliteIconId, satelliteLabelId, normalIconId, normalLabelId, isNormalMapType, changed));
        }
    }

    /**
     * Menu body with two items, normal first and satellite second. Each item has a remembered
     * click action and its own row content lambda.
     */
    static final class OverflowMenuContent extends Lambda implements kotlin.jvm.functions.Function3 {
        final Function1<? super MapType, Unit> $mapType;
        final MutableState<Boolean> $overflowExpanded$delegate;
        final int $normalIconId;
        final int $$dirty;
        final int $normalLabelId;
        final boolean $isNormalMapType;
        final int $satelliteIconId;
        final int $satelliteLabelId;

        OverflowMenuContent(Function1<? super MapType, Unit> mapType, MutableState<Boolean> $overflowExpanded$delegate, int normalIconId, int dirty, int normalLabelId, boolean isNormalMapType, int satelliteIconId, int satelliteLabelId) {
            super(3);
            this.$mapType = mapType;
            this.$overflowExpanded$delegate = $overflowExpanded$delegate;
            this.$normalIconId = normalIconId;
            this.$$dirty = dirty;
            this.$normalLabelId = normalLabelId;
            this.$isNormalMapType = isNormalMapType;
            this.$satelliteIconId = satelliteIconId;
            this.$satelliteLabelId = satelliteLabelId;
        }

        @Override
        public Object invoke(Object columnScope, Object composer, Object changed) {
            content((ColumnScope) columnScope, (Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }

        public final void content(ColumnScope DropdownMenu, Composer composer, int changed) {
            Intrinsics.checkNotNullParameter(DropdownMenu, "$this$DropdownMenu");
            // Same rule as the bar body: skipped only when bit 4 alone of bits 0, 4 and 6 is set
            // and the composer may skip.
            if ((changed & 81) == 16 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-967372822, changed, -1, "com.spireon.valsaren.ShowOverflow.<anonymous> (ComposeReusableViews.kt:143)");
            }
            Function1<? super MapType, Unit> mapType = this.$mapType;
            MutableState<Boolean> mutableState = this.$overflowExpanded$delegate;
            composer.startReplaceableGroup(511388516);
            // The non-short-circuit | makes both changed calls run every time, since each call
            // takes its own slot in the composer. A new listener or state object yields a new
            // action, so clicks reach the current listener.
            boolean zChanged = composer.changed(mapType) | composer.changed(mutableState);
            Object objRememberedValue = composer.rememberedValue();
            if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new SelectNormalMapTypeAction(mapType, mutableState);
                composer.updateRememberedValue(objRememberedValue);
            }
            composer.endReplaceableGroup();
            // Keys 817779879 and 761305054 are the trace keys of NormalMapTypeItemContent and
            // SatelliteMapTypeItemContent.
            androidx.compose.material.AndroidMenu_androidKt.DropdownMenuItem((kotlin.jvm.functions.Function0) objRememberedValue, null, false, null, null, (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, 817779879, true, new NormalMapTypeItemContent(this.$normalIconId, this.$$dirty, this.$normalLabelId, this.$isNormalMapType)), composer, 196608, 30);
            Function1<? super MapType, Unit> mapType2 = this.$mapType;
            MutableState<Boolean> mutableState2 = this.$overflowExpanded$delegate;
            composer.startReplaceableGroup(511388516);
            boolean zChanged2 = composer.changed(mapType2) | composer.changed(mutableState2);
            Object objRememberedValue2 = composer.rememberedValue();
            if (zChanged2 || objRememberedValue2 == Composer.Companion.getEmpty()) {
                objRememberedValue2 = new SelectSatelliteMapTypeAction(mapType2, mutableState2);
                composer.updateRememberedValue(objRememberedValue2);
            }
            composer.endReplaceableGroup();
            androidx.compose.material.AndroidMenu_androidKt.DropdownMenuItem((kotlin.jvm.functions.Function0) objRememberedValue2, null, false, null, null, (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, 761305054, true, new SatelliteMapTypeItemContent(this.$satelliteIconId, this.$$dirty, this.$satelliteLabelId, this.$isNormalMapType)), composer, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    /**
     * Restart lambda for showOverflow, holding its seven arguments and the caller's original
     * change word.
     */
    static final class OverflowRecompose extends Lambda implements kotlin.jvm.functions.Function2 {
        final Function1<? super MapType, Unit> $mapType;
        final int $overflowIconId;
        final int $satelliteIconId;
        final int $satelliteLabelId;
        final int $normalIconId;
        final int $normalLabelId;
        final boolean $isNormalMapType;
        final int $changed;

        OverflowRecompose(Function1<? super MapType, Unit> mapType, int overflowIconId, int satelliteIconId, int satelliteLabelId, int normalIconId, int normalLabelId, boolean isNormalMapType, int changed) {
            super(2);
            this.$mapType = mapType;
            this.$overflowIconId = overflowIconId;
            this.$satelliteIconId = satelliteIconId;
            this.$satelliteLabelId = satelliteLabelId;
            this.$normalIconId = normalIconId;
            this.$normalLabelId = normalLabelId;
            this.$isNormalMapType = isNormalMapType;
            this.$changed = changed;
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            recompose((Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }

        public final void recompose(Composer composer, int changed) {
            // Bit 0 forces the menu to redraw even when every argument slot reads unchanged.
            ComposeReusableViews.showOverflow(this.$mapType, this.$overflowIconId, this.$satelliteIconId, this.$satelliteLabelId, this.$normalIconId, this.$normalLabelId, this.$isNormalMapType, composer, this.$changed | 1);
        }
    }

    /**
     * Reads the expanded flag by unboxing the state's Boolean. The public pair below wraps this
     * helper and its writer for the click actions.
     */
    private static final boolean readOverflowExpanded(MutableState<Boolean> state) {
        return state.getValue().booleanValue();
    }

    private static final void writeOverflowExpanded(MutableState<Boolean> state, boolean value) {
        state.setValue(Boolean.valueOf(value));
    }

    /**
     * Public accessors used by OverflowToggle, OverflowDismiss and the two select actions to read
     * and write the shared flag.
     */
    public static final boolean isOverflowExpanded(MutableState $overflowExpanded$delegate) {
        return readOverflowExpanded($overflowExpanded$delegate);
    }

    public static final void setOverflowExpanded(MutableState $overflowExpanded$delegate, boolean value) {
        writeOverflowExpanded($overflowExpanded$delegate, value);
    }
}
