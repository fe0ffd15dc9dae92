/*
 * Backs profile editing. It loads the first stored account into a baseline UserInfo and into an
 * editable copy exposed through LiveData. The UI changes email, phone and color on that copy,
 * validate checks the fields, and saveChanges sends only the changed parts through two use cases.
 * Each server response moves the baseline forward and saves the account. The profile and asset
 * calls may run at the same time, and completion is posted to completedLiveData as true when a
 * handler sees the other use case's job completed.
 */
package com.android.consumerapp.account.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import account.AccountManager;

import app.auth.token.UseCase;
import app.cache.PrefsStore;
import app.either.Either;
import app.interactor.AssetEditUseCase;
import app.interactor.UpdateUserUseCase;
import app.util.CommonUtils;
import app.util.PhoneFormatter;
import com.android.consumerapp.core.base.BaseViewModel;

import com.android.consumerapp.account.model.AssetUpdate;
import com.android.consumerapp.account.model.UserInfo;
import com.android.consumerapp.account.model.UserResponse;
import com.android.consumerapp.core.exception.Failure;
import com.android.consumerapp.core.exception.ValidationFailure;
import com.android.consumerapp.core.model.Asset;
import com.android.consumerapp.core.model.Attributes;
import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.signin.model.Identity;
import com.android.consumerapp.signin.model.UserModel;
import com.spireon.kahu.R;

