package valsaren;

import kh.y_2;

import xh.q_2;

/**
 * Click callback of the back icon; forwards to the handler given to the action bar.
 */
final class ActionBarBackCallback extends q_2 implements wh.a_2 {
    @Override
    public Object F() {
        content();
        return y_2.a;
    }

    ActionBarBackCallback(wh.a_2<y_2> $backButtonHandler) {
        super(0);
        this.$backButtonHandler = $backButtonHandler;
    }

    final wh.a_2<y_2> $backButtonHandler;

    public final void content() {
        this.$backButtonHandler.F();
    }
}
