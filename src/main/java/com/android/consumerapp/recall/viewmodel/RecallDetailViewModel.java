/*
 * Loads the dealer profile for a recall detail screen and exposes it, and any failure, through
 * LiveData. getStatusColor turns the loaded profile into a colour. fetchProfile folds the use
 * case's Either into the recall profile references, which call the static forward methods and then
 * the private post methods.
 */
package com.android.consumerapp.recall.viewmodel;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.android.consumerapp.core.base.BaseViewModel;

import com.android.consumerapp.core.exception.Failure;
import com.android.consumerapp.lorlatia.model.LorlaTia;

import app.interactor.GetDealerProfileUseCase;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.auth.token.UseCase;

public final class RecallDetailViewModel extends BaseViewModel {
    /**
     * Used only to resolve colour resources in getStatusColor.
     */
    private final Context context;
    private MutableLiveData<LorlaTia> dealer;
    private final GetDealerProfileUseCase lorlaTiaUseCase;
    private MutableLiveData<Failure> profileFailure;

    public RecallDetailViewModel(GetDealerProfileUseCase lorlaTiaUseCase, Context mContext) {
        Intrinsics.checkNotNullParameter(lorlaTiaUseCase, "lorlaTiaUseCase");
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.lorlaTiaUseCase = lorlaTiaUseCase;
        this.context = mContext;
        this.dealer = new MutableLiveData<>();
        this.profileFailure = new MutableLiveData<>();
    }

    /**
     * Static bridges for the reference classes in this package, which cannot reach the private
     * post methods.
     */
    public static final void forwardProfileFailure(RecallDetailViewModel model, Failure failure) {
        model.postProfileFailure(failure);
    }

    public static final void forwardProfileSuccess(RecallDetailViewModel model, LorlaTia dealer) {
        model.postProfileSuccess(dealer);
    }

    public final MutableLiveData<Failure> getProfileFailure() {
        return this.profileFailure;
    }

    /**
     * Orange when a dealer is loaded and reports a phone, otherwise the disabled colour. Before
     * fetchProfile succeeds the value is null, so the result is the disabled colour.
     */
    public final int getStatusColor() {
        boolean phonePresent;
        Context context = this.context;
        LorlaTia value = this.dealer.getValue();
        if (value != null) {
            phonePresent = value.isPhonePresent();
        } else {
            phonePresent = false;
        }
        return ContextCompat.getColor(context, phonePresent ? com.spireon.kahu.R.color.status_bar_orange : com.spireon.kahu.R.color.disable_color);
    }

    public final void fetchProfile() {
        this.lorlaTiaUseCase.execute(
                either -> {
                    // The failure handler comes first and the success handler second in the fold.
                    either.fold(new RecallProfileFailureReference(this), new RecallProfileSuccessReference(this));
                    return Unit.INSTANCE;
                },
                new UseCase.DefaultErrorHandler());
    }

    private final void postProfileFailure(Failure f) {
        // LiveData.setValue must run on the main thread, so the use case callback has to be
        // delivered there.
        this.profileFailure.setValue(f);
    }

    private final void postProfileSuccess(LorlaTia dealer) {
        this.dealer.setValue(dealer);
    }

    public final MutableLiveData<LorlaTia> getDealer() {
        return this.dealer;
    }
}
