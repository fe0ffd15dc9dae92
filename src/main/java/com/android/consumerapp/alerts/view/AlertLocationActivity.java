/*
 * Shows one alert on a map screen. onCreate inflates the layout and sets up the toolbar, then
 * decodes the alert JSON from the launching intent to fill five text rows, the action-bar title
 * and a map marker. The map lives in an AlertLocationFragment found by id, which receives the
 * position and an icon chosen from the alert code. The options menu switches that fragment between
 * map types 1 and 4 and swaps the toolbar overflow icon to match. The starting icon follows the
 * stored "map_type" preference.
 */
package com.android.consumerapp.alerts.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import app.analytics.AnalyticsManager;
import app.cache.PrefsStore;
import app.databinding.ToolbarContainerBinding;
import app.util.DateUtils;
import app.util.ViewUtils;

import com.android.consumerapp.alerts.model.Alert;
import com.android.consumerapp.core.model.Asset;
import com.android.consumerapp.core.model.AssetData;
import com.android.consumerapp.core.model.user.UserAccount;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.spireon.kahu.R;

public final class AlertLocationActivity extends AlertLocationActivityBase {

    /**
     * Set through AlertLocationActivityFieldInjector, and stays null until the base class has run
     * injection.
     */
    public PrefsStore preference;


    /**
     * Reused holder that turns the current account's asset make, model, year and color into the
     * text of the third row.
     */
    private final AssetData assetData = new AssetData();

    /**
     * Looked up only once an alert has been decoded. While it is null, the satellite and normal
     * menu items do nothing and the menu reports map type 1.
     */
    private AlertLocationFragment alertFragment;

    private ToolbarContainerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate dispatches the context-available listeners, and that is where the base
        // class injects preference. It must run before setupToolbar reads that field without a
        // null check.
        super.onCreate(savedInstanceState);
        AnalyticsManager.Companion.getInstance()
                .trackPage("SCREEN_ALERT_DETAILS");
        binding =
                DataBindingUtil.setContentView(this, R.layout.activity_alert_location);

        // The toolbar has to be installed as the action bar before showAlertDetails, so that
        // getSupportActionBar returns it when the alert title is set.
        setupToolbar();

