/*
 * Drives the billing screen's two server calls and exposes their results as one-shot LiveData
 * events. startPurchase builds a PurchaseRequestModel from a billing-library Purchase and the
 * current account, stores it on PostPurchaseReceiptUseCase and executes it; fetchEulaAgreement
 * runs EulaUseCase. Each result arrives as an Either whose fold routes the failure side to one
 * function object and the response side to another, and these call back into the private handlers
 * through the static dispatch methods. The handlers log analytics for the agreement call and set
 * the matching SingleLiveEvent for the UI to observe.
 */
package com.android.consumerapp.billing;

import com.android.billingclient.api.Purchase;
import com.android.consumerapp.core.model.Asset;
import com.android.consumerapp.core.model.InstrumentationRef;
import com.android.consumerapp.core.model.PurchaseRequestModel;
import com.android.consumerapp.core.model.PurchaseResponseModel;
import com.android.consumerapp.core.model.ReceiptData;
import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.eula.model.EulaResponseModel;
import com.android.consumerapp.signin.model.Identity;
import com.android.consumerapp.signin.model.UserModel;
import com.google.gson.Gson;

import java.util.HashMap;

import account.AccountManager;
import app.analytics.AnalyticsManager;
import com.android.consumerapp.core.base.BaseViewModel;
import com.android.consumerapp.core.exception.Failure;
import app.either.Either;
import app.interactor.EulaUseCase;
import app.interactor.PostPurchaseReceiptUseCase;
import app.auth.token.UseCase;
import app.util.ErrorFactory;
import app.util.SingleLiveEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BillingViewModel extends BaseViewModel {
   private SingleLiveEvent<Failure> eulaFailureLiveData;
   private SingleLiveEvent<EulaResponseModel> eulaResponseLiveData;
   private final SingleLiveEvent<Failure> purchaseFailureLiveData;
   private final SingleLiveEvent<PurchaseResponseModel> purchaseResponseLiveData;
   /**
    * Last purchase passed to startPurchase, kept for getPurchase; null until the first call.
    */
   private Purchase currentPurchase;
   private final AccountManager userAccountManager;
   private final ErrorFactory networkUtil;
   private final PostPurchaseReceiptUseCase purchaseUseCase;
   private final EulaUseCase eulaUseCase;
   public static final int maxRetries;
   public static final BillingViewModel.BillingViewModelCompanion Companion = new BillingViewModel.BillingViewModelCompanion((DefaultConstructorMarker)null);

   static {
      maxRetries = 8;
   }

   /**
    * All four collaborators are null-checked, and the four event streams are created here so each
    * getter returns an existing object from construction on.
    */
   public BillingViewModel(AccountManager userAccountManager, PostPurchaseReceiptUseCase purchaseUseCase, EulaUseCase eulaUseCase, ErrorFactory networkUtil) {
      super();
      Intrinsics.checkNotNullParameter(userAccountManager, "userAccountManager");
      Intrinsics.checkNotNullParameter(purchaseUseCase, "purchaseUseCase");
      Intrinsics.checkNotNullParameter(eulaUseCase, "eulaUseCase");
      Intrinsics.checkNotNullParameter(networkUtil, "networkUtil");
      this.userAccountManager = userAccountManager;
      this.purchaseUseCase = purchaseUseCase;
      this.eulaUseCase = eulaUseCase;
      this.networkUtil = networkUtil;
      this.eulaResponseLiveData = new SingleLiveEvent<>();
      this.eulaFailureLiveData = new SingleLiveEvent<>();
      this.purchaseResponseLiveData = new SingleLiveEvent<>();
      this.purchaseFailureLiveData = new SingleLiveEvent<>();
   }

   /**
    * These static bridges let the separate function-reference classes reach the private handlers,
    * which they cannot call directly; each forwards its argument unchanged.
    */
   public static final void dispatchEulaFailure(BillingViewModel $this, Failure failure) {
      $this.handleEulaFailure(failure);
   }

   public static final void dispatchEulaSuccess(BillingViewModel $this, EulaResponseModel response) {
      $this.handleEulaSuccess(response);
   }

   public static final void dispatchPurchaseFailure(BillingViewModel $this, Failure failure) {
      $this.handlePurchaseFailure(failure);
   }

   public static final void dispatchPurchaseSuccess(BillingViewModel $this, PurchaseResponseModel response) {
      $this.handleSuccess(response);
   }

   public final Purchase getPurchase() {
      return this.currentPurchase;
   }

   public final void startPurchase(Purchase purchase) {
      Intrinsics.checkNotNullParameter(purchase, "purchase");
      this.currentPurchase = purchase;
      // Each account-derived value becomes an empty string when the account or any object on its
      // path is null, so the request never carries null for them; for example, an account whose
      // asset has an id but no VIN sends that id with vin "".
      UserAccount account = this.userAccountManager.getCurrentAccount();
      Asset asset;
      String assetId;
      if (account == null || (asset = account.getAsset()) == null || (assetId = asset.getId()) == null) {
         assetId = "";
      }

      Asset vinAsset;
      String vin;
      if (account == null || (vinAsset = account.getAsset()) == null || (vin = vinAsset.getVin()) == null) {
         vin = "";
      }

      Identity identity;
      UserModel user;
      String email;
      if (account == null || (identity = account.getIdentity()) == null || (user = identity.getUser()) == null
              || (email = user.getEmail()) == null) {
         email = "";
      }

      Identity phoneIdentity;
      UserModel phoneUser;
      String phone;
      if (account == null || (phoneIdentity = account.getIdentity()) == null || (phoneUser = phoneIdentity.getUser()) == null
              || (phone = phoneUser.getPhone()) == null) {
         phone = "";
      }

      // Platform and environment are fixed constants for every request built here.
      String platform = "ANDROID";
      // Only the first product of the purchase is used; an empty product list makes List.get(0)
      // throw before any request is built.
      String productId = (String)purchase.getProducts().get(0);
      String environment = "PRODUCTION";
      Asset deviceAsset;
      InstrumentationRef instrumentationRef;
      String deviceId;
      if (account == null || (deviceAsset = account.getAsset()) == null
              || (instrumentationRef = deviceAsset.getInstrumentationRef()) == null
              || (deviceId = instrumentationRef.getDeviceId()) == null) {
         deviceId = "";
      }

      String packageName = purchase.getPackageName();
      Intrinsics.checkNotNullExpressionValue(packageName, "purchase.packageName");
      Intrinsics.checkNotNullExpressionValue(productId, "productId");
      String purchaseToken = purchase.getPurchaseToken();
      Intrinsics.checkNotNullExpressionValue(purchaseToken, "purchase.purchaseToken");
      // The receipt sent to the server is the string form of ReceiptData built from package name,
      // product id and purchase token.
      ReceiptData receiptData = new ReceiptData(packageName, productId, purchaseToken);
      String receipt = receiptData.toString();
      String deviceSerial;
      if (account == null || (deviceSerial = account.getDeviceSerial()) == null) {
         deviceSerial = "";
      }

      // Argument order follows the model's constructor: asset id, device id, email, environment,
      // phone, platform, product id, receipt, VIN, device serial; swapping two String arguments
      // would still compile.
      PurchaseRequestModel request = new PurchaseRequestModel(assetId, deviceId, email, environment, phone, platform, productId, receipt, vin, deviceSerial);
      // The request is stored on the use case before execute is called.
      this.purchaseUseCase.setRequest(request);
      final class PurchaseResultHandler extends Lambda implements Function1 {
         PurchaseResultHandler() {
            super(1);
         }

         @Override
         public Object invoke(Object result) {
            this.handleResult((Either)result);
            return Unit.INSTANCE;
         }

         public final void handleResult(Either<? extends Failure, PurchaseResponseModel> it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // The failure side goes to PurchaseFailureFunction and the response side to
            // PurchaseSuccessFunction.
            it.fold(new PurchaseFailureFunction(BillingViewModel.this), new PurchaseSuccessFunction(BillingViewModel.this));
         }
      }
      this.purchaseUseCase.execute(new PurchaseResultHandler(), new UseCase.DefaultErrorHandler());
   }

   /**
    * Fetches the user agreement with the same Either routing as the purchase path, using
    * EulaFailureFunction and EulaSuccessFunction as the two branches.
    */
   public final void fetchEulaAgreement() {
      final class EulaResultHandler extends Lambda implements Function1 {
         EulaResultHandler() {
            super(1);
         }

         @Override
         public Object invoke(Object result) {
            this.handleResult((Either)result);
            return Unit.INSTANCE;
         }

         public final void handleResult(Either<? extends Failure, EulaResponseModel> it) {
            Intrinsics.checkNotNullParameter(it, "it");
            it.fold(new EulaFailureFunction(BillingViewModel.this), new EulaSuccessFunction(BillingViewModel.this));
         }
      }
      this.eulaUseCase.execute(new EulaResultHandler(), new UseCase.DefaultErrorHandler());
   }

   public final SingleLiveEvent<EulaResponseModel> getEulaResponseLiveData() {
      return this.eulaResponseLiveData;
   }

   public final SingleLiveEvent<Failure> getEulaFailureLiveData() {
      return this.eulaFailureLiveData;
   }

   public final SingleLiveEvent<PurchaseResponseModel> getPurchaseResponseLiveData() {
      return this.purchaseResponseLiveData;
   }

   public final SingleLiveEvent<Failure> getPurchaseFailureLiveData() {
      return this.purchaseFailureLiveData;
   }

   private final void handleEulaSuccess(EulaResponseModel responseModel) {
      AnalyticsManager.Companion.getInstance().trackEvent("GET_USER_AGREEMENT_SUCCESS");
      this.eulaResponseLiveData.setValue(responseModel);
   }

   /**
    * Serializes the error body for the failure to JSON with Gson and logs it under the key
    * errorBody with event GET_USER_AGREEMENT_FAIL, then publishes the original Failure, which
    * EulaFailureFunction passes through without a null check.
    */
   private final void handleEulaFailure(Failure failure) {
      HashMap<String, Object> params = new HashMap<>();
      Gson gson = new Gson();
      String errorJson = gson.toJson(ErrorFactory.toErrorBody(failure));
      Intrinsics.checkNotNullExpressionValue(errorJson, "Gson().toJson(networkUti…rrorFromFailure(failure))");
      params.put("errorBody", errorJson);
      AnalyticsManager.Companion.getInstance().logErrorWithMap("GET_USER_AGREEMENT_FAIL", params);
      this.eulaFailureLiveData.setValue(failure);
   }

   /**
    * Posts the response unchanged; PurchaseSuccessFunction already rejects null before it gets
    * here.
    */
   private final void handleSuccess(PurchaseResponseModel responseModel) {
      this.purchaseResponseLiveData.setValue(responseModel);
   }

   /**
    * A null failure is replaced by Failure.FailureCompanion.INSTANCE, so purchase-failure
    * observers always receive a non-null value.
    */
   private final void handlePurchaseFailure(Failure failure) {
      SingleLiveEvent<Failure> liveData = this.purchaseFailureLiveData;
      if (failure == null) {
         failure = Failure.FailureCompanion.INSTANCE;
      }

      liveData.setValue(failure);
   }

   /**
    * Holds no members; the marker constructor only delegates to the private one.
    */
   public static final class BillingViewModelCompanion {
      private BillingViewModelCompanion() {
      }

      public BillingViewModelCompanion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
