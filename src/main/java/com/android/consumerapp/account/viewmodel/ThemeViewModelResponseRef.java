package com.android.consumerapp.account.viewmodel;

import com.android.consumerapp.alertSettings.model.SpeedPreference;

import kh.y_2;

import wh.l_2;

import xh.m_2;
import xh.p_2;

/**
 * Forwards a saved theme preference to ThemeViewModel.postPreference, because storePreference is
 * private to the view model.
 */
final class ThemeViewModelResponseRef extends m_2 implements l_2 {
    ThemeViewModelResponseRef(ThemeViewModel themeViewModel) {
        super(1, themeViewModel, ThemeViewModel.class, "handleResponse",
                "handleResponse(Lcom/android/consumerapp/alertSettings/model/SpeedPreference;)V", 0);
    }

    /**
     * A value that is not a SpeedPreference fails the cast with ClassCastException.
     */
    @Override
    public Object T(Object o) {
        onResponse((SpeedPreference) o);
        return y_2.a;
    }

    public final void onResponse(SpeedPreference p0) {
        p_2.i(p0, "p0");
        ThemeViewModel.postPreference((ThemeViewModel) this.w, p0);
    }
}
