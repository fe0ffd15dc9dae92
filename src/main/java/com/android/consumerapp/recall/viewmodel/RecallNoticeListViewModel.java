/*
 * Loads vehicle recalls for the first account's asset VIN and publishes the response, failures and
 * a missing-VIN flag through LiveData. loadRecalls reads the VIN into the public vin field. It
 * then either raises noVinError or configures the recalls use case with the VIN, an analytics user
 * id and a cache state before executing it. Results come back through the recalls references and
 * static forward methods into postRecalls or postFailure, and postFailure also logs to analytics.
 */
package com.android.consumerapp.recall.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import account.AccountManager;

import app.analytics.AnalyticsManager;

import com.android.consumerapp.core.base.BaseViewModel;

import com.android.consumerapp.core.exception.Failure;
import com.android.consumerapp.core.model.Asset;
import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.recall.model.RecallResponse;
import com.google.gson.Gson;

import com.android.consumerapp.core.exception.UnspecifiedErrorFailure;

import app.interactor.GetRecallsUseCase;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.auth.token.UseCase;

import app.util.ErrorFactory;

public final class RecallNoticeListViewModel extends BaseViewModel {
    private final Context context;
    private MutableLiveData<Failure> failure;
    private final GetRecallsUseCase getRecallsUseCase;
    private MutableLiveData<Boolean> noVinError;
    private MutableLiveData<RecallResponse> recalls;
    private final AccountManager userAccountManager;
    /**
     * Set by loadRecalls before any fetch; reading it through getVin before then throws.
     */
    public String vin;

    public RecallNoticeListViewModel(Context consumerApplication, GetRecallsUseCase getRecallsUseCase, AccountManager userAccountManager) {
        Intrinsics.checkNotNullParameter(consumerApplication, "consumerApplication");
        Intrinsics.checkNotNullParameter(getRecallsUseCase, "getRecallsUseCase");
        Intrinsics.checkNotNullParameter(userAccountManager, "userAccountManager");
        this.context = consumerApplication;
        this.getRecallsUseCase = getRecallsUseCase;
        this.userAccountManager = userAccountManager;
        this.recalls = new MutableLiveData<>();
        this.failure = new MutableLiveData<>();
        this.noVinError = new MutableLiveData<>();
    }

    public static final void forwardRecalls(RecallNoticeListViewModel model, RecallResponse response) {
        model.postRecalls(response);
    }

    public static final void forwardFailure(RecallNoticeListViewModel model, Failure failure) {
        model.postFailure(failure);
    }

    /**
     * If bit 1 of defaultsMask is set, cacheState is replaced by 1. For example, cacheState 0 with
     * mask 1 loads with 1, while mask 0 keeps 0.
     */
    public static void fetchRecallsDefault(RecallNoticeListViewModel recallNoticeListViewModel, int cacheState, int defaultsMask, Object marker) {
        if ((defaultsMask & 1) != 0) {
            cacheState = 1;
        }
        recallNoticeListViewModel.loadRecalls(cacheState);
    }

    public final void cancelRecalls() {
        this.getRecallsUseCase.cancel();
    }

    public final MutableLiveData<Failure> getFailure() {
        return this.failure;
    }

    public final MutableLiveData<Boolean> getNoVinError() {
        return this.noVinError;
    }

    /**
     * Writes through the GetRecallsUseCase companion, not through this view model's use case
     * instance.
     */
    public final void resetRefreshNeeded() {
        GetRecallsUseCase.Companion.setRequestInFlight(false);
    }

    public final void loadRecalls(int cacheState) {
        // The VIN is read again on every call, so a change to the first account's asset is picked
        // up on the next load.
        setVin(readAssetVin());
        boolean hasVin = true;
        // A missing account, asset or VIN all give an empty string here. That sets noVinError to
        // true instead of calling the use case.
        if (getVin().length() <= 0) {
            hasVin = false;
        }
        if (hasVin) {
            fetchRecalls(cacheState);
        } else {
            this.noVinError.setValue(Boolean.TRUE);
        }
    }

    /**
     * Throws UninitializedPropertyAccessException while vin is still null.
     */
    public final String getVin() {
        String vin = this.vin;
        if (vin != null) {
            return vin;
        }
        Intrinsics.throwUninitializedPropertyAccessException("vin");
        return null;
    }

    public final void setVin(String vin) {
        Intrinsics.checkNotNullParameter(vin, "<set-?>");
        this.vin = vin;
    }

    private final void fetchRecalls(int cacheState) {
        if (this.vin != null) {
            // The use case takes the VIN, distinct id and cache state as state set before execute,
            // not as execute arguments, so all three must be set first.
            this.getRecallsUseCase.setVin(getVin());
            // getAccountVin returns the first account's analytics user id, and that is what the
            // distinct id receives.
            this.getRecallsUseCase.setDistinctId(getAccountVin());
            this.getRecallsUseCase.setCacheState(cacheState);
            this.getRecallsUseCase.execute(
                    either -> {
                        // The failure handler is first and the success handler second. They lead
                        // to postFailure and postRecalls.
                        either.fold(new RecallsFailureReference(this), new RecallsSuccessReference(this));
                        return Unit.INSTANCE;
                    },
                    new UseCase.DefaultErrorHandler());
            return;
        }
        // The UnspecifiedErrorFailure goes to the inherited handleFailure, not postFailure, so it
        // is neither set on failure nor logged by this class.
        postUnspecifiedError();
    }

    private final void postRecalls(RecallResponse response) {
        this.recalls.setValue(response);
    }

    /**
     * The failure is published before it is logged. Its error body is turned into JSON with Gson
     * and sent under the Error key with the GET_RECALLS_FAIL event.
     */
    private final void postFailure(Failure f) {
        this.failure.setValue(f);
        HashMap<String, Object> errorMap = new HashMap<>();
        String errorString = new Gson().toJson(ErrorFactory.toErrorBody(f));
        Intrinsics.checkNotNullExpressionValue(errorString, "Gson().toJson(NetworkUti\u2026rrorFromFailure(failure))");
        errorMap.put("Error", errorString);
        AnalyticsManager.Companion.getInstance().trackEventWithMap("GET_RECALLS_FAIL", errorMap);
    }

    private final void postUnspecifiedError() {
        handleFailure(unspecifiedErrorFailure());
    }

    private final Failure unspecifiedErrorFailure() {
        // The message is read through the application context of the context given to the
        // constructor.
        String string = this.context.getApplicationContext().getString(com.spireon.kahu.R.string.unspecified_error_message);
        Intrinsics.checkNotNullExpressionValue(string, "consumerApplication.appl\u2026nspecified_error_message)");
        return new UnspecifiedErrorFailure(string);
    }

    public final MutableLiveData<RecallResponse> getRecalls() {
        return this.recalls;
    }

    private final String readAssetVin() {
        UserAccount userAccount = this.userAccountManager.getFirstAccount();
        if (userAccount != null) {
            Asset asset = userAccount.getAsset();
            if (asset != null) {
                String assetVin = asset.getVin();
                if (assetVin != null) {
                    return assetVin;
                }
            }
        }
        return "";
    }

    /**
     * The first account, which may be null, is handed to getUserId as is, together with true.
     */
    private final String getAccountVin() {
        UserAccount userAccount = this.userAccountManager.getFirstAccount();
        return AnalyticsManager.Companion.getInstance().getUserId(userAccount, true);
    }
}
