package valsaren;

import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.compose.ui.window.DialogProperties;

import b0.h2_2;
import b0.k_2;
import b0.m_2;
import b0.n1_2;
import b0.u0_2;
import b0.v1_2;

import b2.s_2;

import f1.e0_2;
import f1.v_2;

import hg.k0_2;

import kh.y_2;

import s0.f1_2;

import s1.u_2;
import s1.z_2;

import u.n0_2;
import u.n_2;
import u.o0_2;
import u.o_2;
import u.p0_2;
import u.q0_2;

import wh.l_2;

import xh.p_2;
import xh.q_2;

import z.l1_2;
import z.m0_2;
import z.r0_2;

/**
 * Top app bar, overflow menu and progress dialog composables, with the restart lambdas the runtime
 * calls to run them again. Every change mask here uses a 3-bit slot per parameter, starting at bit
 * 1. A slot value of 2 means same, 4 means changed and 0 means unknown. Bit 0 forces the body to
 * run.
 */
public final class ComposeReusableViews {

    /**
     * Body of the maps-screen top app bar. It receives the caller's resolved dirty masks, so child
     * calls can forward per-argument change bits without comparing again.
     */
    static final class ActionBarContent extends q_2 implements wh.q_2 {
        final String $primaryText;
        final int $primaryTextColorId;
        final String $secondaryText;
        final int $secondaryTextColorId;
        final int $iconResId;
        final l_2<? super k0_2, y_2> $mapTypeChangeListener;
        final wh.a_2<y_2> $backButtonHandler;
        final int $overflowIconId;
        final int $satelliteIconId;
        final int $satelliteLabelId;
        final int $normalIconId;
        final int $normalLabelId;
        final boolean $isNormalMapType;
        final int $$dirty;
        final int $$dirty1;

