/*
 * Screen that shows the current asset's subscription: start and end dates, plan name, an expiry
 * message and a renewal action. onCreateView binds views and registers observers for the view
 * model's subscription-info, device and failure LiveData, then asks the view model to load and
 * calls initViews. initViews either requests the device first or fetches subscription info.
 * Results return through the handler classes to handleSubscriptionInfo, onDeviceResponseReceived
 * and handleFailure. The renewal button starts BillingActivity through a launcher registered in
 * onCreate, and its result triggers a refetch and sets the renewal container's visibility.
 */
package com.android.consumerapp.account.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.analytics.AnalyticsManager;
import app.databinding.SubscriptionBindingBase;
import app.alerts.ui.AlertDialogFragment;
import com.android.consumerapp.core.exception.Failure;
import com.android.consumerapp.core.extensions.LiveDataObserver;
import app.util.DateUtils;
import app.util.ViewUtils;

import com.android.consumerapp.account.model.Device;
import com.android.consumerapp.account.viewmodel.SubscriptionInfoViewModel;
import com.android.consumerapp.appexperience.AppExperienceController;
import com.android.consumerapp.appexperience.AppExperienceController.AppExperienceState;
import com.android.consumerapp.billing.BillingActivity;
import com.android.consumerapp.core.model.Asset;
import com.android.consumerapp.core.model.EventsLog;
import com.android.consumerapp.core.model.PurchaseRefs;
import com.android.consumerapp.core.model.SubscriptionInfoModel;
import com.android.consumerapp.core.model.SubscriptionInfoModelItem;
import com.android.consumerapp.core.model.user.UserAccount;
import com.spireon.kahu.R;

