package valsaren;

import kh.y_2;

import xh.q_2;

/**
 * Dismiss request that does nothing, so the progress dialog cannot close itself.
 */
final class NoOpAction extends q_2 implements wh.a_2 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public Object F() {
        doNothing();
        return y_2.a;
    }

    NoOpAction() {
        super(0);
    }

    public final void doNothing() {
    }
}
