/*
 * Wraps Compose's onRotaryScrollEvent modifier in a static helper. The callback receives the
 * imported Compose RotaryScrollEvent, not this package's class of the same name.
 */
package ui.rotary;

import androidx.compose.ui.input.rotary.RotaryInputModifierKt;
import androidx.compose.ui.input.rotary.RotaryScrollEvent;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

/**
 * Chains a rotary input element wrapping the callback onto setManager.
 */
public final class RotaryModifiers {
    public static final Modifier addRotaryScroll(Modifier setManager, Function1<? super RotaryScrollEvent, Boolean> onRotaryScrollEvent) {
        return RotaryInputModifierKt.onRotaryScrollEvent(setManager, onRotaryScrollEvent);
    }
}
