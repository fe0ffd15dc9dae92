/*
 * Screen that hosts the vehicle recovery fragment under a toolbar and an optional alert banner.
 * onCreate inflates the data-binding layout first, because the toolbar setup and banner code read
 * views from that binding. Whether the user account has a wire-free device decides the toolbar
 * title, whether a back arrow appears, whether the account menu is shown and whether the banner
 * can appear. The menu items open the account screen or the asset location screen; the map screen
 * receives the first asset the fragment holds. Back presses, the toolbar arrow and the home item
 * all end this activity.
 */
package com.android.consumerapp.vehicleRecovery.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import app.analytics.AnalyticsManager;
import app.config.AppConfig;
import app.databinding.AbstractAlertBannerBinding;
import app.databinding.AlertToolbarBinding;
import app.util.ViewUtils;

import com.android.consumerapp.account.view.WFAccountActivity;
import com.android.consumerapp.assetlocation.AssetLocationActivity;
import com.android.consumerapp.core.model.Asset;
import com.android.consumerapp.core.model.AssetsCollection;
import com.android.consumerapp.core.model.user.UserAccount;
import com.spireon.kahu.R;

import java.util.Objects;

public final class VehicleRecoveryActivity extends VehicleRecoveryBaseActivity {

    /**
     * Set in initFragment; openAssetLocation reads assets from it.
     */
    private VehicleRecoveryFragment fragment;
    /**
     * Cached in onCreate and read by onCreateOptionsMenu to decide whether the account menu is
     * inflated.
     */
    private boolean hasWireFreeDevice;
    private AlertToolbarBinding binding;

