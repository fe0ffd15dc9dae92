package com.android.consumerapp.account.viewmodel;

import androidx.lifecycle.u_2;

import com.android.consumerapp.alertSettings.model.SpeedPreference;

import base.BaseViewModel;

import exception.Failure;

import app.either.Either;

import app.interactor.SpeedPreferenceUseCase;

import kh.y_2;

import app.auth.token.UseCase;

import wh.l_2;

import xh.p_2;
import xh.q_2;

/**
 * Saves the user's app theme as a preference under the "appTheme" key through
 * SpeedPreferenceUseCase.
 */
public final class ThemeViewModel extends BaseViewModel {

    private final SpeedPreferenceUseCase speedPreferenceUseCase;
    private final u_2<SpeedPreference> themeLiveData = new u_2<>();

    public ThemeViewModel(SpeedPreferenceUseCase speedPreferenceUseCase) {
        p_2.i(speedPreferenceUseCase, "speedPreferenceUseCase");
        this.speedPreferenceUseCase = speedPreferenceUseCase;
    }

    public final u_2<SpeedPreference> getThemeLiveData() {
        return themeLiveData;
    }

    public final void applyTheme(String preferenceTheme) {
        p_2.i(preferenceTheme, "preferenceTheme");
        SpeedPreference preference = new SpeedPreference("appTheme", preferenceTheme, "consumerMobile.SkyLink");
        // The use case is configured with crud type 1 and a token requirement before execute, so
        // the request carries both. Success reaches storePreference and failure reaches
        // handleFailure through the two Ref classes.
        speedPreferenceUseCase.configure("appTheme", preference, 1);
        speedPreferenceUseCase.setTokenRequired(true);
        final class ResultCallback extends q_2 implements l_2 {
            ResultCallback() {
                super(1);
            }

            @Override
            public Object T(Object o) {
                handleResult((Either) o);
                return y_2.a;
            }

            public final void handleResult(Either<? extends Failure, SpeedPreference> it) {
                p_2.i(it, "it");
                it.fold(new ThemeViewModelFailureRef(ThemeViewModel.this), new ThemeViewModelResponseRef(ThemeViewModel.this));
            }
        }
        speedPreferenceUseCase.execute(new ResultCallback(), new UseCase.DefaultErrorHandler());
    }

    /**
     * postFailure and postPreference are static bridges that let the separate Ref classes reach
     * this view model; storePreference is private.
     */
    public static final void postFailure(ThemeViewModel model, Failure failure) {
        model.handleFailure(failure);
    }

    public static final void postPreference(ThemeViewModel model, SpeedPreference response) {
        model.storePreference(response);
    }

    private final void storePreference(SpeedPreference speedPreference) {
        // The saved theme is not published to themeLiveData.
    }
}
