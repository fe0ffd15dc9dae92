package com.android.consumerapp.account.viewmodel;

import exception.Failure;

import kh.y_2;

import wh.l_2;

import xh.m_2;
import xh.p_2;

/**
 * Forwards a failed theme save to ThemeViewModel.postFailure, which hands it to handleFailure.
 */
final class ThemeViewModelFailureRef extends m_2 implements l_2 {
    ThemeViewModelFailureRef(ThemeViewModel themeViewModel) {
        super(1, themeViewModel, ThemeViewModel.class, "handleFailure",
                "handleFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    /**
     * T casts its argument, so a non-Failure value throws ClassCastException.
     */
    @Override
    public Object T(Object o) {
        onFailure((Failure) o);
        return y_2.a;
    }

    public final void onFailure(Failure p0) {
        p_2.i(p0, "p0");
        ThemeViewModel.postFailure((ThemeViewModel) this.w, p0);
    }
}