        ActionBarContent(String primaryText, int primaryTextColorId, String secondaryText, int secondaryTextColorId, int iconResId, l_2<? super k0_2, y_2> mapTypeChangeListener, wh.a_2<y_2> backButtonHandler, int overflowIconId, int satelliteIconId, int satelliteLabelId, int normalIconId, int normalLabelId, boolean isNormalMapType, int dirty, int dirty1) {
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
        public Object P(Object rowScope, Object composer, Object changed) {
            content((o0_2) rowScope, (k_2) composer, ((Number) changed).intValue());
            return y_2.a;
        }

        public final void content(o0_2 TopAppBar, k_2 composer3, int changed) {
            p_2.i(TopAppBar, "$this$TopAppBar");
            // Mask 81 tests bit 0 and the outer bits of the second slot only. The receiver's slot
            // is left out because the body never reads TopAppBar. The body skips only when that
            // slot reads same (16) and the composer allows skipping.
            if ((changed & 81) == 16 && composer3.u()) {
                composer3.C();
                return;
            }
            if (m_2.O()) {
                m_2.Z(-880514999, changed, -1, "com.spireon.valsaren.CreateActionBarForMapsScreen.<anonymous> (ComposeReusableViews.kt:65)");
            }
            n0.g_2.a_2 modifierCompanion = n0.g_2.r_3;
            n0.g_2 modifierFillMaxWidth = q0_2.m(modifierCompanion, 0.0F, 1, null);
            int iconResId = this.$iconResId;
            int dirty = this.$$dirty;
            wh.a_2<y_2> backButtonHandler = this.$backButtonHandler;
            int primaryTextColorId = this.$primaryTextColorId;
            String primaryText = this.$primaryText;
            int secondaryTextColorId = this.$secondaryTextColorId;
            String secondaryText = this.$secondaryText;
            l_2<? super k0_2, y_2> mapTypeChangeListener = this.$mapTypeChangeListener;
            int overflowIconId = this.$overflowIconId;
            int satelliteIconId = this.$satelliteIconId;
            int satelliteLabelId = this.$satelliteLabelId;
            int normalIconId = this.$normalIconId;
            int normalLabelId = this.$normalLabelId;
            boolean isNormalMapType = this.$isNormalMapType;
            int dirty1 = this.$$dirty1;
            // Every group opened from here is closed in reverse order by the end calls at the
            // bottom. A missing or extra end call leaves the slot table out of step.
            composer3.e(693286680);
            u.c_2 arrangement = u.c_2.a;
            u.c_2.d_2 horizontalStart = arrangement.b();
            n0.b_2.a_2 alignment = n0.b_2.a;
            e0_2 rowMeasurePolicy = n0_2.a(horizontalStart, alignment.g(), composer3, 0);
            composer3.e(-1323940314);
            b2.d_2 density = composer3.O(CompositionLocalsKt.getLocalDensity());
            b2.q_2 layoutDirection = composer3.O(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = composer3.O(CompositionLocalsKt.getLocalViewConfiguration());
            h1.g_2.a_2 nodeCompanion = h1.g_2.m;
            wh.a_2<h1.g_2> constructor = nodeCompanion.a();
            wh.q_2<n1_2<h1.g_2>, k_2, Integer, y_2> materializer = v_2.a(modifierFillMaxWidth);
            // Nodes can only be emitted under the expected applier; any other applier is reported
            // at once.
            if (!(composer3.w() instanceof b0.e_2)) {
                b0.h_2.c();
            }
            composer3.t();
            // A node is created only while inserting; on recomposition the existing node is
            // reused.
            if (composer3.o()) {
                composer3.m(constructor);
            } else {
                composer3.G();
            }
            composer3.v();
            k_2 rowUpdater = h2_2.a(composer3);
            // Each setter runs on insertion or when the value differs from the stored one, so a
            // new density or layout direction reaches the reused node.
            h2_2.b(rowUpdater, rowMeasurePolicy, nodeCompanion.d());
            h2_2.b(rowUpdater, density, nodeCompanion.b());
            h2_2.b(rowUpdater, layoutDirection, nodeCompanion.c());
            h2_2.b(rowUpdater, viewConfiguration, nodeCompanion.f());
            composer3.h();
            // The modifier is materialized after the node exists, so it applies to the node just
            // emitted.
            materializer.P(n1_2.a(n1_2.b(composer3)), composer3, 0);
            composer3.e(2058660585);
            composer3.e(-678309503);
            p0_2 rowScopeInstance = p0_2.a;
            // iconResId is the fifth slot of the caller's mask (bits 13–15). Shifting by 12 moves
            // it to bits 1–3, e.g. 16384 (changed) becomes 4.
            v0.c_2 backIcon = k1.e_2.d(iconResId, composer3, dirty >> 12 & 0xe);
            n0.g_2 modifierPadding = u.e0_2.f(modifierCompanion, b2.g_2.f(16));
            // Shifting by 21 moves overflowIconId's slot (bits 25–27) to bits 4–6 and
            // satelliteIconId's (bits 28–30) to bits 7–9. Those are their slots as second and
            // third arguments of showOverflow.
            int dirtyShifted = dirty >> 21;
            composer3.e(1157296644);
            // The back callback is rebuilt only when backButtonHandler compares unequal or nothing
            // is stored yet, so the clickable keeps the same lambda across recompositions.
            boolean handlerChanged = composer3.P(backButtonHandler);
            Object rememberedBackCallback = composer3.f();
            if (handlerChanged || rememberedBackCallback == k_2.a.a()) {
                rememberedBackCallback = new ActionBarBackCallback(backButtonHandler);
                composer3.H(rememberedBackCallback);
            }
            composer3.L();
            r.y_2.a(backIcon, null, r.m_2.e(modifierPadding, false, null, null, (wh.a_2) rememberedBackCallback, 7, null), null, null, 0.0F, null, composer3, 56, 120);
            // Weight 1 without fill lets the text column take the space left between the back icon
            // and the overflow column.
            n0.g_2 modifierPadding2 = u.e0_2.j(o0_2.b(rowScopeInstance, modifierCompanion, 1.0F, false, 2, null), 0.0F, b2.g_2.f(4), 0.0F, 0.0F, 13, null);
            composer3.e(-483455358);
            e0_2 columnMeasurePolicy = u.m_2.a(arrangement.c(), alignment.f(), composer3, 0);
            composer3.e(-1323940314);
            b2.d_2 density2 = composer3.O(CompositionLocalsKt.getLocalDensity());
            b2.q_2 layoutDirection2 = composer3.O(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration2 = composer3.O(CompositionLocalsKt.getLocalViewConfiguration());
            wh.a_2<h1.g_2> constructor2 = nodeCompanion.a();
            wh.q_2<n1_2<h1.g_2>, k_2, Integer, y_2> materializer2 = v_2.a(modifierPadding2);
            if (!(composer3.w() instanceof b0.e_2)) {
                b0.h_2.c();
            }
            composer3.t();
            if (composer3.o()) {
                composer3.m(constructor2);
            } else {
                composer3.G();
            }
            composer3.v();
            k_2 columnUpdater = h2_2.a(composer3);
            h2_2.b(columnUpdater, columnMeasurePolicy, nodeCompanion.d());
            h2_2.b(columnUpdater, density2, nodeCompanion.b());
            h2_2.b(columnUpdater, layoutDirection2, nodeCompanion.c());
            h2_2.b(columnUpdater, viewConfiguration2, nodeCompanion.f());
            composer3.h();
            materializer2.P(n1_2.a(n1_2.b(composer3)), composer3, 0);
            composer3.e(2058660585);
            composer3.e(-1163856341);
            o_2 columnScopeInstance = o_2.a;
            long primaryFontSize = s_2.c(20);
            s1.l_2.a_2 fontFamilies = s1.l_2.w;
            z_2 primaryFontFamily = fontFamilies.b();
            s1.y_2.a_2 fontWeights = s1.y_2.w;
            s1.y_2 primaryFontWeight = fontWeights.b();
            y1.q_2.a_2 textOverflows = y1.q_2.a;
            int primaryOverflow = textOverflows.b();
            u_2.a_2 fontStyles = u_2.b;
            int primaryFontStyle = fontStyles.b();
            // Primary line, 20 sp and one line at most. primaryText's slot is forwarded as is, and
            // the color's slot comes down from bits 4–6. 0x30c00 sets 0b11 in the fourth and sixth
            // slots, the literal font size and weight, marking them as not changing.
            l1_2.b(primaryText, null, k1.b_2.a(primaryTextColorId, composer3, dirty >> 3 & 0xe), primaryFontSize, u_2.c(primaryFontStyle), primaryFontWeight, primaryFontFamily, 0L, null, null, 0L, primaryOverflow, false, 1, null, null, composer3, dirty & 0xe | 0x30c00, 3120, 55170);
            long secondaryFontSize = s_2.c(14);
            z_2 secondaryFontFamily = fontFamilies.b();
            s1.y_2 secondaryFontWeight = fontWeights.c();
            int secondaryOverflow = textOverflows.b();
            // Secondary line mirrors the primary one at 14 sp. Its text and color slots come from
            // bits 7–9 and 10–12 of the caller's mask.
            l1_2.b(secondaryText, null, k1.b_2.a(secondaryTextColorId, composer3, dirty >> 9 & 0xe), secondaryFontSize, u_2.c(fontStyles.b()), secondaryFontWeight, secondaryFontFamily, 0L, null, null, 0L, secondaryOverflow, false, 1, null, null, composer3, dirty >> 6 & 0xe | 0x30c00, 3120, 55170);
            // Closes the text column: two content groups, its node, then its layout and column
            // groups.
            composer3.L();
            composer3.L();
            composer3.M();
            composer3.L();
            composer3.L();
            n0.b_2.b_3 horizontalCenter = alignment.e();
            // The overflow column fills the row's height and centers its icon both ways.
            n0.g_2 modifierFillMaxHeight = q0_2.i(modifierCompanion, 0.0F, 1, null);
            u.c_2.e_2 verticalCenter = arrangement.a();
            composer3.e(-483455358);
            e0_2 columnMeasurePolicy2 = u.m_2.a(verticalCenter, horizontalCenter, composer3, 54);
            composer3.e(-1323940314);
            b2.d_2 density3 = composer3.O(CompositionLocalsKt.getLocalDensity());
            b2.q_2 layoutDirection3 = composer3.O(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration3 = composer3.O(CompositionLocalsKt.getLocalViewConfiguration());
            wh.a_2<h1.g_2> constructor3 = nodeCompanion.a();
            wh.q_2<n1_2<h1.g_2>, k_2, Integer, y_2> materializer3 = v_2.a(modifierFillMaxHeight);
            if (!(composer3.w() instanceof b0.e_2)) {
                b0.h_2.c();
            }
            composer3.t();
            if (composer3.o()) {
                composer3.m(constructor3);
            } else {
                composer3.G();
            }
            composer3.v();
            k_2 overflowColumnUpdater = h2_2.a(composer3);
            h2_2.b(overflowColumnUpdater, columnMeasurePolicy2, nodeCompanion.d());
            h2_2.b(overflowColumnUpdater, density3, nodeCompanion.b());
            h2_2.b(overflowColumnUpdater, layoutDirection3, nodeCompanion.c());
            h2_2.b(overflowColumnUpdater, viewConfiguration3, nodeCompanion.f());
            composer3.h();
            materializer3.P(n1_2.a(n1_2.b(composer3)), composer3, 0);
            composer3.e(2058660585);
            composer3.e(-1163856341);
            // Moves the caller's change bits of the forwarded arguments to their positions in showOverflow
            int dirty1Shifted = dirty1 << 9;
            // E.g. a changed isNormalMapType arrives as 2048 in dirty1 and leaves as 2048 << 9 =
            // 1048576, the changed value of showOverflow's seventh slot.
            ComposeReusableViews.showOverflow(mapTypeChangeListener, overflowIconId, satelliteIconId, satelliteLabelId, normalIconId, normalLabelId, isNormalMapType, composer3,
                    dirty >> 18 & 0xe | dirtyShifted & 0x70 | dirtyShifted & 0x380 | dirty1Shifted & 0x1c00 | 0xe000 & dirty1Shifted | 0x70000 & dirty1Shifted | dirty1Shifted & 0x380000);
            // Closes the overflow column, then the outer row, each as: content groups, node,
            // layout group, row or column group.
            composer3.L();
            composer3.L();
            composer3.M();
            composer3.L();
            composer3.L();
            composer3.L();
            composer3.L();
            composer3.M();
            composer3.L();
            composer3.L();
            if (m_2.O()) {
                m_2.Y();
            }
        }
    }

    /**
     * Restart lambda that runs createActionBarForMapsScreen again with the same arguments when
     * state read in its scope changes.
     */
    static final class ActionBarRecompose extends q_2 implements wh.p_2 {
        final String $primaryText;
        final int $primaryTextColorId;
        final String $secondaryText;
        final int $secondaryTextColorId;
        final int $iconResId;
        final int $backgroundColorId;
        final l_2<? super k0_2, y_2> $mapTypeChangeListener;
        final wh.a_2<y_2> $backButtonHandler;
        final int $overflowIconId;
        final int $satelliteIconId;
        final int $satelliteLabelId;
        final int $normalIconId;
        final int $normalLabelId;
        final boolean $isNormalMapType;
        final int $changed;
        final int $changed1;

        ActionBarRecompose(String primaryText, int primaryTextColorId, String secondaryText, int secondaryTextColorId, int iconResId, int backgroundColorId, l_2<? super k0_2, y_2> mapTypeChangeListener, wh.a_2<y_2> backButtonHandler, int overflowIconId, int satelliteIconId, int satelliteLabelId, int normalIconId, int normalLabelId, boolean isNormalMapType, int changed, int changed1) {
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
        public Object y0(Object composer, Object changed) {
            recompose((k_2) composer, ((Number) changed).intValue());
            return y_2.a;
        }

        public final void recompose(k_2 composer, int changed) {
            // Passes the caller's original masks, not the resolved ones. Bit 0 is set, so the
            // restarted call cannot take the skip path.
            ComposeReusableViews.createActionBarForMapsScreen(this.$primaryText, this.$primaryTextColorId, this.$secondaryText, this.$secondaryTextColorId, this.$iconResId, this.$backgroundColorId, this.$mapTypeChangeListener, this.$backButtonHandler, this.$overflowIconId, this.$satelliteIconId, this.$satelliteLabelId, this.$normalIconId, this.$normalLabelId, this.$isNormalMapType, composer, this.$changed | 1, this.$changed1);
        }
    }

    /**
     * Top app bar for the maps screen: back icon, two lines of text and an overflow menu for the
     * map type. changed holds the first ten parameter slots and changed1 the last four.
     */
    public static final void createActionBarForMapsScreen(String primaryText, int primaryTextColorId, String secondaryText, int secondaryTextColorId, int iconResId, int backgroundColorId, l_2<? super k0_2, y_2> mapTypeChangeListener, wh.a_2<y_2> backButtonHandler, int overflowIconId, int satelliteIconId, int satelliteLabelId, int normalIconId, int normalLabelId, boolean isNormalMapType, k_2 composer, int changed, int changed1) {
        int dirty = changed;
        int dirty1 = changed1;
        p_2.i(primaryText, "primaryText");
        p_2.i(secondaryText, "secondaryText");
        p_2.i(mapTypeChangeListener, "mapTypeChangeListener");
        p_2.i(backButtonHandler, "backButtonHandler");
        k_2 composerStartRestartGroup = composer.r(-999557862);
        // Arguments whose change state the caller left open are compared against the composer
        if ((changed & 0xe) == 0) {
            // P and i give 4 when the value differs from the stored one and 2 when it is the same.
            // The first slot ORs in changed so the other caller bits are kept.
            dirty = (composerStartRestartGroup.P(primaryText) ? 4 : 2) | changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerStartRestartGroup.i(primaryTextColorId) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composerStartRestartGroup.P(secondaryText) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= composerStartRestartGroup.i(secondaryTextColorId) ? 2048 : 1024;
        }
        if ((changed & 0xe000) == 0) {
            dirty |= composerStartRestartGroup.i(iconResId) ? 16384 : 8192;
        }
        if ((changed & 0x70000) == 0) {
            dirty |= composerStartRestartGroup.i(backgroundColorId) ? 131072 : 65536;
        }
        if ((changed & 0x380000) == 0) {
            dirty |= composerStartRestartGroup.P(mapTypeChangeListener) ? 1048576 : 524288;
        }
        if ((changed & 0x1c00000) == 0) {
            dirty |= composerStartRestartGroup.P(backButtonHandler) ? 8388608 : 4194304;
        }
        if ((changed & 0xe000000) == 0) {
            dirty |= composerStartRestartGroup.i(overflowIconId) ? 67108864 : 33554432;
        }
        if ((changed & 0x70000000) == 0) {
            dirty |= composerStartRestartGroup.i(satelliteIconId) ? 536870912 : 268435456;
        }
        // One int holds only ten 3-bit slots after bit 0, so satelliteLabelId starts a second
        // mask.
        if ((changed1 & 0xe) == 0) {
            dirty1 = (composerStartRestartGroup.i(satelliteLabelId) ? 4 : 2) | changed1;
        }
        if ((changed1 & 0x70) == 0) {
            dirty1 |= composerStartRestartGroup.i(normalIconId) ? 32 : 16;
        }
        if ((changed1 & 0x380) == 0) {
            dirty1 |= composerStartRestartGroup.i(normalLabelId) ? 256 : 128;
        }
        if ((changed1 & 0x1c00) == 0) {
            dirty1 |= composerStartRestartGroup.c(isNormalMapType) ? 2048 : 1024;
        }
        // 306783378 is 0x12492492, bit 1 of each of ten slots. The mask keeps each slot's outer
        // bits plus bit 0. The group skips only when every slot reads 2 (same) or 6 (constant),
        // bit 0 is clear and skipping is allowed. One changed argument (4) clears its bit 1 and
        // the body runs.
        if ((dirty & 0x5b6db6db) == 306783378 && (dirty1 & 0x16db) == 1170 && composerStartRestartGroup.u()) {
            composerStartRestartGroup.C();
        } else {
            if (m_2.O()) {
                m_2.Z(-999557862, dirty, dirty1, "com.spireon.valsaren.CreateActionBarForMapsScreen (ComposeReusableViews.kt:45)");
            }
            // backgroundColorId is the sixth slot (bits 16–18); shifting by 15 moves it to bits
            // 1–3.
            long backgroundColor = k1.b_2.a(backgroundColorId, composerStartRestartGroup, dirty >> 15 & 0xe);
            float elevation = b2.g_2.f(5);
            n0.g_2 modifierFillMaxWidth = q0_2.m(n0.g_2.r_3, 0.0F, 1, null);
            // The bar content gets the resolved dirty masks, not the raw ones, so its child calls
            // see the comparisons made above.
            z.c_2.b(modifierFillMaxWidth, backgroundColor, 0L, elevation, null, (wh.q_2) i0.c_2.b(composerStartRestartGroup, -880514999, true, new ActionBarContent(primaryText, primaryTextColorId, secondaryText, secondaryTextColorId, iconResId, mapTypeChangeListener, backButtonHandler, overflowIconId, satelliteIconId, satelliteLabelId, normalIconId, normalLabelId, isNormalMapType, dirty, dirty1)), composerStartRestartGroup, 199686, 20);
            if (m_2.O()) {
                m_2.Y();
            }
        }
        // A null scope leaves no restart lambda registered for this call.
        b0.l1_2 scopeUpdateScope = composerStartRestartGroup.y();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.a(new ActionBarRecompose(primaryText, primaryTextColorId, secondaryText, secondaryTextColorId, iconResId, backgroundColorId, mapTypeChangeListener, backButtonHandler, overflowIconId, satelliteIconId, satelliteLabelId, normalIconId, normalLabelId, isNormalMapType, changed, changed1));
        }
    }

    /**
     * Body of the progress dialog: a spinner and the message in a 150 × 100 dp box with 12 dp
     * rounded corners.
     */
    static final class ProgressBarContent extends q_2 implements wh.p_2 {
        final String $message;
        final int $$dirty;

        ProgressBarContent(String message, int dirty) {
            super(2);
            this.$message = message;
            this.$$dirty = dirty;
        }

        @Override
        public Object y0(Object composer, Object changed) {
            content((k_2) composer, ((Number) changed).intValue());
            return y_2.a;
        }

        public final void content(k_2 composer, int changed) {
            // Mask 11 checks bit 0 and the outer bits of the first slot. The body is skipped only
            // when that slot reads same (2) and skipping is allowed.
            if ((changed & 11) != 2 || !composer.u()) {
                if (m_2.O()) {
                    m_2.Z(773953628, changed, -1, "com.spireon.valsaren.CreateCircularProgressBar.<anonymous> (ComposeReusableViews.kt:30)");
                }
                u.c_2.e_2 horizontalCenter = u.c_2.a.a();
                n0.b_2.c_2 verticalCenter = n0.b_2.a.d();
                n0.g_2.a_2 modifierCompanion = n0.g_2.r_3;
                n0.g_2 modifierBackground = r.g_2.a(q0_2.q(modifierCompanion, b2.g_2.f(150), b2.g_2.f(100)), f1_2.b.f(), w.g_2.c(b2.g_2.f(12)));
                String message = this.$message;
                int dirty = this.$$dirty;
                composer.e(693286680);
                e0_2 rowMeasurePolicy = n0_2.a(horizontalCenter, verticalCenter, composer, 54);
                composer.e(-1323940314);
                b2.d_2 density = composer.O(CompositionLocalsKt.getLocalDensity());
                b2.q_2 layoutDirection = composer.O(CompositionLocalsKt.getLocalLayoutDirection());
                ViewConfiguration viewConfiguration = composer.O(CompositionLocalsKt.getLocalViewConfiguration());
                h1.g_2.a_2 nodeCompanion = h1.g_2.m;
                wh.a_2<h1.g_2> constructor = nodeCompanion.a();
                wh.q_2<n1_2<h1.g_2>, k_2, Integer, y_2> materializer = v_2.a(modifierBackground);
                if (!(composer.w() instanceof b0.e_2)) {
                    b0.h_2.c();
                }
                composer.t();
                if (composer.o()) {
                    composer.m(constructor);
                } else {
                    composer.G();
                }
                composer.v();
                k_2 rowUpdater = h2_2.a(composer);
                h2_2.b(rowUpdater, rowMeasurePolicy, nodeCompanion.d());
                h2_2.b(rowUpdater, density, nodeCompanion.b());
                h2_2.b(rowUpdater, layoutDirection, nodeCompanion.c());
                h2_2.b(rowUpdater, viewConfiguration, nodeCompanion.f());
                composer.h();
                materializer.P(n1_2.a(n1_2.b(composer)), composer, 0);
                composer.e(2058660585);
                composer.e(-678309503);
                p0_2 rowScopeInstance = p0_2.a;
                r0_2.a(null, m0_2.a.a(composer, 8).h(), 0.0F, composer, 0, 5);
                // message's slot is forwarded unchanged. 0x30 sets 0b11 in the second slot, the
                // literal padding modifier, marking it as not changing.
                l1_2.b(message, u.e0_2.f(modifierCompanion, b2.g_2.f(8)), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, dirty & 0xe | 0x30, 0, 65532);
                composer.L();
                composer.L();
                composer.M();
                composer.L();
                composer.L();
                if (m_2.O()) {
                    m_2.Y();
                }
                return;
            }
            composer.C();
        }
    }

    /**
     * Restart lambda for createCircularProgressBar. It carries the message already resolved, so a
     * restart with valid defaults reuses it instead of loading the resource again.
     */
    static final class ProgressRecompose extends q_2 implements wh.p_2 {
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
        public Object y0(Object composer, Object changed) {
            recompose((k_2) composer, ((Number) changed).intValue());
            return y_2.a;
        }

        public final void recompose(k_2 composer, int changed) {
            ComposeReusableViews.createCircularProgressBar(this.$message, composer, this.$$changed | 1, this.$$default);
        }
    }

    /**
     * Modal progress dialog. Bit 0 of defaults means no message was supplied; the passed value is
     * then ignored and a default text resource is shown.
     */
    public static final void createCircularProgressBar(String message, k_2 composer, int changed, int defaults) {
        String message2 = message;
        k_2 composerStartRestartGroup = composer.r(-1902527995);
        int dirty;
        if ((changed & 14) == 0) {
            // A defaulted message reports 2 without comparing, because the passed value is not the
            // one displayed.
            dirty = ((defaults & 1) == 0 && composerStartRestartGroup.P(message2) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 11) == 2 && composerStartRestartGroup.u()) {
            composerStartRestartGroup.C();
        } else {
            composerStartRestartGroup.q();
            // On a forced restart with valid defaults, the default is not reloaded; message2
            // already holds the value stored in ProgressRecompose.
            if ((changed & 1) != 0 && !composerStartRestartGroup.F()) {
                composerStartRestartGroup.C();
                if ((defaults & 1) != 0) {
                    // -15 is ~14: it clears message's three change bits, leaving its state unknown
                    // because the value came from a default.
                    dirty &= -15;
                }
            } else if ((defaults & 1) != 0) {
                // No message given: fall back to the default text resource
                message2 = k1.g_2.a(StringIds.defaultProgressMessage, composerStartRestartGroup, 0);
                dirty &= -15;
            }
            composerStartRestartGroup.N();
            if (m_2.O()) {
                m_2.Z(-1902527995, dirty, -1, "com.spireon.valsaren.CreateCircularProgressBar (ComposeReusableViews.kt:26)");
            }
            // NoOpAction as the dismiss request, plus DialogProperties(false, false, …), turns off
            // dismissal by back press and by an outside touch. The dialog stays until the caller
            // stops composing it.
            AndroidDialog_androidKt.Dialog(NoOpAction.INSTANCE, new DialogProperties(false, false, null, 4, null), (wh.p_2) i0.c_2.b(composerStartRestartGroup, 773953628, true, new ProgressBarContent(message2, dirty)), composerStartRestartGroup, 390, 0);
            if (m_2.O()) {
                m_2.Y();
            }
        }
        b0.l1_2 scopeUpdateScope = composerStartRestartGroup.y();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.a(new ProgressRecompose(message2, changed, defaults));
        }
    }

    /**
     * Click handler of the overflow icon; flips the expanded flag.
     */
    static final class OverflowToggle extends q_2 implements wh.a_2 {
        final u0_2<Boolean> $overflowExpanded$delegate;

        OverflowToggle(u0_2<Boolean> $overflowExpanded$delegate) {
            super(0);
            this.$overflowExpanded$delegate = $overflowExpanded$delegate;
        }

        @Override
        public Object F() {
            toggle();
            return y_2.a;
        }

        public final void toggle() {
            u0_2<Boolean> mutableState = this.$overflowExpanded$delegate;
            ComposeReusableViews.setOverflowExpanded(mutableState, !ComposeReusableViews.isOverflowExpanded(mutableState));
        }
    }

    /**
     * Dismiss handler of the dropdown; sets the flag to false whatever its current value.
     */
    static final class OverflowDismiss extends q_2 implements wh.a_2 {
        final u0_2<Boolean> $overflowExpanded$delegate;

        OverflowDismiss(u0_2<Boolean> $overflowExpanded$delegate) {
            super(0);
            this.$overflowExpanded$delegate = $overflowExpanded$delegate;
        }

        @Override
        public Object F() {
            dismiss();
            return y_2.a;
        }

        public final void dismiss() {
            ComposeReusableViews.setOverflowExpanded(this.$overflowExpanded$delegate, false);
        }
    }

    /**
     * Overflow icon with a dropdown for picking the normal or satellite map type. The expanded
     * flag is remembered, starts false, and is lost when this call leaves the composition.
     */
    public static final void showOverflow(l_2<? super k0_2, y_2> mapType, int overflowIconId, int satelliteIconId, int satelliteLabelId, int normalIconId, int normalLabelId, boolean isNormalMapType, k_2 composer, int changed) {
        int dirty = changed;
        p_2.i(mapType, "mapType");
        k_2 composerStartRestartGroup = composer.r(-423334792);
        if ((changed & 0xe) == 0) {
            dirty = (composerStartRestartGroup.P(mapType) ? 4 : 2) | changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerStartRestartGroup.i(overflowIconId) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composerStartRestartGroup.i(satelliteIconId) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= composerStartRestartGroup.i(satelliteLabelId) ? 2048 : 1024;
        }
        if ((changed & 0xe000) == 0) {
            dirty |= composerStartRestartGroup.i(normalIconId) ? 16384 : 8192;
        }
        if ((changed & 0x70000) == 0) {
            dirty |= composerStartRestartGroup.i(normalLabelId) ? 131072 : 65536;
        }
        if ((changed & 0x380000) == 0) {
            dirty |= composerStartRestartGroup.c(isNormalMapType) ? 1048576 : 524288;
        }
        // 2995931 and 599186 apply the same test as the action bar to seven slots. The body skips
        // only when each slot reads same or constant, bit 0 is clear and skipping is allowed.
        if ((dirty & 2995931) != 599186 || !composerStartRestartGroup.u()) {
            if (m_2.O()) {
                m_2.Z(-423334792, dirty, -1, "com.spireon.valsaren.ShowOverflow (ComposeReusableViews.kt:123)");
            }
            // Remembered expanded state of the overflow menu
            composerStartRestartGroup.e(-492369756);
            Object objRememberedValue = composerStartRestartGroup.f();
            k_2.a_2 composerCompanion = k_2.a;
            if (objRememberedValue == composerCompanion.a()) {
                objRememberedValue = v1_2.e(Boolean.FALSE, null, 2, null);
                composerStartRestartGroup.H(objRememberedValue);
            }
            composerStartRestartGroup.L();
            u0_2 mutableState = (u0_2) objRememberedValue;
            // overflowIconId is the second slot (bits 4–6); shifting by 3 moves it to bits 1–3.
            v0.c_2 overflowIcon = k1.e_2.d(overflowIconId, composerStartRestartGroup, dirty >> 3 & 0xe);
            n0.g_2.a_2 modifierCompanion = n0.g_2.r_3;
            composerStartRestartGroup.e(1157296644);
            // Toggle and dismiss callbacks are keyed on the state object, so they are reused for
            // as long as the remembered state lives.
            boolean stateChanged = composerStartRestartGroup.P(mutableState);
            Object rememberedToggle = composerStartRestartGroup.f();
            if (stateChanged || rememberedToggle == composerCompanion.a()) {
                rememberedToggle = new OverflowToggle(mutableState);
                composerStartRestartGroup.H(rememberedToggle);
            }
            composerStartRestartGroup.L();
            r.y_2.a(overflowIcon, null, u.e0_2.j(r.m_2.e(modifierCompanion, false, null, null, (wh.a_2) rememberedToggle, 7, null), 0.0F, 0.0F, b2.g_2.f(4), 0.0F, 11, null), null, null, 0.0F, null, composerStartRestartGroup, 56, 120);
            n0.g_2 modifierPadding = u.e0_2.h(modifierCompanion, 0.0F, 0.0F, 3, null);
            // Reading the flag here ties this group to it, so a toggle restarts showOverflow and
            // opens or closes the menu.
            boolean expanded = readOverflowExpanded(mutableState);
            composerStartRestartGroup.e(1157296644);
            boolean stateChanged2 = composerStartRestartGroup.P(mutableState);
            Object rememberedDismiss = composerStartRestartGroup.f();
            if (stateChanged2 || rememberedDismiss == composerCompanion.a()) {
                rememberedDismiss = new OverflowDismiss(mutableState);
                composerStartRestartGroup.H(rememberedDismiss);
            }
            composerStartRestartGroup.L();
            // The items get the whole showOverflow mask and pull their own slots out of it.
            z.a_2.a(expanded, (wh.a_2) rememberedDismiss, modifierPadding, 0L, null, (wh.q_2) i0.c_2.b(composerStartRestartGroup, -967372822, true, new OverflowMenuContent(mapType, mutableState, normalIconId, dirty, normalLabelId, isNormalMapType, satelliteIconId, satelliteLabelId)), composerStartRestartGroup, 196992, 24);
            if (m_2.O()) {
                m_2.Y();
            }
        } else {
            composerStartRestartGroup.C();
        }
        b0.l1_2 scopeUpdateScope = composerStartRestartGroup.y();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.a(new OverflowRecompose(mapType, overflowIconId, satelliteIconId, satelliteLabelId, normalIconId, normalLabelId, isNormalMapType, changed));
        }
    }

    /**
     * Dropdown content: one item per map type, each with an action remembered on both the listener
     * and the expanded state.
     */
    static final class OverflowMenuContent extends q_2 implements wh.q_2 {
        final l_2<? super k0_2, y_2> $mapType;
        final u0_2<Boolean> $overflowExpanded$delegate;
        final int $normalIconId;
        final int $$dirty;
        final int $normalLabelId;
        final boolean $isNormalMapType;
        final int $satelliteIconId;
        final int $satelliteLabelId;

        OverflowMenuContent(l_2<? super k0_2, y_2> mapType, u0_2<Boolean> $overflowExpanded$delegate, int normalIconId, int dirty, int normalLabelId, boolean isNormalMapType, int satelliteIconId, int satelliteLabelId) {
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
        public Object P(Object columnScope, Object composer, Object changed) {
            content((n_2) columnScope, (k_2) composer, ((Number) changed).intValue());
            return y_2.a;
        }

        public final void content(n_2 DropdownMenu, k_2 composer, int changed) {
            p_2.i(DropdownMenu, "$this$DropdownMenu");
            // The receiver's slot is left out of the test because the body never reads
            // DropdownMenu.
            if ((changed & 81) == 16 && composer.u()) {
                composer.C();
                return;
            }
            if (m_2.O()) {
                m_2.Z(-967372822, changed, -1, "com.spireon.valsaren.ShowOverflow.<anonymous> (ComposeReusableViews.kt:143)");
            }
            l_2<? super k0_2, y_2> mapType = this.$mapType;
            u0_2<Boolean> mutableState = this.$overflowExpanded$delegate;
            composer.e(511388516);
            // Non-short-circuit | makes both comparisons run every time, so the composer's reads
            // stay in step across compositions.
            boolean zChanged = composer.P(mapType) | composer.P(mutableState);
            Object objRememberedValue = composer.f();
            if (zChanged || objRememberedValue == k_2.a.a()) {
                objRememberedValue = new SelectNormalMapTypeAction(mapType, mutableState);
                composer.H(objRememberedValue);
            }
            composer.L();
            z.a_2.b((wh.a_2) objRememberedValue, null, false, null, null, (wh.q_2) i0.c_2.b(composer, 817779879, true, new NormalMapTypeItemContent(this.$normalIconId, this.$$dirty, this.$normalLabelId, this.$isNormalMapType)), composer, 196608, 30);
            l_2<? super k0_2, y_2> mapType2 = this.$mapType;
            u0_2<Boolean> mutableState2 = this.$overflowExpanded$delegate;
            composer.e(511388516);
            boolean zChanged2 = composer.P(mapType2) | composer.P(mutableState2);
            Object objRememberedValue2 = composer.f();
            if (zChanged2 || objRememberedValue2 == k_2.a.a()) {
                objRememberedValue2 = new SelectSatelliteMapTypeAction(mapType2, mutableState2);
                composer.H(objRememberedValue2);
            }
            composer.L();
            z.a_2.b((wh.a_2) objRememberedValue2, null, false, null, null, (wh.q_2) i0.c_2.b(composer, 761305054, true, new SatelliteMapTypeItemContent(this.$satelliteIconId, this.$$dirty, this.$satelliteLabelId, this.$isNormalMapType)), composer, 196608, 30);
            if (m_2.O()) {
                m_2.Y();
            }
        }
    }

    /**
     * Restart lambda for showOverflow. It passes the original mask with bit 0 set, which rules out
     * the skip path.
     */
    static final class OverflowRecompose extends q_2 implements wh.p_2 {
        final l_2<? super k0_2, y_2> $mapType;
        final int $overflowIconId;
        final int $satelliteIconId;
        final int $satelliteLabelId;
        final int $normalIconId;
        final int $normalLabelId;
        final boolean $isNormalMapType;
        final int $changed;

        OverflowRecompose(l_2<? super k0_2, y_2> mapType, int overflowIconId, int satelliteIconId, int satelliteLabelId, int normalIconId, int normalLabelId, boolean isNormalMapType, int changed) {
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
        public Object y0(Object composer, Object changed) {
            recompose((k_2) composer, ((Number) changed).intValue());
            return y_2.a;
        }

        public final void recompose(k_2 composer, int changed) {
            ComposeReusableViews.showOverflow(this.$mapType, this.$overflowIconId, this.$satelliteIconId, this.$satelliteLabelId, this.$normalIconId, this.$normalLabelId, this.$isNormalMapType, composer, this.$changed | 1);
        }
    }

    private static final boolean readOverflowExpanded(u0_2<Boolean> state) {
        return state.getValue().booleanValue();
    }

    private static final void writeOverflowExpanded(u0_2<Boolean> state, boolean value) {
        state.setValue(Boolean.valueOf(value));
    }

    /**
     * Accessors the action classes use to read and write the overflow menu's expanded flag.
     */
    public static final boolean isOverflowExpanded(u0_2 $overflowExpanded$delegate) {
        return readOverflowExpanded($overflowExpanded$delegate);
    }

    public static final void setOverflowExpanded(u0_2 $overflowExpanded$delegate, boolean value) {
        writeOverflowExpanded($overflowExpanded$delegate, value);
    }
}