import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class SubscriptionInfoFragment extends com.android.consumerapp.core.base.StatefulScreen implements android.view.View.OnClickListener {
   public static final SubscriptionInfoFragment.SubscriptionInfoFragmentCompanion companion;
   public static final int $stable;
   /**
    * Maps prefixes of an event reason to plan labels. bindPlanName uses it only when the first
    * purchase ref has no product id.
    */
   private static final HashMap<String, String> SUBSCRIPTION_PLAN_MAPPING;
   private final kotlin.Lazy viewModel$delegate;
   /**
    * Shown by initViews. It is dismissed when data or a failure arrives, or when there is no asset
    * id.
    */
   private AlertDialogFragment loadingDialog;
   /**
    * First item of the latest subscription info, sent as an extra to BillingActivity. It stays
    * null until the first non-empty result.
    */
   private SubscriptionInfoModelItem subscriptionInfo;
   /**
    * Set from the billing result and reported back as "is_account_updated" in handleBackPressed.
    */
   private boolean renewalFailed;
   /**
    * Set in onCreateView; every getBinding caller runs after that point.
    */
   public SubscriptionBindingBase binding;
   private ActivityResultLauncher<Intent> billingActivityLauncher;

   @Override
   public void setupViews() {
   }

   @Override
   public void initScreen(Bundle savedInstanceState) {
   }

   /**
    * The screen brings its own toolbar, so the host shows none.
    */
   @Override
   public boolean showsToolbar() {
      return false;
   }

   public SubscriptionInfoFragment() {
      // View model scoped to this fragment, created on first access
      FragmentSupplier fragmentSupplier = new FragmentSupplier(this);
      // NONE thread safety is enough for a lazy used on the main thread. The three suppliers share
      // this lazy, so store, extras and factory all come from the fragment itself.
      kotlin.Lazy owner$delegate = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new StoreOwnerSupplier(fragmentSupplier));
      this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(
         this,
         kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SubscriptionInfoViewModel.class),
         new ViewModelStoreSupplier(owner$delegate),
         new CreationExtrasSupplier(null, owner$delegate),
         new ViewModelFactorySupplier(this, owner$delegate)
      );
      this.loadingDialog = new AlertDialogFragment();
   }

   /**
    * The first call creates the model or retrieves it from the fragment's ViewModelStore. Later
    * calls return that same instance.
    */
   private final SubscriptionInfoViewModel getViewModel() {
      return (SubscriptionInfoViewModel)this.viewModel$delegate.getValue();
   }

   /**
    * These static forwarders let the handler classes and the result lambda reach the private
    * handlers.
    */
   public static final void forwardActivityResult(SubscriptionInfoFragment fragment, ActivityResult result) {
      fragment.handleRenewalResult(result);
   }

   public static final void forwardSubscriptionInfo(SubscriptionInfoFragment fragment, SubscriptionInfoModel subscriptionInfo) {
      fragment.handleSubscriptionInfo(subscriptionInfo);
   }

   public static final void forwardDevice(SubscriptionInfoFragment fragment, Device device) {
      fragment.onDeviceResponseReceived(device);
   }

   /**
    * Retry reruns initViews, which shows the progress dialog again and restarts the device or
    * subscription fetch.
    */
   private static final void onRetryClicked(SubscriptionInfoFragment fragment, View it) {
      fragment.initViews();
   }

   private final void handleRenewalResult(ActivityResult result) {
      // The refetch runs for every billing result, including a cancel with no data.
      this.getViewModel().fetchSubscriptionInfo();
      Intent data = result != null ? result.getData() : null;
      // Visibility changes only when the result carries the flag. For example, true hides the
      // container (8 is GONE) and false shows it (0 is VISIBLE).
      if (data != null && data.hasExtra("is_renewal_failed")) {
         Intent resultData = result.getData();
         this.renewalFailed = resultData != null ? resultData.getBooleanExtra("is_renewal_failed", false) : false;
         if (this.renewalFailed) {
            this.getBinding().renewalContainer.setVisibility(8);
         } else {
            this.getBinding().renewalContainer.setVisibility(0);
         }
      }
   }

   private final void handleSubscriptionInfo(SubscriptionInfoModel it) {
      // Dismissed before branching, so the dialog closes on both the data path and the placeholder
      // path.
      this.loadingDialog.dismissProgress();
      if (it != null && !it.isEmpty()) {
         this.subscriptionInfo = (SubscriptionInfoModelItem)it.get(0);
         if (it.size() > 0) {
            SubscriptionInfoModelItem item = (SubscriptionInfoModelItem)it.get(0);
            DateUtils dateUtils = DateUtils.INSTANCE;
            this.showDates(dateUtils.formatIsoAsShortDate(item.getStartDate()), dateUtils.formatIsoAsShortDate(item.getEndDate()));
            this.bindExpiry(item);
            this.bindPlanName(item);
            // Runs after bindExpiry, so hiding the action for accounts without subscription access
            // overrides what bindExpiry set.
            this.updateAccountViews();
            return;
         }
      }

      // A null or empty model shows the no-data placeholders for both dates.
      this.showNoData();
   }

   private final void bindViews() {
      this.getBinding().toolbar.textTitle.setText(this.getString(R.string.lbl_subscripiton_management));
      this.getBinding().tvAssetName.setText((CharSequence)this.getAssetData().getAssetData());
      // The back arrow is visible only once the screen reports it is loaded.
      this.getBinding().toolbar.imageBack.setVisibility(this.getLoaded() ? 0 : 8);
      this.getBinding().setClickListener((android.view.View.OnClickListener)this);
      SubscriptionInfoViewModel viewModel = this.getViewModel();
      // Observers are registered before any load request, so the first results cannot be missed;
      // each goes through its handler class.
      LiveDataObserver.observe(this, viewModel.getSubscriptionInfoLiveData(), new SubscriptionInfoHandler(this));
      LiveDataObserver.observe(this, viewModel.getDeviceLiveData(), new DeviceHandler(this));
      LiveDataObserver.failure(this, viewModel.getFailure(), new FailureHandler(this));
   }

   private final void updateAccountViews() {
      UserAccount account = this.getUserAccountManager().getCurrentAccount();
      if (account != null) {
         // This method only ever shows the secondary-account note and never hides it again.
         if (!AppExperienceController.Companion.hasSubscriptionAccess(this.getUserAccountManager())) {
            this.setActionVisibility(8);
         }

         if (!account.isPrimaryAccount()) {
            this.getBinding().tvSecondaryAccountNote.setVisibility(0);
         }
      }

   }

   private final void onDeviceResponseReceived(Device device) {
      // Subscription info is refetched for every device response, even a null one.
      this.getViewModel().fetchSubscriptionInfo();
      String deviceSerial = null;
      // The serial is stored only when it is non-blank after trimming. For example, "  A1 " is
      // stored as "A1", while "   " or null leaves the account untouched.
      if (!TextUtils.isEmpty(device != null && device.getSerialNumber() != null ? device.getSerialNumber().trim() : null)) {
         UserAccount account = this.getUserAccount();
         if (account != null) {
            if (device != null) {
               String serialNumber = device.getSerialNumber();
               if (serialNumber != null) {
                  deviceSerial = serialNumber.trim();
               }
            }

            // Once the account holds a serial, later initViews calls skip fetchDevice and go
            // straight to the asset check.
            account.setDeviceSerial(deviceSerial);
            this.getUserAccountManager().updateAccount(account);
         }
      }

   }

   private final void showExpiryMessage(String message, boolean isExpired) {
      // A null or empty message hides the view (GONE) instead of showing blank text.
      if (message != null && message.length() != 0) {
         this.getBinding().tvExpiryMessage.setVisibility(0);
         this.getBinding().tvExpiryMessage.setText((CharSequence)message);
         if (isExpired) {
            this.getBinding().tvExpiryMessage.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.expiry_red));
         } else {
            this.getBinding().tvExpiryMessage.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.expiry_black));
         }
      } else {
         this.getBinding().tvExpiryMessage.setVisibility(8);
      }

   }

   private final void setActionVisibility(int visibility) {
      this.getBinding().renewalActionContainer.setVisibility(visibility);
   }

   private final void showNoData() {
      String noData = this.getString(R.string.no_data_default);

      this.getBinding().tvStartDate.setText((CharSequence) noData);
      this.getBinding().tvEndDate.setText(noData);
   }

   private final void showDates(String startDate, String endDate) {
      this.getBinding().tvStartDate.setText((CharSequence)startDate);
      this.getBinding().tvEndDate.setText((CharSequence)endDate);
   }

   private final void bindPlanName(SubscriptionInfoModelItem item) {
      TextView planNameView = this.getBinding().tvPlanName;
      Collection<PurchaseRefs> purchaseRefs = item.getPurchaseRefs();
      CharSequence planName;
      // A first purchase ref with a non-blank product id always shows the one-year label. With no
      // refs or a blank id, the label is looked up from the event reason.
      if (purchaseRefs == null || purchaseRefs.isEmpty() || kotlin.text.StringsKt.isBlank(((PurchaseRefs)item.getPurchaseRefs().get(0)).getProductId())) {
         // Without a product id, the plan is looked up from the first event's reason
         String matchedKey = null;
         List<EventsLog> eventsLog = item.getEventsLog();
         EventsLog log;
         String reason;
         // A missing log or reason becomes "". No key matches it, so the lookup yields null text.
         if (eventsLog == null || (log = eventsLog.get(0)) == null || (reason = log.getReason()) == null) {
            reason = "";
         }
         // No key is a prefix of another, so at most one key can match, and the unordered HashMap
         // iteration cannot change the result. The comparison is case-sensitive.
         Iterator<String> keys = SUBSCRIPTION_PLAN_MAPPING.keySet().iterator();

         while(keys.hasNext()) {
            String key = keys.next();
            if (kotlin.text.StringsKt.startsWith(reason, key, false)) {
               matchedKey = key;
               break;
            }
         }

         planName = (CharSequence) SUBSCRIPTION_PLAN_MAPPING.get(matchedKey);
      } else {
         planName = this.getString(R.string.one_year_subscription);
      }

      planNameView.setText(planName);
   }

   private final void bindExpiry(SubscriptionInfoModelItem item) {
      DateUtils dateUtils = DateUtils.INSTANCE;
      String endDate = item.getEndDate();

      // A missing end date is parsed as ""; the code below handles a null parse result.
      Date expiryDate = dateUtils.parseUtcDate(endDate == null ? "" : endDate);
      Date currentDate = dateUtils.getNow();
      AppExperienceState state = AppExperienceController.Companion.resolveState(item);
      // Both expired states show the red expired message. Grace period keeps the renewal action
      // visible, while fully expired hides it. Any other state falls through to the days message.
      if (state != null) {
         switch (state) {
            case EXPIRED_IN_GRACE_PERIOD:
               this.showExpiryMessage(this.getString(R.string.subscription_expired), true);
               this.setActionVisibility(0);
               return;
            case EXPIRED:
               this.showExpiryMessage(this.getString(R.string.subscription_expired), true);
               this.setActionVisibility(8);
               return;
         }
      }

      long currentTime = currentDate.getTime();
      long expiryTime;
      if (expiryDate != null) {
         expiryTime = expiryDate.getTime();
      } else {
         // With no parsable expiry date, the day count is measured against time 0.
         expiryTime = 0L;
      }

      long days = dateUtils.daysBetweenMillis(currentTime, expiryTime);
      String message = this.getString(R.string.subscription_expiry_days);
      // The resource string is used as a format template with the day count as its only argument.
      // For example, 12 days fills the placeholder with 12.
      message = java.lang.String.format(message, Arrays.copyOf(new Object[]{days}, 1));
      // Only EXPIRING_SOON gets red text and a visible renewal action; every other state that
      // reaches here gets black text and a hidden action.
      boolean isCritical = state == AppExperienceState.EXPIRING_SOON;
      this.showExpiryMessage(message, isCritical);
      this.setActionVisibility(isCritical ? 0 : 8);
   }

   public final SubscriptionBindingBase getBinding() {
      return this.binding;
   }

   public final void handleFailure(Failure failure) {
      this.loadingDialog.dismissProgress();
      this.showNoData();
      View root = this.getBinding().getRoot();
      // Both the retry click and the second callback rerun initViews.
      this.showSnackbar(root, failure, retryView -> onRetryClicked(this, retryView), () -> {
         this.initViews();
         return kotlin.Unit.INSTANCE;
      });
   }

   public final void setBinding(SubscriptionBindingBase binding) {
      this.binding = binding;
   }

   @Override
   public void onClick(View view) {
      // A null view gives a null id, so no branch runs.
      Integer id = view != null ? view.getId() : null;
      if (id != null && id == R.id.iv_nav) {
         if (this.getLoaded()) {
            ComponentActivity activity = this.getActivity();
            if (activity != null) {
               activity.onBackPressed();
            }
         }
      } else if (id != null && id == R.id.tv_renewal_option) {
         Intent intent = new Intent(this.getContext(), BillingActivity.class);
         // Passes the last received item, which is null if the button is used before data arrives.
         intent.putExtra("subscription_info", this.subscriptionInfo);
         this.billingActivityLauncher.launch(intent);
      } else if (id != null && id == R.id.ll_banner_container) {
         this.startActivity(new Intent(this.getContext(), SupportActivity.class));
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Registration happens in onCreate because the Activity Result API requires launchers to be
      // registered before the fragment reaches STARTED.
      this.billingActivityLauncher = this.registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
              result -> forwardActivityResult(this, result));
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_subscription_info, container, false);
      this.setBinding((SubscriptionBindingBase) inflated);
      AnalyticsManager.Companion.getInstance().trackPage("SCREEN_SUBSCRIPTION_MANAGEMENT");
      // bindViews runs before loadSubscriptionInfo so the observers exist before any request is
      // made.
      this.bindViews();
      SubscriptionInfoViewModel viewModel = this.getViewModel();
      UserAccount account = this.getUserAccount();
      Asset asset;
      String assetId;
      // A missing account, asset or asset id loads with "".
      if (account == null || (asset = account.getAsset()) == null || (assetId = asset.getId()) == null) {
         assetId = "";
      }
      viewModel.loadSubscriptionInfo(assetId);
      this.initViews();
      return this.getBinding().getRoot();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Use cases are cleared only when the fragment is destroyed, not when its view is.
      this.getViewModel().clearUseCases();
   }

   @Override
   public void onResume() {
      super.onResume();
      Activity activity = this.getActivity();
      if (activity != null) {
         ViewUtils viewHelper = ViewUtils.INSTANCE;
         Window window = activity.getWindow();
         // Re-applied on every resume, so the status bar color is restored after other screens
         // change it.
         viewHelper.applyStatusBarColor(window, R.color.tool_bar_color);
      }
   }

   @Override
   public void initViews() {
      this.loadingDialog.showProgress(this.getContext(), this.getString(R.string.loading));
      UserAccount account = this.getUserAccountManager().getCurrentAccount();
      String deviceSerial = account != null ? account.getDeviceSerial() : null;
      // With no stored serial, the device is fetched and the method returns. The device response
      // then stores the serial and fetches subscription info. A PARTIAL experience skips this and
      // goes on to the asset check.
      if (deviceSerial == null || deviceSerial.length() == 0) {
         UserAccount currentAccount = this.getUserAccountManager().getCurrentAccount();
         // Without a known device the device is requested first, unless the experience is partial
         if ((currentAccount != null ? currentAccount.getAppExperience() : null) != AppExperienceState.PARTIAL) {
            this.getViewModel().fetchDevice();
            return;
         }
      }

      String assetId = null;
      UserAccount userAccount = this.getUserAccount();
      if (userAccount != null) {
         Asset asset = userAccount.getAsset();
         if (asset != null) {
            assetId = asset.getId();
         }
      }

      // Without an asset id there is nothing to fetch, so only the progress dialog is closed.
      if (assetId == null || assetId.length() == 0) {
         this.loadingDialog.dismissProgress();
      } else {
         this.getViewModel().fetchSubscriptionInfo();
      }
   }

   @Override
   public boolean handleBackPressed() {
      Intent intent = new Intent();
      // -1 is Activity.RESULT_OK. Returning true marks the back press as consumed after finishing
      // the activity.
      intent.putExtra("is_account_updated", this.renewalFailed);
      this.requireActivity().setResult(-1, intent);
      this.requireActivity().finish();
      return true;
   }

   static {
      $stable = 8;
      companion = new SubscriptionInfoFragment.SubscriptionInfoFragmentCompanion(null);
      HashMap<String, String> mapping = new HashMap<>();
      mapping.put("kahu.consumerMobile.2yr", "2 year subscription");
      mapping.put("kahu.consumerMobile.3yr", "3 year subscription");
      mapping.put("kahu.consumerMobile.4yr", "4 year subscription");
      mapping.put("kahu.consumerMobile.5yr", "5 year subscription");
      mapping.put("kahu.consumerMobile.6yr", "6 year subscription");
      mapping.put("kahu.consumerMobile.7yr", "7 year subscription");
      mapping.put("kahu.consumerMobileTrial.6mo", "6 month subscription");
      mapping.put("kahu.consumerMobileTrial.12mo", "12 month subscription");
      SUBSCRIPTION_PLAN_MAPPING = mapping;
   }

   public static final class SubscriptionInfoFragmentCompanion {
      private SubscriptionInfoFragmentCompanion() {
      }

      public SubscriptionInfoFragmentCompanion(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
