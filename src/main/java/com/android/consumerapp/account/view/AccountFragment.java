/*
 * Account screen fragment. It inflates the account layout and shows the vehicle label from the
 * current account, a menu list, a biometric-login switch and an optional theme row, and it handles
 * logout. onCreateView builds the views and listeners. onResume and onHiddenChanged read the
 * current account and preferences again, so the label, biometric footer and switch match the
 * current state when the user comes back from other screens. The theme row is refreshed only in
 * onResume. Every refresh helper reads through the binding, so onCreateView must run before any of
 * them.
 */
package com.android.consumerapp.account.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.account.ui.AccountMenuAdapter;
import app.alerts.ui.AlertDialogFragment;
import app.alerts.ui.SalesCardDialogFragment;
import app.analytics.AnalyticsManager;
import app.cache.PrefsStore;
import app.config.AppConfig;
import app.databinding.RecallDetailsBinding;
import app.util.CommonUtils;
import app.util.IntentUtils;
import app.util.ViewUtils;

import com.android.consumerapp.core.base.BaseConsumerActivity;
import com.android.consumerapp.core.model.Asset;
import com.android.consumerapp.core.model.user.UserAccount;

import com.spireon.kahu.R;

/**
 * Anything that uses the injected preferences relies on HiltFragmentBase having run injection
 * during attach, which happens before onCreateView.
 */
public final class AccountFragment extends HiltFragmentBase {

    /**
     * Gives access to newInstance; the private Factory constructor makes this field the only
     * Factory instance.
     */
    public static final Factory Companion = new Factory();

    /**
     * Set in onCreateView and null before that; every view helper reads it through getBinding()
     * and assumes it is set.
     */
    public RecallDetailsBinding binding;

    /**
     * Filled during attach through the injector that HiltFragmentBase calls, with
     * AccountFragmentFields.injectPreferences as its setter; getPreferences() reads it for the
     * session flags, theme label and logout check.
     */
    public PrefsStore preferences;

    // Dialog
    private AlertDialogFragment dialogHelper = new AlertDialogFragment();

    public static final class Factory {

        private Factory() {
        }

        /**
         * The flag is stored under CALL_API_ON_INIT in the fragment arguments rather than in a
         * field, so it travels with the arguments when the framework recreates the fragment.
         */
        public final AccountFragment newInstance(boolean callApiOnInit) {
            AccountFragment fragment = new AccountFragment();
            Bundle args = new Bundle();
            args.putBoolean("CALL_API_ON_INIT", callApiOnInit);
            fragment.setArguments(args);
            return fragment;
        }
    }

    public RecallDetailsBinding getBinding() {
        return binding;
    }

    public PrefsStore getPreferences() {
        return preferences;
    }

    public void setBinding(RecallDetailsBinding fragmentAccountBinding) {
        this.binding = fragmentAccountBinding;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        ViewDataBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_account, viewGroup, false);
        // The cast holds only while the generated binding for fragment_account is a
        // RecallDetailsBinding.
        setBinding((RecallDetailsBinding) binding);
        getBinding().summaryBinding.toolbar.inflateMenu(R.menu.account_menu);

        //Updated asset label
        UserAccount userAccount = getUserAccountManager().getCurrentAccount();
        // If there is no current account, or it has no asset, the shared asset data is left
        // unchanged, so the label below shows whatever value was stored earlier.
        if (userAccount != null) {
            Asset asset = userAccount.getAsset();
            if (asset != null) {
                getAssetData().setAssetData(asset.getMake(), asset.getModel(), asset.getYear(), asset.getColor());
            }
        }
        // Reads the label back from the shared asset data after the update; an empty result hides
        // the subtitle.
        updateAssetLabel(getAssetData().getAssetData());