        showAlertDetails();
    }
    /**
     * Reads the alert as JSON from the "alert_object" string extra and fills the detail rows. It
     * does nothing if the intent has no extras or decoding yields null. A missing title, address
     * or time falls back to info_empty_value, while an empty extra value leaves the fourth row as
     * the layout had it.
     */
    private void showAlertDetails() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            String alertStr = getIntent().getStringExtra("alert_object");
            // Gson returns null for a null or empty JSON string, and the check below then turns
            // the whole method into a no-op.
            final Alert alert = new Gson().fromJson(alertStr, Alert.class);
            if (alert != null) {
                binding.include.secondText.setText(
                        !TextUtils.isEmpty(alert.getAlertTitle()) ?
                                alert.getAlertTitle() : getString(R.string.info_empty_value));
                binding.include.firstText.setText(
                        !TextUtils.isEmpty(alert.getAddress()) ?
                                alert.getAddress() : getString(R.string.info_empty_value));

                // A missing account or asset passes null for all four parts instead of skipping
                // the call, so the third row is still set.
                UserAccount account = getUserAccountManager().getCurrentAccount();
                Asset asset = account != null ? account.getAsset() : null;
                assetData.setAssetData(asset != null ? asset.getMake() : null,
                        asset != null ? asset.getModel() : null,
                        asset != null ? asset.getYear() : null,
                        asset != null ? asset.getColor() : null);
                binding.include.thirdText.setText(assetData.getAssetData());


                if (!TextUtils.isEmpty(alert.getExtraDataVal())) {
                    binding.include.fourthText.setText(alert.getExtraDataVal());
                }

                // Builds "date, time" from the same timestamp: a date D and time T give "D, T", a
                // single present part is used alone without the comma, and if both are empty the
                // row shows info_empty_value.
                StringBuilder dateTime = new StringBuilder();
                String date = DateUtils.INSTANCE.formatMonthDayOrdinal(alert.getTimestamp());
                String time = DateUtils.formatTime12h(alert.getTimestamp());
                if (!TextUtils.isEmpty(date)) {
                    dateTime.append(date);
                }
                if (!TextUtils.isEmpty(time)) {
                    // The separator is added only when a date was already appended, so a time
                    // alone never starts with a comma.
                    dateTime.append(!TextUtils.isEmpty(dateTime) ? ", " + time : time);
                }
                if (TextUtils.isEmpty(dateTime.toString().trim())) {
                    dateTime.append(getString(R.string.info_empty_value));
                }
                // timestamp_prefix is a format string that receives the assembled date and time
                // text as its argument.
                binding.include.fifthText.setText(getString(R.string.timestamp_prefix, dateTime));

                if (getSupportActionBar() != null) {
                    ActionBar actionBar = getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.setTitle(alert.getAlertTitle());
                    }
                }

                // Starts as the geofence-enter icon, so a null or unlisted code gets the same
                // marker as GEO_ENTER.
                int icon = R.drawable.ic_geofence_enter_alert;
                String code = alert.getAlertCode();
                if (code != null) {
                    switch (code) {
                        case "GEO_ENTER":
                            icon = R.drawable.ic_geofence_enter_alert;
                            break;
                        case "GEO_EXIT":
                            icon = R.drawable.ic_geofence_exit_alert;
                            break;
                        case "SPEED":
                            icon = R.drawable.ic_speed_alert;
                            break;
                        case "EXT_PWR_LOW":
                            icon = R.drawable.ic_low_battery_alert;
                            break;
                    }
                }

                // Looked up by id in the inflated layout. A null result only skips drawing the
                // marker, and the text rows are still filled.
                alertFragment =
                        (AlertLocationFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_map);
                // A marker needs both coordinates. An alert without a full location shows its text
                // rows but no marker.
                if (alert.getLocation() != null && alert.getLocation() != null
                        && alert.getLocation().getLat() != null
                        && alert.getLocation().getLng() != null) {
                    final LatLng alertPosition =
                            new LatLng(alert.getLocation().getLat().doubleValue(),
                                    alert.getLocation().getLng().doubleValue());
                    if (alertFragment != null) {
                        alertFragment.showAlert(alertPosition, icon);
                    }
                }
            }
        }
    }

    /**
     * Enables the up arrow and picks the overflow icon from the stored "map_type". A value of 1,
     * which is also the default when nothing is stored, shows the map icon; any other value shows
     * the satellite icon.
     */
    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (binding.toolbar.getOverflowIcon() != null) {
            if (getPreference().getIntOrDefault("map_type", 1) == 1) {
                binding.toolbar.setOverflowIcon(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.ic_menu_map, null));
            } else {
                binding.toolbar.setOverflowIcon(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.ic_menu_satellite, null));
            }
        }
    }

    /**
     * Read in setupToolbar, and returns null until injection has run.
     */
    public final PrefsStore getPreference() {
        return preference;
    }

    /**
     * Clears and reinflates the menu on each call. It forces optional item icons visible through
     * MenuBuilder, a restricted API, which is why the lint warning is suppressed.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }
        getMenuInflater().inflate(R.menu.menu_spvehicle_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home acts as back. Satellite sets map type 4 and normal sets 1 on the fragment, and each
        // updates the overflow icon, but only when the fragment was found.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_satellite:
                if (alertFragment != null) {
                    alertFragment.setMapType(4);
                    binding.toolbar.setOverflowIcon(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.ic_menu_satellite, null));
                }
                break;
            case R.id.action_normal:
                if (alertFragment != null) {
                    alertFragment.setMapType(1);
                    binding.toolbar.setOverflowIcon(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.ic_menu_map, null));
                }
                break;
        }
        // Every branch falls through to the superclass, and its result is what this method
        // returns.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Marks the current map type in the menu, using 1 when there is no fragment, which matches
        // the preference default in setupToolbar.
        ViewUtils.INSTANCE.updateMapTypeMenu(menu,
                alertFragment != null ? alertFragment.getMapType() : 1, this);
        return super.onPrepareOptionsMenu(menu);
    }

}
