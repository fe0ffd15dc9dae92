/*
 * Backs the home screen. Each public load or submit method configures one use case and executes it
 * with a local callback that folds the Either result into the handler classes, which re-enter the
 * private handlers through the static access$ bridges. Those handlers publish into the LiveData
 * and SingleLiveEvent fields read through the getters, and some write back to the stored account.
 * Dealer, asset and subscription requests form a chain: any dealer result calls refreshTheme, the
 * asset result calls loadSubscription, and loadingData goes false where the chain ends. Use-case
 * setters must run before execute, and several methods share one use case instance.
 */
package com.android.consumerapp.home.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.android.consumerapp.account.model.UserInfo;
import com.android.consumerapp.account.model.UserResponse;
import com.android.consumerapp.alertSettings.model.PreferencesCollection;
import com.android.consumerapp.alertSettings.model.SpeedPreference;
import com.android.consumerapp.appexperience.AppExperienceController;
import com.android.consumerapp.core.model.Asset;
import com.android.consumerapp.core.model.AssetsCollection;
import com.android.consumerapp.core.model.SubscriptionInfoModel;
import com.android.consumerapp.core.model.SubscriptionInfoModelItem;
import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.lorlatia.model.Announcement;
import com.android.consumerapp.lorlatia.model.LorlaTia;
import com.android.consumerapp.lorlatia.model.ScheduleMetrics;
import com.android.consumerapp.signin.model.AccountModel;
import com.android.consumerapp.signin.model.Identity;
import com.android.consumerapp.signin.model.UserModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import account.AccountManager;

import app.analytics.AnalyticsManager;

import com.android.consumerapp.core.base.BaseViewModel;

import com.android.consumerapp.core.exception.Failure;

import app.either.Either;

import app.interactor.GetAlertPreferencesUseCase;
import app.interactor.GetAlertsUnreadCountUseCase;
import app.interactor.GetAssetCollectionUseCase;
import app.interactor.GetDealerProfileUseCase;
import app.interactor.GetSubscriptionInfoUseCase;
import app.interactor.IdentityUseCase;
import app.interactor.MarkCorrespondenceViewedUseCase;
import app.interactor.PatchScheduleCorrespondenceUseCase;
import app.interactor.SpeedPreferenceUseCase;
import app.interactor.UpdateUserUseCase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.auth.token.UseCase;

import app.util.ErrorFactory;
import app.util.IntentUtils;
import app.util.PhoneFormatter;
import app.util.SingleLiveEvent;

/**
 * Every handler object is built with HomeViewModel.this as its receiver, so results always come
 * back to the instance that started the request.
 */