import java.util.Optional;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public class EditProfileViewModel extends BaseViewModel {
    private final UpdateUserUseCase profileUseCase;
    private final AssetEditUseCase assetUpdateUseCase;
    private final PrefsStore preferences;
    private final AccountManager accountStore;
    /**
     * The first account from accountStore, or null when there is no store or no account; with
     * null, saveChanges returns without doing anything.
     */
    private UserAccount account;
    /**
     * Holds the copy the UI edits; the setters change it in place and then re-post it.
     */
    private final MutableLiveData<UserInfo> userInfoLiveData;
    private final MutableLiveData<Boolean> completedLiveData;
    /**
     * Baseline values, loaded from the account and updated from responses, that the edited copy is
     * compared against in saveChanges.
     */
    private UserInfo userInfo;
    private boolean editing;
    /**
     * Asset fields sent by the asset update; filled from the account's asset and given the new
     * color by setColor.
     */
    private AssetUpdate assetUpdate;

    public EditProfileViewModel(UpdateUserUseCase profileUseCase,
                                AssetEditUseCase assetUpdateUseCase,
                                PrefsStore preferences,
                                AccountManager accountStore) {
        this.profileUseCase = profileUseCase;
        this.assetUpdateUseCase = assetUpdateUseCase;
        this.preferences = preferences;
        this.accountStore = accountStore;
        this.userInfo = new UserInfo();
        this.userInfoLiveData = new MutableLiveData<>();
        this.completedLiveData = new MutableLiveData<>();
        this.assetUpdate = new AssetUpdate();
        // Loading in the constructor gives the LiveData a value before any observer attaches.
        loadUserData();
    }

    /**
     * Cancels both use cases together, since saveChanges may have started either or both.
     */
    public final void clearUseCases() {
        profileUseCase.cancel();
        assetUpdateUseCase.cancel();
    }

    public final MutableLiveData<UserInfo> getUserInfo() {
        return userInfoLiveData;
    }

    /**
     * Re-reads the account and refills the baseline. A missing email or phone becomes an empty
     * string, and the phone passes through PhoneFormatter. Color and assetUpdate change only when
     * the account has an asset. It ends by publishing a fresh copy.
     */
    public final void loadUserData() {
        this.account = accountStore != null ? accountStore.getFirstAccount() : null;
        this.userInfo.setEmail(Optional.ofNullable(this.account)
                .map(UserAccount::getIdentity)
                .map(Identity::getUser)
                .map(UserModel::getEmail)
                .orElse(""));
        this.userInfo.setPhone(Optional.ofNullable(this.account)
                .map(UserAccount::getIdentity)
                .map(Identity::getUser)
                .map(UserModel::getPhone)
                .map(PhoneFormatter.companion::formatPhoneNumber)
                .orElse(""));
        Optional.ofNullable(this.account).map(UserAccount::getAsset).ifPresent(asset -> {
            userInfo.setColor(Optional.ofNullable(asset.getAttributes())
                    .map(Attributes::getColor)
                    .orElse(""));
            assetUpdate.fillData(asset);
        });
        updateUserInfo();
    }

    private void updateUserInfo() {
        UserInfo userInfo = new UserInfo();
        if (this.userInfo.getEmail().length() > 0) {
            userInfo.setEmail(this.userInfo.getEmail());
        }
        if (this.userInfo.getPhone().length() > 0) {
            userInfo.setPhone(this.userInfo.getPhone());
        }
        if (this.userInfo.getColor().length() > 0) {
            userInfo.setColor(this.userInfo.getColor());
        }
        userInfoLiveData.setValue(userInfo);
    }

    /**
     * Checks email, then phone, on the edited copy and returns false if either fails. An empty
     * field gets the "empty" message; otherwise the field is tested against its pattern. When the
     * LiveData holds no value, String.valueOf yields "null", which neither pattern accepts, so the
     * result is false.
     */
    public final boolean validate(Context context) {
        ValidationFailure validationFailure = new ValidationFailure(null, null);
        UserInfo info = userInfoLiveData.getValue();
        boolean valid = true;
        if (info != null && info.getEmail().length() == 0) {
            validationFailure.setEmailError(context.getString(R.string.email_empty));
            valid = false;
        } else {
            CommonUtils utils = CommonUtils.INSTANCE;
            UserInfo emailInfo = userInfoLiveData.getValue();
            // The value needs an @ and must end in a dot followed by at least two letters, so
            // "jo@mail" fails while a name with a domain such as mail plus a two-letter ending
            // passes.
            if (!utils.matchesRegex("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$",
                    String.valueOf(emailInfo != null ? emailInfo.getEmail() : null))) {
                validationFailure.setEmailError(context.getString(R.string.email_error));
                valid = false;
            }
        }
        UserInfo phoneInfo = userInfoLiveData.getValue();
        if (phoneInfo != null && phoneInfo.getPhone().length() == 0) {
            validationFailure.setPhoneError(context.getString(R.string.phone_empty));
            valid = false;
        } else {
            CommonUtils utils = CommonUtils.INSTANCE;
            UserInfo currentPhoneInfo = userInfoLiveData.getValue();
            // Accepts seven digits written as 123-4567, optionally preceded by "(555) ", "(555)"
            // or "555-". So "(555) 123-4567" passes and "5551234567" fails.
            if (!utils.matchesRegex("^((\\(\\d{3}\\) ?)|(\\d{3}-))?\\d{3}-\\d{4}$",
                    String.valueOf(currentPhoneInfo != null ? currentPhoneInfo.getPhone() : null))) {
                validationFailure.setPhoneError(context.getString(R.string.phone_error));
                valid = false;
            }
        }
        return valid;
    }

    public final boolean isEditing() {
        return editing;
    }

    public final MutableLiveData<Boolean> getCompletedLiveData() {
        return completedLiveData;
    }

    public final void stopEditing() {
        editing = false;
    }

    public final void startEditing() {
        editing = true;
    }

    /**
     * Writes the color into both the edited copy and assetUpdate, then sets the same object again
     * so observers see the in-place change.
     */
    public final void setColor(String color) {
        Optional.ofNullable(userInfoLiveData.getValue()).ifPresent(info -> info.setColor(color));
        Optional.ofNullable(assetUpdate.getAttributes()).ifPresent(attributes -> attributes.setColor(color));
        userInfoLiveData.setValue(userInfoLiveData.getValue());
    }

    /**
     * Returns without posting completion when the account has no user id. Otherwise it starts the
     * profile update if userInfo.isUserDataChanged reports the edited copy differs, and the asset
     * update if isAssetDataChanged does. Both requests can be in flight at once, and
     * hasPendingCall records whether either started.
     */
    public final void saveChanges() {
        String userId = Optional.ofNullable(account)
                .map(UserAccount::getIdentity)
                .map(Identity::getUser)
                .map(UserModel::getId)
                .orElse(null);
        if (userId == null) {
            return;
        }
        boolean hasPendingCall = false;
        if (userInfo.isUserDataChanged(userInfoLiveData.getValue())) {
            hasPendingCall = true;
            profileUseCase.setUserId(userId);
            profileUseCase.setUserInfo(userInfoLiveData.getValue());
            // The Either result is folded: a Failure goes to EditProfileFailureAdapter and a
            // UserResponse to EditProfileResponseAdapter, each bound to this view model.
            profileUseCase.execute(new Function1<Either<? extends Failure, ? extends UserResponse>, Unit>() {
                @Override
                public Unit invoke(Either<? extends Failure, ? extends UserResponse> either) {
                    handleResult((Either<? extends Failure, UserResponse>) either);
                    return Unit.INSTANCE;
                }

                public final void handleResult(Either<? extends Failure, UserResponse> it) {
                    it.fold(new EditProfileFailureAdapter(EditProfileViewModel.this),
                                 new EditProfileResponseAdapter(EditProfileViewModel.this));
                }
            }, new UseCase.DefaultErrorHandler());
        }
        if (userInfo.isAssetDataChanged(userInfoLiveData.getValue())) {
            hasPendingCall = true;
            // A null asset id is sent as an empty string.
            assetUpdateUseCase.setAssetId(Optional.ofNullable(assetUpdate.getId()).orElse(""));
            assetUpdateUseCase.setAssetUpdate(assetUpdate);
            assetUpdateUseCase.execute(new Function1<Either<? extends Failure, ? extends Asset>, Unit>() {
                @Override
                public Unit invoke(Either<? extends Failure, ? extends Asset> either) {
                    handleResult((Either<? extends Failure, Asset>) either);
                    return Unit.INSTANCE;
                }

                public final void handleResult(Either<? extends Failure, Asset> it) {
                    it.fold(new EditProfileAssetFailureAdapter(EditProfileViewModel.this),
                                 new EditProfileAssetResponseAdapter(EditProfileViewModel.this));
                }
            }, new UseCase.DefaultErrorHandler());
        }
        // Nothing to send: finish editing at once
        if (!hasPendingCall) {
            stopEditing();
            completedLiveData.setValue(true);
        }
    }

    /**
     * Edits the copy in place, or does nothing if the LiveData holds no value, and re-posts it
     * either way so observers refresh.
     */
    public final void updateEmail(String mail) {
        Optional.ofNullable(userInfoLiveData.getValue()).ifPresent(info -> info.setEmail(mail));
        userInfoLiveData.setValue(userInfoLiveData.getValue());
    }

    public final void updatePhone(String phone) {
        Optional.ofNullable(userInfoLiveData.getValue()).ifPresent(info -> info.setPhone(phone));
        userInfoLiveData.setValue(userInfoLiveData.getValue());
    }

    /**
     * Copies a non-null email and phone from the response into the account's user and the
     * baseline, then saves the account. A null response skips all of that but can still finish
     * editing. Completion is posted only once the asset use case reports its job completed, so
     * when both updates were started, editing ends on whichever response arrives after the other
     * job is done.
     */
    private final void handleProfileUpdateResponse(UserResponse userResponse) {
        String email;
        if (userResponse != null) {
            String responseEmail = userResponse.getEmail();
            if (responseEmail != null) {
                email = responseEmail;
                Optional.ofNullable(account)
                        .map(UserAccount::getIdentity)
                        .map(Identity::getUser)
                        .ifPresent(user -> user.setEmail(email));
                userInfo.setEmail(email);
            }
            String phone = userResponse.getPhone();
            if (phone != null) {
                Optional.ofNullable(account)
                        .map(UserAccount::getIdentity)
                        .map(Identity::getUser)
                        .ifPresent(user -> user.setPhone(phone));
                userInfo.setPhone(phone);
            }
            if (account != null && accountStore != null) {
                accountStore.saveAccount(account);
            }
        }
        if (assetUpdateUseCase.isJobCompleted()) {
            stopEditing();
            completedLiveData.setValue(true);
        }
    }

    /**
     * Public bridge for EditProfileResponseAdapter, which cannot call the private handler
     * directly.
     */
    public static final void onProfileUpdated(EditProfileViewModel model, UserResponse payload) {
        model.handleProfileUpdateResponse(payload);
    }

    /**
     * Takes the color from the returned asset. The account's asset attributes receive it, or null
     * if the response has none, and the baseline receives it or an empty string. The account is
     * saved, and completion waits on the profile use case's job, mirroring the profile handler.
     */
    private final void handleAssetUpdateResponse(Asset asset) {
        Optional.ofNullable(account)
                .map(UserAccount::getAsset)
                .map(Asset::getAttributes)
                .ifPresent(attributes -> attributes.setColor(Optional.ofNullable(asset)
                        .map(Asset::getAttributes)
                        .map(Attributes::getColor)
                        .orElse(null)));
        userInfo.setColor(Optional.ofNullable(asset)
                .map(Asset::getAttributes)
                .map(Attributes::getColor)
                .orElse(""));
        if (account != null && accountStore != null) {
            accountStore.saveAccount(account);
        }
        if (profileUseCase.isJobCompleted()) {
            stopEditing();
            completedLiveData.setValue(true);
        }
    }

    /**
     * Bridge used by EditProfileAssetResponseAdapter to reach the private handler.
     */
    public static final void onAssetUpdated(EditProfileViewModel model, Asset payload) {
        model.handleAssetUpdateResponse(payload);
    }

    /**
     * Shared by both failure adapters; the inherited handleFailure receives the failure, and
     * nothing in this class stops editing or posts completion on that path.
     */
    public static final void onUpdateFailed(EditProfileViewModel model, Failure failure) {
        model.handleFailure(failure);
    }
}
