package valsaren;

import b0.u0_2;

import hg.k0_2;

import kh.y_2;

import wh.l_2;

import xh.q_2;

final class SelectNormalMapTypeAction extends q_2 implements wh.a_2 {
    final l_2<k0_2, y_2> $mapTypeChangeListener;
    @Override
    public Object F() {
        content();
        return y_2.a;
    }

    SelectNormalMapTypeAction(l_2<? super k0_2, y_2> function1, u0_2<Boolean> $overflowExpanded$delegate) {
        super(0);
        this.$mapTypeChangeListener = (l_2<k0_2, y_2>) function1;
        this.$overflowExpanded$delegate = $overflowExpanded$delegate;
    }

    final u0_2<Boolean> $overflowExpanded$delegate;

    /**
     * Reports the normal map type to the listener first, then collapses the overflow menu.
     */
    public final void content() {
        this.$mapTypeChangeListener.T(k0_2.NORMAL);
        ComposeReusableViews.setOverflowExpanded(this.$overflowExpanded$delegate, false);
    }
}