public final class HomeViewModel extends BaseViewModel {
   /**
    * Read through getCurrentAccount for the creation-date check and the user-id lookup, and
    * through getFirstAccount when a dealer is saved. It is also passed to
    * AppExperienceController.hasSubscriptionAccess to pick the asset and subscription branches.
    */
   private final AccountManager userAccountManager;
   private final GetAlertsUnreadCountUseCase alertsUnreadCountUseCase;
   /**
    * Shared by loadPreferences and loadPreferencesWithFlag. The two differ only in the token flag
    * they set and in where the result is published; resetState cancels this use case.
    */
   private final GetAlertPreferencesUseCase preferenceCollectionUseCase;
   private final UpdateUserUseCase editProfileUseCase;
   private final GetDealerProfileUseCase lorlaTiaUseCase;
   private final GetSubscriptionInfoUseCase subscriptionInfoUseCase;
   /**
    * Shared by applyDefaultTheme and updateThemePreferencce. Each reconfigures it for key appTheme
    * before executing, and the second call runs only after the first one succeeds.
    */
   private final SpeedPreferenceUseCase preferencesUseCase;
   /**
    * Cancelled and given new paging on every loadAssets call before it executes.
    */
   private final GetAssetCollectionUseCase assetCollectionUseCase;
   /**
    * fetchAnnouncement sets this one up with a correspondence id, and submitScheduleMetrics uses
    * the schedule use case below. Both report failures to handlePatchFaiure and successes to the
    * Announcement overload of handleResponse.
    */
   private final MarkCorrespondenceViewedUseCase patchCorrespondenceUseCase;
   private final PatchScheduleCorrespondenceUseCase patchScheduleCorrespondenceUseCase;
   private final IdentityUseCase identityUseCase;
   private final ErrorFactory networkUtil;
   /**
    * Latest unread-alert count, written by the int overload of handleResponse.
    */
   private final MutableLiveData<Integer> alertsUnreadCountData;
   /**
    * Holds loadPreferences results; preferencesSource below holds loadPreferencesWithFlag results
    * of the same type.
    */
   private final MutableLiveData<PreferencesCollection> preferencesData;
   private final SingleLiveEvent<PreferencesCollection> preferencesSource;
   /**
    * Result of updateUserInfo; a failure goes to userInfoFailureData instead. Neither is written
    * when the stored account has no user id.
    */
   private final MutableLiveData<UserResponse> userResponseData;
   private final MutableLiveData<Failure> userInfoFailureData;
   private final MutableLiveData<Failure> failureData;
   /**
    * Each successful dealer load is published here after the attempt to store it.
    */
   private SingleLiveEvent<LorlaTia> dealerSource;
   /**
    * Receives the asset collection when it is empty, when the chosen asset is active, or when
    * subscription access is off. With access on, an inactive chosen asset is not published.
    */
   private final SingleLiveEvent<AssetsCollection> assetsSource;
   /**
    * Written only by handleAssetFailure, so it carries asset-load failures.
    */
   private final SingleLiveEvent<Failure> dealerFailureSource;
   /**
    * Written only by handleDealerApiFailure, so it carries dealer-load failures.
    */
   private final SingleLiveEvent<Failure> failureSource;
   /**
    * First item of the subscription response. It is set to null when the asset list is empty or
    * subscription access is off, and left unchanged on a subscription failure or an empty
    * response.
    */
   private MutableLiveData<SubscriptionInfoModelItem> subscriptionItemData;
   /**
    * Set to false at each end of the asset and subscription chain: asset failure, empty asset
    * list, inactive asset with access, no subscription access, and subscription success or
    * failure.
    */
   private final MutableLiveData<Boolean> loadingData;

   /**
    * Every dependency is null-checked before any field is assigned, so one missing collaborator
    * throws straight away; the observable holders start with no value.
    */
   public HomeViewModel(AccountManager userAccountManager, GetAlertsUnreadCountUseCase alertsUnreadCountUseCase, GetAlertPreferencesUseCase preferenceCollectionUseCase, UpdateUserUseCase editProfileUsecase, GetDealerProfileUseCase lorlaTiaUseCase, GetSubscriptionInfoUseCase subscriptionInfoUseCase, SpeedPreferenceUseCase preferencesUseCase, GetAssetCollectionUseCase assetCollectionUseCase, MarkCorrespondenceViewedUseCase patchCorrespondenceUseCase, PatchScheduleCorrespondenceUseCase patchScheduleCorrespondanceUseCase, IdentityUseCase identityUseCase, ErrorFactory networkUtil) {
      Intrinsics.checkNotNullParameter(userAccountManager, "userAccountManager");
      Intrinsics.checkNotNullParameter(alertsUnreadCountUseCase, "getAlertsUnreadCountUseCase");
      Intrinsics.checkNotNullParameter(preferenceCollectionUseCase, "getPreferenceCollectionUseCase");
      Intrinsics.checkNotNullParameter(editProfileUsecase, "editProfileUsecase");
      Intrinsics.checkNotNullParameter(lorlaTiaUseCase, "lorlaTiaUseCase");
      Intrinsics.checkNotNullParameter(subscriptionInfoUseCase, "subscriptionInfoUseCase");
      Intrinsics.checkNotNullParameter(preferencesUseCase, "preferencesUseCase");
      Intrinsics.checkNotNullParameter(assetCollectionUseCase, "assetCollectionUseCase");
      Intrinsics.checkNotNullParameter(patchCorrespondenceUseCase, "patchCorrespondenceUseCase");
      Intrinsics.checkNotNullParameter(patchScheduleCorrespondanceUseCase, "patchScheduleCorrespondanceUseCase");
      Intrinsics.checkNotNullParameter(identityUseCase, "identityUseCase");
      Intrinsics.checkNotNullParameter(networkUtil, "networkUtil");
      this.userAccountManager = userAccountManager;
      this.alertsUnreadCountUseCase = alertsUnreadCountUseCase;
      this.preferenceCollectionUseCase = preferenceCollectionUseCase;
      this.editProfileUseCase = editProfileUsecase;
      this.lorlaTiaUseCase = lorlaTiaUseCase;
      this.subscriptionInfoUseCase = subscriptionInfoUseCase;
      this.preferencesUseCase = preferencesUseCase;
      this.assetCollectionUseCase = assetCollectionUseCase;
      this.patchCorrespondenceUseCase = patchCorrespondenceUseCase;
      this.patchScheduleCorrespondenceUseCase = patchScheduleCorrespondanceUseCase;
      this.identityUseCase = identityUseCase;
      this.networkUtil = networkUtil;
      this.alertsUnreadCountData = new MutableLiveData();
      this.preferencesData = new MutableLiveData();
      this.preferencesSource = new SingleLiveEvent();
      this.userResponseData = new MutableLiveData();
      this.userInfoFailureData = new MutableLiveData();
      this.failureData = new MutableLiveData();
      this.dealerSource = new SingleLiveEvent();
      this.assetsSource = new SingleLiveEvent();
      this.dealerFailureSource = new SingleLiveEvent();
      this.failureSource = new SingleLiveEvent();
      this.subscriptionItemData = new MutableLiveData();
      this.loadingData = new MutableLiveData();
   }