    /**
     * Created enabled, so once registered in onCreate every back press is consumed here and
     * finishes the activity.
     */
    private final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            closeScreen();
        }
    };

    /**
     * Replaces whatever is in fragmentContainer with a new fragment. The activity keeps a
     * reference so menu actions can later read the fragment's assets.
     */
    private void initFragment() {
        fragment = VehicleRecoveryFragment.Companion.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Objects.requireNonNull(fragment);
        transaction.replace(R.id.fragmentContainer, fragment);
        transaction.commit();
    }

    /**
     * Only turns the banner on, and only when the account has a wire-free device and AppConfig
     * reports premium as active. It never hides the banner, so it relies on the layout's initial
     * visibility otherwise.
     */
    private void showStolenVehicleStatus() {
        boolean z;
        UserAccount userAccount = getUserAccount();
        if (userAccount != null && userAccount.hasWireFreeDevice()) {
            z = true;
        } else {
            z = false;
        }
        if (z && AppConfig.INSTANCE.isPremiumActive()) {
            setWireFreeBannerVisible(true);
        }
    }

    private void closeScreen() {
        finish();
    }

    /**
     * Builds the action bar from the bound toolbar. Wire-free accounts get the LoJack title and no
     * up arrow. Other accounts get the plain title, a back icon and a navigation click that closes
     * the screen. Every binding and action bar access checks for null, so a missing toolbar skips
     * that step without throwing.
     */
    final void setupToolbar() {
        AlertToolbarBinding alertToolbarBinding = binding;
        Toolbar toolbar = alertToolbarBinding != null ? alertToolbarBinding.toolbar : null;
        setSupportActionBar(toolbar);
        boolean z;
        UserAccount userAccount = getUserAccount();
        if (userAccount != null && userAccount.hasWireFreeDevice()) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setTitle(getString(R.string.lojack_vehicle_recovery));
            }
            androidx.appcompat.app.ActionBar supportActionBar2 = getSupportActionBar();
            if (supportActionBar2 != null) {
                supportActionBar2.setDisplayHomeAsUpEnabled(false);
            }
        } else {
            androidx.appcompat.app.ActionBar supportActionBar3 = getSupportActionBar();
            if (supportActionBar3 != null) {
                supportActionBar3.setTitle(getString(R.string.vehicle_recovery));
            }
            AlertToolbarBinding alertToolbarBinding2 = binding;
            if (alertToolbarBinding2 != null) {
                Toolbar toolbar2 = alertToolbarBinding2.toolbar;
                if (toolbar2 != null) {
                    toolbar2.setNavigationIcon(R.drawable.ic_arrow_back);
                }
            }
            AlertToolbarBinding alertToolbarBinding3 = binding;
            if (alertToolbarBinding3 != null) {
                Toolbar toolbar3 = alertToolbarBinding3.toolbar;
                if (toolbar3 != null) {
                    toolbar3.setNavigationOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            VehicleRecoveryActivity.onNavigationClick(VehicleRecoveryActivity.this, view);
                        }
                    });
                }
            }
        }
    }

    /**
     * Static bridge used by the toolbar click listener; the view argument is ignored.
     */
    private static final void onNavigationClick(VehicleRecoveryActivity vehicleRecoveryActivity, View view) {
        vehicleRecoveryActivity.closeScreen();
    }

    private void openAccount() {
        startActivity(new Intent(this, WFAccountActivity.class));
    }

    /**
     * Puts the first asset of the fragment's collection into the "asset" extra when that
     * collection exists and is non-empty; otherwise it starts the map screen without the extra.
     */
    private void openAssetLocation() {
        Intent intent = new Intent(this, AssetLocationActivity.class);
        VehicleRecoveryFragment vehicleRecoveryFragment = fragment;
        if (vehicleRecoveryFragment != null) {
            AssetsCollection assetsCollection = vehicleRecoveryFragment.getAssetsCollection();
            if (assetsCollection != null && !assetsCollection.getContent().isEmpty()) {
                Asset asset = assetsCollection.getContent().get(0);
                intent.putExtra("asset", asset);
            }
        }
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run before setupToolbar and showStolenVehicleStatus, which both read views through
        // this binding.
        binding = (AlertToolbarBinding) DataBindingUtil.setContentView(this, R.layout.activity_vehicle_recovery);
        setupToolbar();
        showStolenVehicleStatus();
        initFragment();
        // The wire-free flag is stored after the fragment is added, but before the options menu is
        // first built.
        UserAccount userAccount = getUserAccount();
        boolean z = false;
        if (userAccount != null && userAccount.hasWireFreeDevice()) {
            z = true;
        }
        this.hasWireFreeDevice = z;
        // Ties the callback to this activity's lifecycle, so it is removed when the activity is
        // destroyed.
        getOnBackPressedDispatcher().addCallback(this, this.backPressedCallback);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clears existing items so returning here never duplicates menu entries. Returning false
        // for accounts without a wire-free device means no menu is shown.
        if (menu != null) {
            menu.clear();
        }
        if (this.hasWireFreeDevice) {
            getMenuInflater().inflate(R.menu.wf_account_menu, menu);
            return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Every branch falls through to super, so unmatched ids and handled ones alike get the
        // base handling and its return value.
        if (itemId == android.R.id.home) {
            finish();
        } else if (itemId == R.id.actionAccount) {
            openAccount();
        } else if (itemId == R.id.actionMaps) {
            openAssetLocation();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ViewUtils viewHelper = ViewUtils.INSTANCE;
        Window window = getWindow();
        // Reapplied on every resume, so the status bar color is restored after returning from
        // another screen.
        viewHelper.applyStatusBarColor(window, R.color.tool_bar_color);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Logs the page view each time the activity becomes visible, including on returns from
        // screens this activity opened.
        AnalyticsManager.Companion.getInstance().trackPage("SCREEN_STOLEN_VEHICLE_RECOVERY");
    }

    /**
     * true makes the banner container visible (0) and writes the pending invite code into tvAppBanner.
     * false only hides the banner container (8) and leaves the text unchanged.
     */
    public final void setWireFreeBannerVisible(boolean z) {
        AbstractAlertBannerBinding bannerBinding;
        AbstractAlertBannerBinding bannerBinding2;
        View view = null;
        if (z) {
            AlertToolbarBinding alertToolbarBinding = binding;
            // Both lookups go through the nullable binding and alertBanner; a missing piece leaves
            // the view null and skips that update.
            View view2 = (alertToolbarBinding == null || (bannerBinding2 = alertToolbarBinding.alertBanner) == null) ? null : bannerBinding2.bannerContainer;
            if (view2 != null) {
                view2.setVisibility(0);
            }
            AlertToolbarBinding alertToolbarBinding2 = binding;
            if (alertToolbarBinding2 != null && (bannerBinding = alertToolbarBinding2.alertBanner) != null) {
                view = bannerBinding.tvAppBanner;
            }
            TextView textView3 = (TextView) view;
            if (textView3 != null) {
                textView3.setText(AppConfig.INSTANCE.getPendingInviteCode());
            }
            return;
        }
        AlertToolbarBinding alertToolbarBinding3 = binding;
        if (alertToolbarBinding3 != null) {
            AbstractAlertBannerBinding bannerBinding4 = alertToolbarBinding3.alertBanner;
            view = bannerBinding4 != null ? bannerBinding4.bannerContainer : null;
        }
        if (view != null) {
            view.setVisibility(8);
        }
    }
}
