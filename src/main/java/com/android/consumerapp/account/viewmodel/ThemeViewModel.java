/*
 * Saves the chosen app theme as a preference through a SpeedPreferenceUseCase and routes the
 * asynchronous result back into this view model. applyTheme wraps the theme text in a
 * SpeedPreference, sets up and runs the use case, and a local callback folds the returned Either
 * into ThemeViewModelFailureRef or ThemeViewModelResponseRef. Those references come back in
 * through the static postFailure and postPreference bridges.
 */
package com.android.consumerapp.account.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.android.consumerapp.alertSettings.model.SpeedPreference;

import com.android.consumerapp.core.base.BaseViewModel;

import com.android.consumerapp.core.exception.Failure;

import app.either.Either;

import app.interactor.SpeedPreferenceUseCase;

import kotlin.Unit;

import app.auth.token.UseCase;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ThemeViewModel extends BaseViewModel {

    private final SpeedPreferenceUseCase speedPreferenceUseCase;
    private final MutableLiveData<SpeedPreference> themeLiveData = new MutableLiveData<>();

    public ThemeViewModel(SpeedPreferenceUseCase speedPreferenceUseCase) {
        Intrinsics.checkNotNullParameter(speedPreferenceUseCase, "speedPreferenceUseCase");
        this.speedPreferenceUseCase = speedPreferenceUseCase;
    }

    public final MutableLiveData<SpeedPreference> getThemeLiveData() {
        return themeLiveData;
    }

    public final void applyTheme(String preferenceTheme) {
        Intrinsics.checkNotNullParameter(preferenceTheme, "preferenceTheme");
        // Only the theme text varies here; the key and namespace are fixed, so every call writes
        // the same "appTheme" key.
        SpeedPreference preference = new SpeedPreference("appTheme", preferenceTheme, "consumerMobile.SkyLink");
        // execute receives only callbacks, so the request has to be set on the use case before it
        // runs. The third argument fills the slot that AlertSettingViewModel passes as crudType.
        speedPreferenceUseCase.configure("appTheme", preference, 1);
        speedPreferenceUseCase.setTokenRequired(true);
        // The local callback extends Lambda with arity 1 so it can be passed as a Kotlin
        // Function1. invoke casts the raw argument to Either and returns Unit to meet the
        // Function1 contract.
        final class ResultCallback extends Lambda implements Function1 {
            ResultCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                handleResult((Either) o);
                return Unit.INSTANCE;
            }

            public final void handleResult(Either<? extends Failure, SpeedPreference> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // fold gets the failure reference first and the success reference second; both are
                // bound to this view model.
                it.fold(new ThemeViewModelFailureRef(ThemeViewModel.this), new ThemeViewModelResponseRef(ThemeViewModel.this));
            }
        }
        speedPreferenceUseCase.execute(new ResultCallback(), new UseCase.DefaultErrorHandler());
    }

    /**
     * Static bridges let the reference classes, which live outside this class, reach handleFailure
     * and the private storePreference.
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