   /**
    * Logs the failure instead of publishing it. ErrorFactory.toErrorBody builds an error body,
    * Gson serialises it to JSON, and the string is sent under key errorBody with event
    * GET_USER_ACCT_DETAILS_FAIL. No LiveData changes, so observers are not told.
    */
   private final void handleAccountInfoFailure(Failure failure) {
      HashMap<String, Object> errorAttributes = new HashMap<>();
      String json = (new Gson()).toJson(ErrorFactory.toErrorBody(failure));
      // Throws if Gson returned null; the message text is only a label.
      Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(networkUti\u2026rrorFromFailure(failure))");
      errorAttributes.put("errorBody", json);
      AnalyticsManager.Companion.getInstance().logErrorWithMap("GET_USER_ACCT_DETAILS_FAIL", errorAttributes);
   }

   /**
    * Copies the fetched account's creation date onto the stored current account and saves it. If
    * the identity has no account, the stored date becomes null, so the next loadAccountInfo
    * fetches again. With no current account nothing is written.
    */
   private final void handleAccountInfoSuccess(Identity identity) {
      UserAccount currentAccount = this.userAccountManager.getCurrentAccount();
      if (currentAccount != null) {
         AccountModel accountModel = identity.getAccount();
         currentAccount.setDateCreated(accountModel != null ? accountModel.getDateCreated() : null);
         this.userAccountManager.saveAccount(currentAccount);
      }

   }

   /**
    * Order matters here. The dealer is stored before observers of dealerSource react, and
    * refreshTheme then starts the asset load, so on this path assets are requested once the dealer
    * result is in.
    */
   private final void handleApiSuccess(LorlaTia dealerData) {
      this.saveDealer(dealerData);
      this.dealerSource.setValue(dealerData);
      this.refreshTheme();
   }

   /**
    * Publishes the failure on dealerFailureSource and ends loading; no subscription request
    * follows.
    */
   private final void handleAssetFailure(Failure failure) {
      this.dealerFailureSource.setValue(failure);
      this.loadingData.setValue(false);
   }

   /**
    * A null collection changes nothing, not even loadingData. For content [A inactive, B active, C
    * active] the filter keeps [B, C], loadSubscription gets B's id, and the collection is
    * published because B is active. For [A inactive, D inactive], A is used, and the collection is
    * published only without subscription access.
    */
   private final void handleAssetResponse(AssetsCollection assetsData) {
      if (assetsData != null) {
         if (!assetsData.getContent().isEmpty()) {
            // Keeps content order, so index 0 is the earliest active asset.
            List<Asset> activeAssets = new ArrayList<>();
            for (Object element : assetsData.getContent()) {
               if (((Asset) element).getActive()) {
                  activeAssets.add((Asset) element);
               }
            }

            // The first active asset is preferred, otherwise the first asset of the collection
            Asset feature;
            // The subscription request starts here, before the publish decision, so it runs even
            // when the assets are held back below.
            if (!activeAssets.isEmpty()) {
               this.loadSubscription(activeAssets.get(0).getId());
               feature = activeAssets.get(0);
            } else {
               this.loadSubscription(((Asset)assetsData.getContent().get(0)).getId());
               feature = (Asset)assetsData.getContent().get(0);
               // Throws if the first element is null.
               Intrinsics.checkNotNullExpressionValue(feature, "{\n                    fe\u2026tent[0]\n                }");
            }

            // With app experience enabled, an inactive asset only ends the loading state
            if (feature.getActive() || !AppExperienceController.Companion.hasSubscriptionAccess(this.userAccountManager)) {
               // Returning skips the loadingData reset below. Loading then ends in the
               // subscription callbacks, or it already ended in loadSubscription when access is
               // off.
               this.assetsSource.setValue(assetsData);
               return;
            }

            // Reached only for an inactive asset with subscription access. The assets are not
            // published and loading ends now, while the subscription request started above still
            // runs.
            this.loadingData.setValue(false);
         } else {
            // Empty content starts no subscription request. The old subscription item is cleared,
            // and the empty collection is still published so observers see no assets.
            this.subscriptionItemData.setValue((SubscriptionInfoModelItem)null);
            this.loadingData.setValue(false);
            this.assetsSource.setValue(assetsData);
         }
      }

   }

