/*
 * Drives sign-in through three independent requests: fetching a user token, logging in for an
 * identity, and fetching the EULA. Each public trigger runs its use case with a callback that
 * folds the Either result into a pair of bound handler classes. Those classes reach the private
 * handlers through the static dispatch bridges, which then post to LiveData. Token and login
 * failures share one loginFailure stream, tagged by step, while EULA failures are logged to
 * analytics and passed to the base class. cancelAll stops all four use cases.
 */
package com.android.consumerapp.signin.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.android.consumerapp.ConsumerApplication;
import com.android.consumerapp.eula.model.EulaResponseModel;
import com.android.consumerapp.signin.model.Identity;
import com.android.consumerapp.signin.model.UserToken;
import com.android.consumerapp.signup.model.LoginFailure;
import com.google.gson.Gson;

import app.analytics.AnalyticsManager;

import com.android.consumerapp.core.exception.Failure;

import java.util.HashMap;

import kotlin.Unit;

import app.either.Either;

import app.interactor.EulaUseCase;
import app.interactor.GetUserTokenUseCase;
import app.interactor.IdentityUseCase;
import app.interactor.PreferencesUseCaseHelper;

import app.auth.token.UseCase;

import app.util.ErrorFactory;

import com.android.consumerapp.core.base.BaseViewModel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class SignInViewModel
        extends
        BaseViewModel
{
    /**
     * The companion has no members beyond its constructors.
     */
    public final static SignInViewModelCompanion companion = new SignInViewModelCompanion(null);
    private final GetUserTokenUseCase tokenUseCase;
    private final IdentityUseCase loginUseCase;
    private final PreferencesUseCaseHelper preferencesHelper;
    private final EulaUseCase eulaUseCase;
    public final static int STABILITY_FLAGS = 8;

    private final ErrorFactory networkUtil;

    /**
     * Output streams the view observes. Each is created once in the constructor and only ever
     * updated through setValue.
     */
    private MutableLiveData<UserToken> tokenResult;
    private MutableLiveData<Identity> identityResult;
    private MutableLiveData<EulaResponseModel> eulaResult;
    private MutableLiveData<LoginFailure> loginFailure;

    /**
     * Set only by setAuthHeader. fetchToken uses its own parameter, not this field.
     */
    private String authHeader;

    public SignInViewModel(
            GetUserTokenUseCase tokenUseCase,
            IdentityUseCase loginUseCase,
            PreferencesUseCaseHelper preferencesUseCaseHelper,
            EulaUseCase eulaUseCase,
            ErrorFactory networkUtil) {
        super();
        this.tokenResult = new MutableLiveData<>();
        this.identityResult = new MutableLiveData<>();
        this.eulaResult = new MutableLiveData<>();
        this.loginFailure = new MutableLiveData<>();
        this.authHeader = "";

        this.tokenUseCase = tokenUseCase;
        this.loginUseCase = loginUseCase;
        this.preferencesHelper = preferencesUseCaseHelper;
        this.eulaUseCase = eulaUseCase;
        this.networkUtil = networkUtil;
    }

    public static final class SignInViewModelCompanion {
        private SignInViewModelCompanion() {
        }

        /**
         * The marker argument is ignored, and construction just delegates to the private
         * constructor.
         */
        public SignInViewModelCompanion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    // Bridges that let the result handler classes reach the private handlers.
    public static final void dispatchEulaFailure(SignInViewModel model, Failure failure) {
        model.handleEulaFailure(failure);
    }

    public static final void dispatchEulaSuccess(SignInViewModel model, EulaResponseModel response) {
        model.handleEulaSuccess(response);
    }

    public static final void dispatchLoginFailure(SignInViewModel model, Failure failure) {
        model.handleLoginFailure(failure);
    }

    public static final void dispatchLoginSuccess(SignInViewModel model, Identity identity) {
        model.handleLoginSuccess(identity);
    }

    public static final void dispatchTokenFailure(SignInViewModel model, Failure failure) {
        model.handleTokenFailure(failure);
    }

    public static final void dispatchTokenSuccess(SignInViewModel model, UserToken user) {
        model.handleTokenSuccess(user);
    }

    /**
     * The analytics event is tracked before the token is published, so it is recorded even if an
     * observer throws.
     */
    private void handleTokenSuccess(UserToken user) {
        AnalyticsManager.Companion.getInstance().trackEvent("LOGIN_SUCCESS");
        this.tokenResult.setValue(user);
    }

    private void handleTokenFailure(Failure failure) {
        // Code 1 marks a failure in the token step. Login failures use 2 on the same stream, so an
        // observer can tell which step failed.
        this.loginFailure.setValue(new LoginFailure(1, failure));
    }

    private void handleLoginSuccess(Identity identity) {
        // A successful login clears the application-wide pendingText before the identity is
        // posted.
        ConsumerApplication.pendingText = "";
        this.identityResult.setValue(identity);
    }

    /**
     * Code 2 tags a login-step failure, as opposed to 1 for a token failure.
     */
    private void handleLoginFailure(Failure failure) {
        this.loginFailure.setValue(new LoginFailure(2, failure));
    }

    private void handleEulaSuccess(EulaResponseModel response) {
        AnalyticsManager.Companion.getInstance().trackEvent("GET_USER_AGREEMENT_SUCCESS");
        this.eulaResult.setValue(response);
    }

    /**
     * EULA failures skip loginFailure. The error body is serialised to JSON with Gson, logged
     * under "errorBody" with the GET_USER_AGREEMENT_FAIL event, and then passed to the base
     * class's handleFailure.
     */
    private void handleEulaFailure(Failure failure) {
        HashMap<String, Object> map = new HashMap<>();
        String errorBody = (new Gson()).toJson(ErrorFactory.toErrorBody(failure));
        map.put("errorBody", errorBody);
        AnalyticsManager.Companion.getInstance().logErrorWithMap("GET_USER_AGREEMENT_FAIL", map);
        handleFailure(failure);
    }

    /**
     * Cancels every use case this view model owns, including the preferences helper, which no
     * trigger here runs.
     */
    public final void cancelAll() {
        this.loginUseCase.cancel();
        this.tokenUseCase.cancel();
        this.preferencesHelper.cancel();
        this.eulaUseCase.cancel();
    }

    public final MutableLiveData<LoginFailure> getLoginFailure() {
        return this.loginFailure;
    }

    public final MutableLiveData<EulaResponseModel> getEulaResult() {
        return this.eulaResult;
    }

    public final MutableLiveData<Identity> getIdentityResult() {
        return this.identityResult;
    }

    /**
     * The header is stored on the use case as its token key before execute, so it must be set
     * first on every call.
     */
    public final void fetchToken(String authHeader) {
        this.tokenUseCase.setTokenKey(authHeader);

        this.tokenUseCase.execute(
                new Function1<Either<? extends Failure, ? extends UserToken>, Unit>() {
                    @Override
                    public Unit invoke(Either<? extends Failure, ? extends UserToken> result) {
                        // Exactly one handler runs, posting to tokenResult on success or to
                        // loginFailure with code 1 on failure.
                        result.fold(new TokenFailureHandler(SignInViewModel.this), new TokenSuccessHandler(SignInViewModel.this));
                        return Unit.INSTANCE;
                    }
                }, new UseCase.DefaultErrorHandler()
        );
    }

    public final MutableLiveData<UserToken> getTokenResult() {
        return this.tokenResult;
    }

    /**
     * Takes no arguments, so the request uses whatever state loginUseCase already holds.
     */
    public final void login() {
        this.loginUseCase.execute(new Function1<Either<? extends Failure, ? extends Identity>, Unit>() {
            @Override
            public Unit invoke(Either<? extends Failure, ? extends Identity> result) {
                // On success identityResult is updated; on failure loginFailure gets code 2.
                result.fold(new LoginFailureHandler(SignInViewModel.this), new LoginSuccessHandler(SignInViewModel.this));
                return Unit.INSTANCE;
            }
        }, new UseCase.DefaultErrorHandler());
    }

    public final void fetchEulaAgreement() {
        this.eulaUseCase.execute(new Function1<Either<? extends Failure, ? extends EulaResponseModel>, Unit>() {
            @Override
            public Unit invoke(Either<? extends Failure, ? extends EulaResponseModel> result) {
                // On success eulaResult is updated and an analytics event is tracked; on failure
                // the error is logged and passed to the base handler.
                result.fold(new EulaFailureHandler(SignInViewModel.this), new EulaSuccessHandler(SignInViewModel.this));
                return Unit.INSTANCE;
            }
        }, new UseCase.DefaultErrorHandler());
    }

    public final void setAuthHeader(String authHeader) {
        this.authHeader = authHeader;
    }
}
