/*
 * Compose modifier node that receives rotary events through RotaryInputModifierNode and forwards
 * each one to one of two replaceable callbacks. The pre handler runs in the pass before the event
 * reaches children, and the main handler runs after it. Both take the imported Compose event type.
 * A missing callback makes its pass return false, leaving the event unconsumed. The setters swap
 * handlers on a live node, so an update can change its behaviour without recreating it.
 */
package ui.rotary;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.rotary.RotaryInputModifierNode;
import androidx.compose.ui.input.rotary.RotaryScrollEvent;

import kotlin.jvm.functions.Function1;

public final class RotaryScrollNode extends Modifier.Node implements RotaryInputModifierNode {
    private Function1<? super RotaryScrollEvent, Boolean> onPreRotaryScrollEvent;
    private Function1<? super RotaryScrollEvent, Boolean> onRotaryScrollEvent;

    public RotaryScrollNode(Function1<? super RotaryScrollEvent, Boolean> onPreRotaryScrollEvent, Function1<? super RotaryScrollEvent, Boolean> onRotaryScrollEvent) {
        this.onPreRotaryScrollEvent = onPreRotaryScrollEvent;
        this.onRotaryScrollEvent = onRotaryScrollEvent;
    }

    @Override
    public boolean onPreRotaryScrollEvent(RotaryScrollEvent rotaryScrollEvent) {
        Function1<? super RotaryScrollEvent, Boolean> handler = this.onPreRotaryScrollEvent;
        // The handler's Boolean tells Compose whether the event was consumed; true stops further
        // dispatch.
        return handler != null ? handler.invoke(rotaryScrollEvent).booleanValue() : false;
    }

    public final void setOnPreRotaryScrollEvent(Function1<? super RotaryScrollEvent, Boolean> handler) {
        this.onPreRotaryScrollEvent = handler;
    }

    public final void setOnRotaryScrollEvent(Function1<? super RotaryScrollEvent, Boolean> handler) {
        this.onRotaryScrollEvent = handler;
    }

    @Override
    public boolean onRotaryScrollEvent(RotaryScrollEvent rotaryScrollEvent) {
        Function1<? super RotaryScrollEvent, Boolean> handler = this.onRotaryScrollEvent;
        return handler != null ? handler.invoke(rotaryScrollEvent).booleanValue() : false;
    }
}