   /**
    * Publishes the dealer failure, then still loads assets, so the asset chain runs whether or not
    * the dealer request succeeded.
    */
   private final void handleDealerApiFailure(Failure failure) {
      this.failureSource.setValue(failure);
      this.refreshTheme();
   }

   private final void handlePatchFaiure(Failure failure) {
   }

   /**
    * The bridges choose among the three handleResponse overloads by argument type: int from the
    * unread count, PreferencesCollection from loadPreferences, Announcement from both
    * correspondence requests.
    */
   private final void handleResponse(int count) {
      this.alertsUnreadCountData.setValue(count);
   }

   private final void handleResponse(PreferencesCollection collection) {
      this.preferencesData.setValue(collection);
   }

   private final void handleResponse(Announcement announcement) {
   }

   /**
    * Ends loading only; subscriptionItemData keeps whatever it held before.
    */
   private final void handleSubscriptionFailure(Failure failure) {
      this.loadingData.setValue(false);
   }

   /**
    * Loading ends before the item is set. For a model with items [X, Y] only X is published; an
    * empty model leaves the previous item in place.
    */
   private final void handleSubscriptionSuccess(SubscriptionInfoModel model) {
      this.loadingData.setValue(false);
      if (!model.isEmpty()) {
         SubscriptionInfoModelItem item = (SubscriptionInfoModelItem)model.get(0);
         this.subscriptionItemData.setValue(item);
      }

   }

   /**
    * Fed by loadPreferencesWithFlag, while the PreferencesCollection overload of handleResponse
    * feeds preferencesData.
    */
   private final void handleThemeResponse(PreferencesCollection collection) {
      this.preferencesSource.setValue(collection);
   }

   private final void handleThemeUpdate(SpeedPreference speedPreference) {
   }

   /**
    * Failure and success of updateUserInfo land in separate holders, this one and the next.
    */
   private final void handleUpdateUserInfoFailure(Failure failure) {
      this.userInfoFailureData.setValue(failure);
   }

   private final void handleUpdateUserInfoSuccess(UserResponse response) {
      this.userResponseData.setValue(response);
   }

   /**
    * Walks from the current account to its identity, user and user id. A null at any step or an
    * empty id means no request and no LiveData update, so the caller gets no result. The id and
    * info are set on the use case before execute is called.
    */
   private final void loadUserInfoUpdate(UserInfo userInfo) {
      UserModel user = null;
      UserAccount userAccount = this.userAccountManager.getCurrentAccount();
      if (userAccount != null) {
         Identity identity = userAccount.getIdentity();
         if (identity != null) {
            user = identity.getUser();
         }
      }

      String userID = null;
      if (user != null) {
         userID = user.getId();
      }

      if (!(userID == null || userID.length() == 0)) {
         this.editProfileUseCase.setUserId(userID);
         this.editProfileUseCase.setUserInfo(userInfo);
         // Local callback: fold receives the failure handler first and the success handler second,
         // both bound to this view model; the other load methods build their callbacks the same
         // way.
         final class UserInfoCallback extends Lambda implements Function1 {
            UserInfoCallback() {
               super(1);
            }

            @Override
            public Object invoke(Object result) {
               this.handle((Either)result);
               return Unit.INSTANCE;
            }

            public final void handle(Either<? extends Failure, ? extends UserResponse> it) {
               Intrinsics.checkNotNullParameter(it, "it");
               it.fold(new UserInfoFailureHandler(HomeViewModel.this), new UserInfoSuccessHandler(HomeViewModel.this));
            }
         }
         this.editProfileUseCase.execute(new UserInfoCallback(), new UseCase.None());
      }

   }

