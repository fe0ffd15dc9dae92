package ui.rotary;

import androidx.compose.ui.input.rotary.OnRotaryScrollEventElement;

import n0.g_2;

import wh.l_2;

/**
 * Chains an OnRotaryScrollEventElement wrapping the callback onto setManager through E.
 */
public final class RotaryModifiers {
    public static final g_2 addRotaryScroll(g_2 setManager, l_2<? super RotaryScrollEvent, Boolean> onRotaryScrollEvent) {
        return setManager.E(new OnRotaryScrollEventElement(onRotaryScrollEvent));
    }
}
