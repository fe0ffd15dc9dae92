package ui.rotary;

import n0.g_2;

import wh.l_2;

/**
 * Both callbacks may be null and can be replaced after construction through the setters.
 */
public final class RotaryScrollNode extends g_2.c_2 implements RotaryScrollHandler {
    private l_2<? super RotaryScrollEvent, Boolean> onPreRotaryScrollEvent;
    private l_2<? super RotaryScrollEvent, Boolean> onRotaryScrollEvent;

    public RotaryScrollNode(l_2<? super RotaryScrollEvent, Boolean> onPreRotaryScrollEvent, l_2<? super RotaryScrollEvent, Boolean> onRotaryScrollEvent) {
        this.onPreRotaryScrollEvent = onPreRotaryScrollEvent;
        this.onRotaryScrollEvent = onRotaryScrollEvent;
    }

    @Override
    public boolean handlePreRotaryScrollEvent(RotaryScrollEvent rotaryScrollEvent) {
        // The field is read once into a local, so the null check and the call use the same
        // handler.
        l_2<? super RotaryScrollEvent, Boolean> handler = this.onPreRotaryScrollEvent;
        // With no handler set, the event counts as not consumed and false is returned.
        return handler != null ? handler.T(rotaryScrollEvent).booleanValue() : false;
    }

    /**
     * Passing null turns off pre-scroll handling.
     */
    public final void setOnPreRotaryScrollEvent(l_2<? super RotaryScrollEvent, Boolean> handler) {
        this.onPreRotaryScrollEvent = handler;
    }

    public final void setOnRotaryScrollEvent(l_2<? super RotaryScrollEvent, Boolean> handler) {
        this.onRotaryScrollEvent = handler;
    }

    @Override
    public boolean handleRotaryScrollEvent(RotaryScrollEvent rotaryScrollEvent) {
        l_2<? super RotaryScrollEvent, Boolean> handler = this.onRotaryScrollEvent;
        return handler != null ? handler.T(rotaryScrollEvent).booleanValue() : false;
    }
}