   /**
    * With subscription access, a null asset id is replaced by an empty string and the request
    * runs. Without access, the item is cleared and loading ends at once, with no request.
    */
   private final void loadSubscription(String assetId) {
      if (AppExperienceController.Companion.hasSubscriptionAccess(this.userAccountManager)) {
         if (assetId == null) {
            assetId = "";
         }

         this.subscriptionInfoUseCase.setAssetId(assetId);
         final class SubscriptionCallback extends Lambda implements Function1 {
            SubscriptionCallback() {
               super(1);
            }

            @Override
            public Object invoke(Object result) {
               this.handle((Either)result);
               return Unit.INSTANCE;
            }

            public final void handle(Either<? extends Failure, SubscriptionInfoModel> it) {
               Intrinsics.checkNotNullParameter(it, "it");
               it.fold(new SubscriptionFailureHandler(HomeViewModel.this), new SubscriptionSuccessHandler(HomeViewModel.this));
            }
         }
         this.subscriptionInfoUseCase.execute(new SubscriptionCallback(), new UseCase.None());
      } else {
         this.subscriptionItemData.setValue((SubscriptionInfoModelItem)null);
         this.loadingData.setValue(false);
      }

   }

   public final SingleLiveEvent<AssetsCollection> getAssetsSource() {
      return this.assetsSource;
   }

   public final SingleLiveEvent<Failure> getFailureSource() {
      return this.failureSource;
   }

   /**
    * Calls cancel on the dealer use case before executing it again. Failures go to
    * handleDealerApiFailure and results to handleApiSuccess, and both end in refreshTheme.
    */
   public final void loadDealers() {
      this.lorlaTiaUseCase.cancel();
      final class DealerCallback extends Lambda implements Function1 {
         DealerCallback() {
            super(1);
         }

         @Override
         public Object invoke(Object result) {
            this.handle((Either)result);
            return Unit.INSTANCE;
         }

         public final void handle(Either<? extends Failure, ? extends LorlaTia> it) {
            Intrinsics.checkNotNullParameter(it, "it");
            it.fold(new DealerFailureHandler(HomeViewModel.this), new DealerSuccessHandler(HomeViewModel.this));
         }
      }
      this.lorlaTiaUseCase.execute(new DealerCallback(), new UseCase.None());
   }

   /**
    * Throws on null, otherwise returns what PhoneFormatter.formatPhoneNumber produces for the
    * input.
    */
   public final String sanitize(String phoneNumber) {
      Intrinsics.checkNotNullParameter(phoneNumber, "input");
      return PhoneFormatter.companion.formatPhoneNumber(phoneNumber);
   }

   public final SingleLiveEvent<LorlaTia> getDealerSource() {
      return this.dealerSource;
   }

   public final MutableLiveData<PreferencesCollection> getPreferencesData() {
      return this.preferencesData;
   }

   /**
    * Sets the token flag to false and sends results to preferencesData. loadPreferencesWithFlag
    * uses the same use case with true, so each method sets the flag right before its execute.
    */
   public final void loadPreferences() {
      this.preferenceCollectionUseCase.setTokenRequired(false);
      final class PreferencesCallback extends Lambda implements Function1 {
         PreferencesCallback() {
            super(1);
         }

         @Override
         public Object invoke(Object result) {
            this.handle((Either)result);
            return Unit.INSTANCE;
         }

         public final void handle(Either<? extends Failure, PreferencesCollection> it) {
            Intrinsics.checkNotNullParameter(it, "it");
            it.fold(new PreferencesFailureHandler(HomeViewModel.this), new PreferencesResponseHandler(HomeViewModel.this));
         }
      }
      this.preferenceCollectionUseCase.execute(new PreferencesCallback(), new UseCase.None());
   }

   public final MutableLiveData<Boolean> getLoadingData() {
      return this.loadingData;
   }

   public final MutableLiveData<SubscriptionInfoModelItem> getSubscriptionItemData() {
      return this.subscriptionItemData;
   }

   public final SingleLiveEvent<PreferencesCollection> getPreferencesSource() {
      return this.preferencesSource;
   }

   public final MutableLiveData<Failure> getUserInfoFailureData() {
      return this.userInfoFailureData;
   }