        // Returning true marks every menu click as handled, including items other than logout.
        getBinding().summaryBinding.toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_logout) {
                confirmLogout();
            }
            return true;
        });

        getBinding().setClickListener(view -> {
            // Only the nav icon is handled; any other view that uses this binding listener does
            // nothing.
            if (view.getId() == R.id.iv_nav) {
                FragmentActivity it2 = getActivity();
                if (it2 != null) {
                    // Hands back navigation to the host activity instead of popping this fragment
                    // directly.
                    it2.onBackPressed();
                }
            }
        });

        getBinding().firstLabel.setOnClickListener(view -> {
            // requireContext throws if the fragment is already detached when the click arrives.
            IntentUtils.INSTANCE.openUrl(requireContext(), AppConfig.INSTANCE.getPrivacyPolicyUrl());
        });

        //Toolbar code
        getBinding().summaryBinding.textTitle.setText(getString(R.string.account));
        // The back arrow shows only when the loaded flag is set; WFAccountActivity sets it before
        // adding the fragment.
        getBinding().summaryBinding.imageBack.setVisibility((!getLoaded()) ? View.GONE : View.VISIBLE);

        getBinding().itemList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets a ShowPartialSalesRef bound to this fragment, so a menu row can open
        // the partial-sales dialog without calling the private method.
        getBinding().itemList.setAdapter(new AccountMenuAdapter(getActivity(),
                getParentFragmentManager(),
                getPreference(),
                getUserAccount(),
                getUserAccountManager(),
                new ShowPartialSalesRef(this)));

        return getBinding().getRoot();
    }

    @Override
    public void setupViews() {}

    @Override
    public void initViews() {}

    @Override
    public void initScreen(Bundle arguments) {}

    /**
     * Returns false because the layout carries its own toolbar in summaryBinding.
     */
    @Override
    public boolean showsToolbar() {return false;}

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs only when the fragment becomes visible; hiding it triggers no refresh. Unlike
        // onResume, this path does not refresh the theme row.
        if (!hidden) {
            AnalyticsManager.Companion.getInstance()
                    .trackPage("SCREEN_ACCOUNT");

            //Updated asset label
            UserAccount userAccount = getUserAccountManager().getCurrentAccount();
            if (userAccount != null) {
                Asset asset = userAccount.getAsset();
                if (asset != null) {
                    getAssetData().setAssetData(asset.getMake(), asset.getModel(), asset.getYear(), asset.getColor());
                }
            }
            updateAssetLabel(getAssetData().getAssetData());

            updateAccountViews();
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Both null and empty labels hide the subtitle rather than showing a blank line.
     */
    private void updateAssetLabel(String label) {
        if (!TextUtils.isEmpty(label)) {
            getBinding().subtitleText.setVisibility(View.VISIBLE);
            getBinding().subtitleText.setText(label);
        } else {
            getBinding().subtitleText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity it = getActivity();
        if (it != null) {
            // Applied again on every resume, so the status bar takes this screen's toolbar colour
            // each time the screen returns to the foreground.
            ViewUtils.INSTANCE.applyStatusBarColor(it.getWindow(), R.color.tool_bar_color);
        }

        //Updated asset label
        UserAccount userAccount = getUserAccountManager().getCurrentAccount();
        if (userAccount != null) {
            Asset asset = userAccount.getAsset();
            if (asset != null) {
                getAssetData().setAssetData(asset.getMake(), asset.getModel(), asset.getYear(), asset.getColor());
            }
        }
        updateAssetLabel(getAssetData().getAssetData());
        // Order: asset label, then biometric views, then theme row. The theme row step may return
        // early, but the first two have already run by then.
        updateAccountViews();

        // Update theme row when fragment resumes
        updateThemeRow();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The page is tracked on every start, and onHiddenChanged tracks the same page again each
        // time the fragment is unhidden.
        AnalyticsManager.Companion.getInstance()
                .trackPage("SCREEN_ACCOUNT");
    }

    private void updateAccountViews() {
        Context context = getContext();
        // With no context, the footer and divider keep their previous visibility, but the switch
        // below is still synced.
        if (context != null) {

            UserAccount userAccount = getUserAccountManager().getCurrentAccount();

            // The footer and the top divider follow the same rule: visible only when the device
            // supports biometrics and the current account exists and is primary. For example, a
            // secondary account on a device with biometrics hides both.
            getBinding().footerLayout.setVisibility
                    (CommonUtils.isBiometricAvailable(context)
                            && userAccount != null && userAccount.isPrimaryAccount()
                            ? View.VISIBLE
                            : View.GONE);

            getBinding().dividerTop.setVisibility
                    (CommonUtils.isBiometricAvailable(context)
                            && userAccount != null && userAccount.isPrimaryAccount()
                            ? View.VISIBLE
                            : View.GONE);
        }
        // On the first call the checked state is set before any listener exists, so loading the
        // stored value neither writes it back nor tracks an event.
        getBinding().enableSwitch.setChecked(getPreference().isBiometricAuthEnabled());
        // Each call replaces the earlier listener. Every toggle writes the preference at once and
        // tracks an enabled or disabled event.
        getBinding().enableSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            getPreference().setBiometricAuthEnabled(isChecked);
            if (isChecked) {
                AnalyticsManager.Companion.getInstance().trackEvent
                        ("SETTING_SCREEN_BIOMETRIC_ENABLED");
            } else {
                AnalyticsManager.Companion.getInstance().trackEvent
                        ("SETTING_SCREEN_BIOMETRIC_DISABLED");
            }
        });
    }

    // Theme row methods
    private void updateThemeRow() {
        // Leave the theme row untouched in a biometric session without a login
        if (!getPreferences().getBooleanOrDefault
                ("is_logged_in", false)
                && getPreferences().getBooleanOrDefault
                ("is_biometric_session", false)) {
            // Example: is_logged_in false with is_biometric_session true returns here; every other
            // combination falls through. Missing keys read as false, so an empty store also falls
            // through.
            return;
        }

        // Show/hide theme row based on app config
        if (AppConfig.INSTANCE.isDarkThemeModeEnabled()) {
            // The label is computed again on each call, so a theme chosen in ThemeActivity shows
            // once this fragment resumes.
            getBinding().contentLayout.setVisibility(View.VISIBLE);
            getBinding().dividerBottom.setVisibility(View.VISIBLE);

            // Set theme label
            getBinding().secondLabel.setText(getThemeLabel());

            // Set click listener for theme row
            getBinding().contentLayout.setOnClickListener(view -> {
                Intent intent = new Intent(getContext(), ThemeActivity.class);
                Context context = getActivity();
                // The launch is skipped when the fragment is no longer attached to an activity.
                if (context != null) {
                    context.startActivity(intent);
                }
            });
        } else {
            getBinding().contentLayout.setVisibility(View.GONE);
            getBinding().dividerBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the stored themePrefs value to a label. A missing value reads as the mode the app
     * applies by default; an unrecognised one, such as MODE_NIGHT_AUTO_BATTERY, reads as light.
     */
    private String getThemeLabel() {
        int themeMode = getPreferences().getIntOrDefault
                ("themePrefs", IntentUtils.INSTANCE.getDefaultNightMode());
        switch (themeMode) {
            case AppCompatDelegate.MODE_NIGHT_NO:
                return getResources().getString(R.string.lbl_light);
            case AppCompatDelegate.MODE_NIGHT_YES:
                return getResources().getString(R.string.lbl_dark);
            case AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM:
                return getResources().getString(R.string.lbl_system_default);
            default:
                return getResources().getString(R.string.lbl_light);
        }
    }

    // Lets ShowPartialSalesRef reach the private dialog method
    public static void invokeShowPartialSalesDialog(AccountFragment fragment) {
        fragment.showPartialSalesDialog();
    }

    /**
     * Shown through the child fragment manager, so the dialog belongs to this fragment; the tag
     * names it within that manager.
     */
    private void showPartialSalesDialog() {
        SalesCardDialogFragment dialog = SalesCardDialogFragment.Companion.create();
        dialog.show(getChildFragmentManager(), "PartialSalesDialog");
    }

    private void confirmLogout() {
        // The listener runs for either button but acts only on BUTTON_POSITIVE, so cancel just
        // closes the dialog.
        dialogHelper.showDialogWithTwoButtons(getContext(),
                0,
                R.string.sure_logout_message,
                R.string.confirm,
                R.string.cancel, (dialogInterface, i) -> {
                    if (i == DialogInterface.BUTTON_POSITIVE) {
                        FragmentActivity it = getActivity();
                        // The host must be a BaseConsumerActivity, because widget updates are
                        // broadcast through it after either logout path; any other host throws
                        // ClassCastException.
                        if (it != null) {
                            FragmentActivity activity = it;
                            // If biometrics are available and enabled, the account is cleared in
                            // both this fragment and the account manager before logout runs with
                            // 0. Otherwise logout runs with 1, and no local account state is
                            // cleared here.
                            if (CommonUtils.isBiometricAvailable(it) && getPreferences().isBiometricAuthEnabled()) {
                                AnalyticsManager.Companion.getInstance()
                                        .trackEvent("LOGOUT_SESSION_SUCCESS");
                                AccountFragment.this.setUserAccount(null);
                                getUserAccountManager().replaceCurrentAccount(null);
                                CommonUtils.logout(activity, 0);
                            } else {
                                AnalyticsManager.Companion.getInstance()
                                        .trackEvent("LOGOUT_CLEAN_SUCCESS");
                                CommonUtils.logout(activity, 1);
                            }
                            ((BaseConsumerActivity) activity).sendWidgetUpdateBroadcasts();
                        }
                    }
                });
    }

}
