package valsaren;

import b0.k_2;
import b0.m_2;

import kh.y_2;

import s0.f1_2;

import u.o0_2;
import u.q0_2;
import u.t0_2;

import xh.p_2;
import xh.q_2;

import z.l0_2;
import z.l1_2;

/**
 * Overflow menu item for the satellite type: a tinted 24 dp icon, an 8 dp gap, then a label
 * filling the rest.
 */
final class SatelliteMapTypeItemContent extends q_2 implements wh.q_2 {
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
    public Object P(Object rowScope, Object composer, Object changed) {
        content((o0_2) rowScope, (k_2) composer, ((Number) changed).intValue());
        return y_2.a;
    }

    public final void content(o0_2 DropdownMenuItem, k_2 composer, int changed) {
        p_2.i(DropdownMenuItem, "$this$DropdownMenuItem");
        // The receiver's slot is compared only when left open. The item skips only when both slots
        // read same (18), bit 0 is clear and skipping is allowed.
        if ((((changed & 14) == 0 ? changed | (composer.P(DropdownMenuItem) ? 4 : 2) : changed) & 91) == 18 && composer.u()) {
            composer.C();
            return;
        }
        if (m_2.O()) {
            m_2.Z(761305054, changed, -1, "com.spireon.valsaren.ShowOverflow.<anonymous>.<anonymous> (ComposeReusableViews.kt:167)");
        }
        // satelliteIconId is the third slot of showOverflow's mask (bits 7–9); shifting by 6 moves
        // it to bits 1–3. The label slot comes from bits 10–12 by shifting 9.
        v0.c_2 icon = k1.e_2.d(this.$satelliteIconId, composer, (this.$$dirty >> 6) & 14);
        n0.g_2.a_2 modifierCompanion = n0.g_2.r_3;
        l0_2.a(icon, null, q0_2.p(modifierCompanion, b2.g_2.f(24)), k1.b_2.a(ColorIds.satelliteIconTint, composer, 0), composer, 440, 0);
        t0_2.a(q0_2.t(modifierCompanion, b2.g_2.f(8)), composer, 6);
        // The label is highlighted while the satellite map type is the active one
        l1_2.b(k1.g_2.a(this.$satelliteLabelId, composer, (this.$$dirty >> 9) & 14), o0_2.b(DropdownMenuItem, modifierCompanion, 1.0F, false, 2, null), this.$isNormalMapType ? f1_2.b.e() : k1.b_2.a(ColorIds.selectedItemText, composer, 0), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65528);
        if (m_2.O()) {
            m_2.Y();
        }
    }
}