   public final MutableLiveData<Integer> getAlertsUnreadCountData() {
      return this.alertsUnreadCountData;
   }

   /**
    * Needs no setup: the count reaches alertsUnreadCountData through AlertCountResponseHandler,
    * and a failure goes to handleFailure.
    */
   public final void loadAlertsUnreadCount() {
      final class AlertCountCallback extends Lambda implements Function1 {
         AlertCountCallback() {
            super(1);
         }

         @Override
         public Object invoke(Object result) {
            this.handle((Either)result);
            return Unit.INSTANCE;
         }

         public final void handle(Either<? extends Failure, Integer> it) {
            Intrinsics.checkNotNullParameter(it, "it");
            it.fold(new AlertCountFailureHandler(HomeViewModel.this), new AlertCountResponseHandler(HomeViewModel.this));
         }
      }
      this.alertsUnreadCountUseCase.execute(new AlertCountCallback(), new UseCase.None());
   }

   public final MutableLiveData<Failure> getFailureData() {
      return this.failureData;
   }

   public final MutableLiveData<UserResponse> getUserResponseData() {
      return this.userResponseData;
   }

   /**
    * Fetches the identity only while the stored creation date is missing: no current account, or a
    * null or empty date. Once handleAccountInfoSuccess saves a non-empty date, later calls make no
    * request.
    */
   public final void loadAccountInfo() {
      UserAccount currentAccount = this.userAccountManager.getCurrentAccount();
      CharSequence dateCreated = currentAccount != null ? currentAccount.getDateCreated() : null;
      if (dateCreated == null || dateCreated.length() == 0) {
         final class AccountInfoCallback extends Lambda implements Function1 {
            AccountInfoCallback() {
               super(1);
            }

            @Override
            public Object invoke(Object result) {
               this.handle((Either)result);
               return Unit.INSTANCE;
            }

            public final void handle(Either<? extends Failure, Identity> it) {
               Intrinsics.checkNotNullParameter(it, "it");
               it.fold(new AccountInfoFailureHandler(HomeViewModel.this), new AccountInfoSuccessHandler(HomeViewModel.this));
            }
         }
         this.identityUseCase.execute(new AccountInfoCallback(), new UseCase.None());
      }

   }

   /**
    * Throws on null, then defers to loadUserInfoUpdate, which may make no request at all.
    */
   public final void updateUserInfo(UserInfo userInfo) {
      Intrinsics.checkNotNullParameter(userInfo, "userInfo");
      this.loadUserInfoUpdate(userInfo);
   }

   /**
    * The previous asset request is cancelled and paging is set before execute. isCancel goes to
    * setPaging with the constant 1; refreshTheme passes false with subscription access and true
    * without.
    */
   public final void loadAssets(boolean isCancel) {
      this.assetCollectionUseCase.cancel();
      this.assetCollectionUseCase.setPaging(isCancel, 1);
      final class AssetCallback extends Lambda implements Function1 {
         AssetCallback() {
            super(1);
         }

         @Override
         public Object invoke(Object result) {
            this.handle((Either)result);
            return Unit.INSTANCE;
         }

         public final void handle(Either<? extends Failure, AssetsCollection> it) {
            Intrinsics.checkNotNullParameter(it, "it");
            it.fold(new AssetFailureHandler(HomeViewModel.this), new AssetResponseHandler(HomeViewModel.this));
         }
      }
      this.assetCollectionUseCase.execute(new AssetCallback(), new UseCase.None());
   }

   /**
    * Both arguments are null-checked, and the schedule is set on the use case before execute.
    * Failure reaches handlePatchFaiure through PatchFailureHandler; success reaches the
    * Announcement overload of handleResponse.
    */
   public final void submitScheduleMetrics(String alertId, String alertType) {
      Intrinsics.checkNotNullParameter(alertId, "id");
      Intrinsics.checkNotNullParameter(alertType, "scheduleType");
      ScheduleMetrics metrics = new ScheduleMetrics(true, true, alertType);
      this.patchScheduleCorrespondenceUseCase.setSchedule(alertId, metrics);
      final class AnnouncementCallback extends Lambda implements Function1 {
         AnnouncementCallback() {
            super(1);
         }

         @Override
         public Object invoke(Object result) {
            this.handle((Either)result);
            return Unit.INSTANCE;
         }

         public final void handle(Either<? extends Failure, Announcement> it) {
            Intrinsics.checkNotNullParameter(it, "it");
            it.fold(new PatchFailureHandler(HomeViewModel.this), new AnnouncementResponseHandler(HomeViewModel.this));
         }
      }
      this.patchScheduleCorrespondenceUseCase.execute(new AnnouncementCallback(), new UseCase.None());
   }

