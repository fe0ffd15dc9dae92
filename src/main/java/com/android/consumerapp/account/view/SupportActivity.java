/*
 * Runs the support screen, whose list lets the user email support, call support or open the
 * account deactivation page. Before emailing, the screen may need the device serial. In that case
 * prepareEmailSupport starts a device fetch behind a progress dialog. The view model's device and
 * failure LiveData then return through the adapter classes to onDeviceResponseRecevied or
 * handleFailure, which dismiss the dialog and usually compose the email. The view model is created
 * lazily from the activity's own store, factory and extras, and onCreate also asks it for an asset
 * update.
 */
package com.android.consumerapp.account.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.ui.SupportAdapter;
import app.analytics.AnalyticsManager;
import app.config.AppConfig;
import app.databinding.EmptyListBinding;
import app.alerts.ui.AlertDialogFragment;
import app.alerts.ui.SnackbarHelper;
import com.android.consumerapp.core.exception.Failure;
import com.android.consumerapp.core.extensions.LiveDataObserver;
import app.cache.PrefsStore;
import app.util.IntentUtils;
import app.util.ViewUtils;

import com.android.consumerapp.account.model.Device;
import com.android.consumerapp.account.viewmodel.SupportViewModel;
import com.android.consumerapp.core.base.BaseConsumerActivity;
import com.android.consumerapp.core.model.Asset;
import com.android.consumerapp.core.model.AssetData;
import com.android.consumerapp.core.model.user.UserAccount;
import com.spireon.kahu.R;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class SupportActivity extends BaseConsumerActivity implements SupportAdapter.SupportOptionListener {
   private EmptyListBinding binding;
   // Option ids reported by the support list adapter.
   private final int    callOptionId = 1;
   private final Lazy   viewModel;
   /**
    * Nothing in this class assigns it, so it keeps Java's default of 0, and option id 0 is the one
    * that selects email.
    */
   private int    emailOptionId;
   private final int    deleteOptionId = 2;
   /**
    * Shared by the fetch path and both callbacks: it is shown before fetchDevice and dismissed in
    * handleFailure and in onDeviceResponseRecevied.
    */
   private AlertDialogFragment progressDialog;

   public SupportActivity() {
      DefaultViewModelFactoryProvider factoryProvider = new DefaultViewModelFactoryProvider(this);
      this.viewModel = new ViewModelLazy<SupportViewModel>(Reflection.getOrCreateKotlinClass(SupportViewModel.class), new ViewModelStoreProvider(this), factoryProvider, new CreationExtrasProvider(null, this));
      this.progressDialog = new AlertDialogFragment();
   }

   // Entry points for the LiveData observer adapters.
   public static final void dispatchFailure(SupportActivity activity, Failure failure) {
      activity.handleFailure(failure);
   }

   public static final void dispatchDeviceResponse(SupportActivity activity, Device device) {
      activity.onDeviceResponseRecevied(device);
   }

   /**
    * Click listener for the dialog shown on an invalid-credentials failure; it only closes that
    * dialog.
    */
   private static final void dismissDialog(DialogInterface dialog, int which) {
      dialog.dismiss();
   }

   /**
    * Joins the support label, the app name and a fixed version string with spaces; the result is
    * used as the email subject.
    */
   private final String getSupportTitle() {
      return this.getString(R.string.lbl_support) + " " + this.getString(R.string.app_name) + " 6.12.0";
   }

   /**
    * Dismisses the progress dialog first, so it never stays on screen after a fetch fails. An
    * invalid-credentials failure shows a notice instead of an email. Every other failure still
    * opens the email chooser, only without a freshly fetched serial.
    */
   private final void handleFailure(Failure failure) {
      this.progressDialog.dismissProgress();
      if (failure instanceof Failure.InvalidCredentialsFailure) {
         SnackbarHelper.INSTANCE.showAccountUpdated(this, this.progressDialog, (dialog, which) -> dismissDialog(dialog, which));
      } else {
         this.sendSupportEmail();
      }
   }

   private final void onDeviceResponseRecevied(Device device) {
      this.progressDialog.dismissProgress();
      // A null device leaves nothing to store, and the method returns without sending the email.
      if (device == null) {
         return;
      }

      UserAccount account = this.getUserAccount();
      if (account != null) {
         String serialNumber = device.getSerialNumber();
         // The serial is trimmed before the check, so a blank value such as "  " counts as empty
         // and does not overwrite the saved serial. Only a non-blank trimmed serial is written to
         // the account and persisted.
         String trimmedSerial = serialNumber != null ? serialNumber.trim() : null;
         if (!TextUtils.isEmpty(trimmedSerial)) {
            String serial = device.getSerialNumber();
            account.setDeviceSerial(serial != null ? serial.trim() : null);
            this.getUserAccountManager().saveAccount(account);
         }
      }

      // Runs even when there is no account or the serial is blank, so the user still reaches the
      // email step.
      this.sendSupportEmail();
   }

   private final void openCallSupport() {
      IntentUtils.INSTANCE.dialNumber(this, AppConfig.INSTANCE.getSupportPhone());
   }

   /**
    * Decides whether a device fetch is needed before emailing. If the account already has a
    * serial, the email goes out at once. Otherwise, if the account's asset has a non-empty id,
    * fetchDevice starts and the email is sent later from a callback. With no asset id, the email
    * is sent straight away without a serial.
    */
   private final void prepareEmailSupport() {
      UserAccount account = this.getUserAccount();
      String deviceSerial = null;
      if (account != null) {
         UserAccount currentAccount = this.getUserAccount();
         deviceSerial = currentAccount.getDeviceSerial();
      }

      if (!TextUtils.isEmpty(deviceSerial)) {
         this.sendSupportEmail();
      } else {
         account = this.getUserAccount();
         String assetId = null;
         if (account != null) {
            Asset asset = account.getAsset();
            if (asset != null) {
               assetId = asset.getId();
            }
         }

         if (assetId != null && assetId.length() != 0) {
            // Skips the dialog on an activity that is closing; the fetch still starts either way.
            if (!this.isFinishing()) {
               this.progressDialog.showProgress(this, this.getString(R.string.fetching_details));
            }

            this.getViewModel().fetchDevice();
         } else {
            this.sendSupportEmail();
         }
      }
   }

   /**
    * The view model builds the message body from the account and the stored login flag. The intent
    * is addressed to the configured support address and is wrapped in a chooser, so the user picks
    * the mail app.
    */
   private final void sendSupportEmail() {
      String message = this.getViewModel().buildSupportMessage(this, this.getUserAccount(), PrefsStore.Companion.getBoolean("is_logged_in", this));
      Intent intent = new Intent("android.intent.action.SEND");
      intent.setType("vnd.android.cursor.item/email");
      intent.putExtra("android.intent.extra.EMAIL", new String[]{AppConfig.INSTANCE.getSupportEmail()});
      intent.putExtra("android.intent.extra.SUBJECT", this.getSupportTitle());
      intent.putExtra("android.intent.extra.TEXT", message);
      this.startActivity(Intent.createChooser(intent, this.getString(R.string.send_email)));
   }

   private final void setupRecyclerView() {
      this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
      RecyclerView recyclerView = this.binding.recyclerView;
      recyclerView.setAdapter(new SupportAdapter(this));
   }

   private final void setupToolbar() {
      this.setSupportActionBar(this.binding.bottomInclude.toolbar);
      this.binding.bottomInclude.titleText.setText(this.getString(R.string.support));
      ActionBar supportActionBar = this.getSupportActionBar();
      supportActionBar.setDisplayHomeAsUpEnabled(true);
      this.binding.bottomInclude.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
   }

   public final SupportViewModel getViewModel() {
      return (SupportViewModel)this.viewModel.getValue();
   }

   /**
    * Compares the tapped id with email, then call, then delete; an id matching none of them does
    * nothing. Each branch logs an analytics event before it acts.
    */
   @Override
   public void onOptionSelected(int optionId) {
      if (optionId == this.emailOptionId) {
         AnalyticsManager.Companion.getInstance().trackEvent("TAP_BUTTON_EMAIL_SUPPORT");
         this.prepareEmailSupport();
      } else if (optionId == this.callOptionId) {
         AnalyticsManager.Companion.getInstance().trackEvent("TAP_BUTTON_CALL_SUPPORT");
         this.openCallSupport();
      } else if (optionId == this.deleteOptionId) {
         AnalyticsManager.Companion.getInstance().trackEvent("TAP_DELETE_ACCOUNT_SUPPORT");
         IntentUtils.INSTANCE.openUrl(this, AppConfig.INSTANCE.getAccountDeactivationUrl());
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The binding must be set here, before setupToolbar and setupRecyclerView, because both of
      // them read it.
      ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_support);
      this.binding = (EmptyListBinding)contentBinding;
      SupportViewModel model = this.getViewModel();
      LiveDataObserver.observe(this, model.getDevice(), new DeviceResponseAdapter(this));
      LiveDataObserver.failure(this, model.getFailure(), new FailureAdapter(this));
      TextView messageView = this.binding.messageText;
      AssetData assetData = this.getAssetData();
      messageView.setText(assetData != null ? assetData.getAssetData() : null);
      SupportViewModel assetModel = this.getViewModel();
      UserAccount account = this.getUserAccount();
      Asset asset;
      String assetId;
      // A missing account, asset or id at any step falls back to an empty string, so
      // requestAssetUpdate never receives null here.
      if (account == null || (asset = account.getAsset()) == null || (assetId = asset.getId()) == null) {
         assetId = "";
      }

      assetModel.requestAssetUpdate(assetId);
      this.setupToolbar();
      this.setupRecyclerView();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      this.getViewModel().refreshDevice();
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // The toolbar's up arrow arrives as android.R.id.home. The activity finishes, and the event
      // is still passed on to the superclass.
      if (item.getItemId() == android.R.id.home) {
         this.finish();
      }

      return super.onOptionsItemSelected(item);
   }

   @Override
   protected void onResume() {
      super.onResume();
      ViewUtils viewHelper = ViewUtils.INSTANCE;
      Window window = this.getWindow();
      viewHelper.applyStatusBarColor(window, R.color.tool_bar_color);
   }

   @Override
   protected void onStart() {
      super.onStart();
      AnalyticsManager.Companion.getInstance().trackPage("SCREEN_SUPPORT");
   }
}