   /**
    * Sets the correspondence id, then executes. Results reach the same two private handlers as
    * submitScheduleMetrics, through CampaignFailureHandler and CampaignResponseHandler.
    */
   public final void fetchAnnouncement(String alertId) {
      Intrinsics.checkNotNullParameter(alertId, "campaignId");
      this.patchCorrespondenceUseCase.setCorrespondenceId(alertId);
      final class CampaignCallback extends Lambda implements Function1 {
         CampaignCallback() {
            super(1);
         }

         @Override
         public Object invoke(Object result) {
            this.handle((Either)result);
            return Unit.INSTANCE;
         }

         public final void handle(Either<? extends Failure, Announcement> it) {
            Intrinsics.checkNotNullParameter(it, "it");
            it.fold(new CampaignFailureHandler(HomeViewModel.this), new CampaignResponseHandler(HomeViewModel.this));
         }
      }
      this.patchCorrespondenceUseCase.execute(new CampaignCallback(), new UseCase.None());
   }

   /**
    * Stores the dealer on the first account, not the current one. A null dealer or a missing
    * account writes nothing, and an exception while storing does not stop handleApiSuccess from
    * publishing the dealer.
    */
   public final void saveDealer(LorlaTia dealer) {
      if (dealer != null) {
         UserAccount account = this.userAccountManager.getFirstAccount();
         if (account != null) {
            try {
               account.setLorlaTia(dealer);
               this.userAccountManager.saveAccount(account);
            } catch (Exception exception) {
               // a dealer that cannot be stored is ignored
            }

         }
      }
   }

   /**
    * Second step of the theme save. The value is system when IntentUtils.isPieOrLater returns true
    * and light otherwise, and it is configured with 1 where applyDefaultTheme used 0. Failure goes
    * to handleFailure, success to handleThemeUpdate.
    */
   public final void updateThemePreferencce(SpeedPreference speedPreference) {
      String themeValue = IntentUtils.INSTANCE.isPieOrLater() ? "system" : "light";
      SpeedPreference preference = new SpeedPreference("appTheme", themeValue, "consumerMobile.SkyLink");
      this.preferencesUseCase.configure("appTheme", preference, 1);
      final class ThemeSaveCallback extends Lambda implements Function1 {
         ThemeSaveCallback() {
            super(1);
         }

         @Override
         public Object invoke(Object result) {
            this.handle((Either)result);
            return Unit.INSTANCE;
         }

         public final void handle(Either<? extends Failure, SpeedPreference> it) {
            Intrinsics.checkNotNullParameter(it, "it");
            it.fold(new ThemeSaveFailureHandler(HomeViewModel.this), new ThemeSaveSuccessHandler(HomeViewModel.this));
         }
      }
      this.preferencesUseCase.execute(new ThemeSaveCallback(), new UseCase.None());
   }

   /**
    * Cancels only the alert-count, preference-collection and profile-update use cases; dealer,
    * asset, subscription, identity, theme and correspondence requests keep running.
    */
   public final void resetState() {
      this.alertsUnreadCountUseCase.cancel();
      this.preferenceCollectionUseCase.cancel();
      this.editProfileUseCase.cancel();
   }

   /**
    * First step: saves system for appTheme with 0. On success, ThemeUpdateHandler calls
    * updateThemePreferencce, which reconfigures the same use case and runs it again; on failure
    * the chain stops at handleFailure.
    */
   public final void applyDefaultTheme() {
      SpeedPreference preference = new SpeedPreference("appTheme", "system", "consumerMobile.SkyLink");
      this.preferencesUseCase.configure("appTheme", preference, 0);
      final class ThemeApplyCallback extends Lambda implements Function1 {
         ThemeApplyCallback() {
            super(1);
         }

         @Override
         public Object invoke(Object result) {
            this.handle((Either)result);
            return Unit.INSTANCE;
         }

         public final void handle(Either<? extends Failure, SpeedPreference> it) {
            Intrinsics.checkNotNullParameter(it, "it");
            it.fold(new ThemeFailureHandler(HomeViewModel.this), new ThemeUpdateHandler(HomeViewModel.this));
         }
      }
      this.preferencesUseCase.execute(new ThemeApplyCallback(), new UseCase.None());
   }

   /**
    * Only picks the paging flag for loadAssets: false with subscription access, true without.
    * handleApiSuccess and handleDealerApiFailure both call it.
    */
   public final void refreshTheme() {
      if (AppExperienceController.Companion.hasSubscriptionAccess(this.userAccountManager)) {
         this.loadAssets(false);
      } else {
         this.loadAssets(true);
      }

   }

   /**
    * Uses the same use case as loadPreferences, but with the token flag true. Results go to
    * preferencesSource through handleThemeResponse, failures to handleFailure.
    */
   public final void loadPreferencesWithFlag() {
      this.preferenceCollectionUseCase.setTokenRequired(true);
      final class ThemeLoadCallback extends Lambda implements Function1 {
         ThemeLoadCallback() {
            super(1);
         }

         @Override
         public Object invoke(Object result) {
            this.handle((Either)result);
            return Unit.INSTANCE;
         }

         public final void handle(Either<? extends Failure, PreferencesCollection> it) {
            Intrinsics.checkNotNullParameter(it, "it");
            it.fold(new AlertsFailureHandler(HomeViewModel.this), new AlertsResponseHandler(HomeViewModel.this));
         }
      }
      this.preferenceCollectionUseCase.execute(new ThemeLoadCallback(), new UseCase.None());
   }

   public final SingleLiveEvent<Failure> getDealerFailureSource() {
      return this.dealerFailureSource;
   }

   // Static bridges used by the function-reference handlers to reach the private callbacks
   public static final void access$handleAccountInfoFailure(HomeViewModel model, Failure failure) {
      model.handleAccountInfoFailure(failure);
   }

   public static final void access$handleAccountInfoSuccess(HomeViewModel model, Identity identity) {
      model.handleAccountInfoSuccess(identity);
   }

   public static final void access$handleApiSuccess(HomeViewModel model, LorlaTia dealer) {
      model.handleApiSuccess(dealer);
   }

   public static final void access$handleAssetFailure(HomeViewModel model, Failure failure) {
      model.handleAssetFailure(failure);
   }

   public static final void access$handleAssetResponse(HomeViewModel model, AssetsCollection collection) {
      model.handleAssetResponse(collection);
   }

   public static final void access$handleDealerApiFailure(HomeViewModel model, Failure failure) {
      model.handleDealerApiFailure(failure);
   }

   /**
    * Shared by five failure handlers: alert count, alerts, preferences, theme and theme save.
    */
   public static final void access$handleFailure(HomeViewModel model, Failure failure) {
      model.handleFailure(failure);
   }

   /**
    * Shared by PatchFailureHandler and CampaignFailureHandler.
    */
   public static final void access$handlePatchFaiure(HomeViewModel model, Failure failure) {
      model.handlePatchFaiure(failure);
   }

   /**
    * These overloads are resolved by the static parameter type at each handler's call site.
    */
   public static final void access$handleResponse(HomeViewModel model, int count) {
      model.handleResponse(count);
   }

   public static final void access$handleResponse(HomeViewModel model, PreferencesCollection collection) {
      model.handleResponse(collection);
   }

   public static final void access$handleResponse(HomeViewModel model, Announcement announcement) {
      model.handleResponse(announcement);
   }

   public static final void access$handleSubscriptionFailure(HomeViewModel model, Failure failure) {
      model.handleSubscriptionFailure(failure);
   }

   public static final void access$handleSubscriptionSuccess(HomeViewModel model, SubscriptionInfoModel subscriptionInfo) {
      model.handleSubscriptionSuccess(subscriptionInfo);
   }

   public static final void access$handleThemeResponse(HomeViewModel model, PreferencesCollection collection) {
      model.handleThemeResponse(collection);
   }

   public static final void access$handleThemeUpdate(HomeViewModel model, SpeedPreference preference) {
      model.handleThemeUpdate(preference);
   }

   public static final void access$handleUpdateUserInfoFailure(HomeViewModel model, Failure failure) {
      model.handleUpdateUserInfoFailure(failure);
   }

   public static final void access$handleUpdateUserInfoSuccess(HomeViewModel model, UserResponse response) {
      model.handleUpdateUserInfoSuccess(response);
   }
}
