/*
 * Shows and edits the user's alert settings: four alert switches, a radio group choosing between
 * push and push-and-email, and a speed seek bar. onCreate observes five LiveData streams of
 * AlertSettingViewModel through function-reference adapters, sets up the seek bar and starts a
 * fetch. The fetch result fills the switches, mirrors each value into the user account manager and
 * marks the speed as synced. Pressing back runs saveSettings, which records every switch as a
 * preference change and sends a speed update if the slider moved. The activity then closes with a
 * result once the view model reports nothing pending. One progress dialog spans each round trip
 * and is dismissed on success, on failure or in onStop.
 */
package com.android.consumerapp.alertSettings.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelLazy;

import app.analytics.AnalyticsManager;
import app.cache.PrefsStore;
import app.config.AppConfig;
import app.databinding.SettingsBinding;
import com.android.consumerapp.core.extensions.LiveDataObserver;
import com.android.consumerapp.core.exception.Failure;
import com.android.consumerapp.alertSettings.helper.AlertSettingFailure;
import settings.SettingsManager;
import app.alerts.ui.AlertDialogFragment;
import app.util.RatingPrompt;
import app.util.ViewUtils;

import com.android.consumerapp.alertSettings.model.DataModel;
import com.android.consumerapp.alertSettings.model.Preference;
import com.android.consumerapp.alertSettings.model.PreferencesCollection;
import com.android.consumerapp.alertSettings.model.SpeedPreference;
import com.android.consumerapp.alertSettings.viewmodel.AlertSettingViewModel;
import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.core.model.user.UserPreferences;
import com.google.android.material.snackbar.Snackbar;
import com.spireon.kahu.R;

import kotlin.text.StringsKt;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * The activity is handed to the binding as its checked listener only after a fetch succeeds, or
 * after a failure with apiId 0.
 */
public final class AlertsSettingActivity extends AlertsSettingActivityBase
        implements CompoundButton.OnCheckedChangeListener {

    /**
     * A single dialog instance is shared by the fetch, save and speed-update paths. Several
     * callbacks call showProgress and dismissProgress on it.
     */
    private final AlertDialogFragment loadingIndicator = new AlertDialogFragment();
    /**
     * Resolved on the first getViewModel call. The store, factory and extras all come from this
     * activity, and no custom extras producer is given.
     */
    private final Lazy viewModel$delegate = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(AlertSettingViewModel.class), new AlertsSettingActivity$ViewModelStoreProvider(this),
            new AlertsSettingActivity$DefaultViewModelFactoryProvider(this),
            new AlertsSettingActivity$CreationExtrasProvider(null, this));

    /**
     * Read directly in onBackPressed without a null check. getAppRater is the checked accessor.
     */
    public RatingPrompt appRater;

    /**
     * Written to by saveSettings when changes are queued. getPreferenceStore throws while this
     * field is null.
     */
    public PrefsStore preferences;
    /**
     * Read through getSettingsManager, which throws while this field is null.
     */
    public SettingsManager settingsManager;

    /**
     * Assigned in onCreate. Every handler below dereferences it.
     */
    private SettingsBinding binding;
    /**
     * True until the first back press, which saves unless the rating prompt is shown. Later
     * presses take the settingsLoaded branch.
     */
    private boolean firstBackPress = true;
    /**
     * True only when the last fetch left all four switches off. onCheckedChanged then selects the
     * push radio on the first toggle.
     */
    private boolean pushNotificationsEnabled;
    /**
     * Set only by a failure with apiId 0. It lets later back presses finish without saving again.
     */
    private boolean settingsLoaded;
    private Snackbar snackbar;
    /**
     * Becomes true once a fetch delivers a "speed" entry. saveSettings sends it to the view model
     * as 1 or 0.
     */
    private boolean speedSynced;
    /**
     * Makes the all-off default radio selection in onCheckedChanged happen at most once.
     */
    private boolean firstCheckChange = true;


    /**
     * Returns RESULT_OK with a "result" extra of true. The plain finish() paths leave the default
     * result instead.
     */
    private final void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("result", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Shows the error for a failed view model command. Network failures get the network message
     * and all others the general one, and apiId picks the extra clean-up. A null failure does
     * nothing at all.
     */
    private final void handleFailure(AlertSettingFailure failure) {
        if(failure != null) {
            int messageResId = (failure.getFailure() instanceof Failure.NetworkFailure)
                    ? R.string.network_error_message
                    : R.string.error_message_general;
            switch (failure.getApiId()) {
                // Reveals the options so the user can still edit them, attaches the checked
                // listener, and sets settingsLoaded so a later back press finishes directly.
                case 0:
                    loadingIndicator.dismissProgress();
                    binding.setCheckedListener(this);
                    binding.optionsLayout.setVisibility(View.VISIBLE);
                    binding.setDarkMode(false);
                    settingsLoaded = true;
                    break;

                case 1:
                    loadingIndicator.dismissProgress();
                    break;

                case 2:
                    // Dismisses the dialog only when no other change is still pending, so an
                    // in-flight save keeps it up.
                    if (getViewModel().isPendingEmpty()) {
                        loadingIndicator.dismissProgress();
                    }

                    // Reset the seek bar to the stored speed
                    final UserAccount account = getUserAccountManager().getCurrentAccount();
                    if (account != null) {
                        final UserPreferences preferences = account.getPreferences();
                        if (preferences != null) {
                            // A stored speed of 0 or less falls back to getMaxSpeedMph(). For
                            // example, a stored 0 moves the slider to the configured maximum,
                            // while a stored 65 restores 65.
                            int speed = preferences.getSpeed() > 0
                                    ? preferences.getSpeed()
                                    : AppConfig.INSTANCE.getMaxSpeedMph();
                            binding.seekBar.setProgress(speed);
                        }
                    }
                    break;
            }

            // Present the snackbar
            final ViewUtils viewHelper = ViewUtils.INSTANCE;
            final View root = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            // Runs for every non-null failure, including apiIds other than 0, 1 and 2, which get
            // no other handling.
            viewHelper.showSnackbar(root, messageResId);
        }
    }

    /**
     * Any non-null result, true or false, counts as a reply. Only the reply that arrives when
     * nothing is pending dismisses the dialog and closes the screen.
     */
    private final void handlePreferenceResponse(Boolean success) {
        if (success != null) {
            if (getViewModel().isPendingEmpty()) {
                loadingIndicator.dismissProgress();
                finishWithResult();
            }
        }
    }

    /**
     * Builds a long-duration snackbar, applies the app styling and keeps it in the snackbar field.
     */
    private final void showSettingsUpdatedSnackbar() {
        Snackbar settingsSnackbar = Snackbar.make(binding.getRoot(), R.string.settings_updated, Snackbar.LENGTH_LONG);
        Intrinsics.checkNotNullExpressionValue(settingsSnackbar, "make(binding.root, R.str…ed, Snackbar.LENGTH_LONG)");
        snackbar = settingsSnackbar;
        ViewUtils.INSTANCE.styleSnackbar(this, settingsSnackbar);
    }

    private final void saveSettings() {
        // Handle change in low battery alert settings
        getViewModel().recordPreferenceChange(
                0,
                0,
                binding.switchTwo.isChecked(),
                new AlertsSettingActivity$SendAnalyticsRef1(this)
        );
        getViewModel().recordPreferenceChange(0,
                1,
                binding.switchTwo.isChecked() && binding.radioOne.isChecked(),
                new AlertsSettingActivity$SendAnalyticsRef2(this)
        );

        // Handle change in geo fence alert settings
        getViewModel().recordPreferenceChange(
                1,
                0,
                binding.switchOne.isChecked(),
                new AlertsSettingActivity$SendAnalyticsRef3(this)
        );
        getViewModel().recordPreferenceChange(
                1,
                1,
                binding.switchOne.isChecked() && binding.radioOne.isChecked(),
                new AlertsSettingActivity$SendAnalyticsRef4(this)
        );

        // Handle change in service alert settings
        getViewModel().recordPreferenceChange(
                3,
                0,
                binding.switchThree.isChecked(),
                new AlertsSettingActivity$SendAnalyticsRef5(this)
        );
        getViewModel().recordPreferenceChange(
                3,
                1,
                binding.switchThree.isChecked() && binding.radioOne.isChecked(),
                new AlertsSettingActivity$SendAnalyticsRef6(this)
        );

        // Handle change in speed alert settings
        getViewModel().recordPreferenceChange(
                2,
                0,
                binding.switchFour.isChecked(),
                new AlertsSettingActivity$SendAnalyticsRef7(this)
        );
        getViewModel().recordPreferenceChange(
                2,
                1,
                binding.switchFour.isChecked() && binding.radioOne.isChecked(),
                new AlertsSettingActivity$SendAnalyticsRef8(this)
        );

        // Determine if there is a change in speed settings
        int maxSpeed = 0;

        int speed = binding.seekBar.getProgress();
        final UserAccount account = getUserAccountManager().getCurrentAccount();
        if (account != null) {
            final UserPreferences userPreferences = account.getPreferences();
            if (userPreferences != null) {
                maxSpeed = userPreferences.getSpeed();
            }
        }

        boolean speedChanged = false;
        if (maxSpeed != speed) {
            // A disabled seek bar never triggers a speed update, whatever its position.
            if (binding.seekBar.isEnabled()) {
                speedChanged = true;
            }
        }

        if (speedChanged) {
            loadingIndicator.showProgress(this, getString(R.string.updating_speed_threshold));
            // The view model receives the new value before the request is built. Both the call
            // here and the SpeedPreference use the same progress value, so a progress of 70 sends
            // "70".
            getViewModel().setSpeed(speed);

            String speedString = String.valueOf(binding.seekBar.getProgress());

            SpeedPreference sp = new SpeedPreference("speed", speedString, "consumerMobile.SkyLink");
            // Sends 1 when a previous fetch returned a speed entry and 0 otherwise.
            getViewModel().updateSpeedPreference(sp, speedSynced ? 1 : 0);

        }

        // savePendingChanges is called on every save, because it is the left operand. The screen
        // closes with no result only when nothing was queued and the speed is unchanged. Otherwise
        // it closes later, from handlePreferenceResponse or updateSpeedResponse.
        if (!getViewModel().savePendingChanges() && !speedChanged) {
            finish();
        } else {
            // When the speed also changed, this second showProgress call replaces the speed
            // message with the settings message.
            loadingIndicator.showProgress(this, getString(R.string.updating_settings));
            preferences.putBoolean("settings_updated_for_alert", true);
            preferences.putBoolean("settings_updated_for_alert_home", true);
        }
    }

    /**
     * Picks the analytics event from the key's case-sensitive prefix and from the matching
     * switch's current state, not from the preference's own value. For example,
     * "GeofenceAlert.email" with switchOne off sends ALERT_GEOFENCE_OFF.
     */
    private final void sendAnalyticsData(Preference preference) {

        String eventName = "";
        SettingsBinding switchToUse = binding;

        // Determine which alert type event to send
        if (StringsKt.startsWith(preference.getKey(), "LowBatteryAlert", false)) {

            if (switchToUse.switchTwo.isChecked()) {
                eventName = "ALERT_LOW_BATTERY_ON";
            } else {
                eventName = "ALERT_LOW_BATTERY_OFF";
            }
        } else if (StringsKt.startsWith(preference.getKey(), "GeofenceAlert", false)) {

            if (switchToUse.switchOne.isChecked()) {
                eventName = "ALERT_GEOFENCE_ON";
            } else {
                eventName = "ALERT_GEOFENCE_OFF";
            }

        } else if (StringsKt.startsWith(preference.getKey(), "ServiceAlerts", false)) {

            if (switchToUse.switchThree.isChecked()) {
                eventName = "ALERT_SERVICE_ON";
            } else {
                eventName = "ALERT_SERVICE_OFF";
            }
        } else if (StringsKt.startsWith(preference.getKey(), "SpeedAlert", false)) {

            if (switchToUse.switchFour.isChecked()) {
                eventName = "ALERT_SPEED_ON";
            } else {
                eventName = "ALERT_SPEED_OFF";
            }
        }

        // A key with none of the four prefixes leaves the name empty, and nothing is tracked.
        if (!TextUtils.isEmpty(eventName)) {
            AnalyticsManager.Companion.getInstance().trackEvent(eventName);
        }
    }

    /**
     * Attaches the snapping listener, swaps in a custom thumb when ViewUtils reports no support,
     * and positions the slider before setting its maximum.
     */
    private final void setupSeekBar() {
        // Set seek bar UI
        SeekBar seekBarView = binding.seekBar;

        seekBarView.setOnSeekBarChangeListener(seekBarListener);
        if (!ViewUtils.INSTANCE.isSupported()) {
            SeekBar seekBar2 = binding.seekBar;
            seekBar2.setThumb(ContextCompat.getDrawable(this, R.drawable.seekbar_thumb));
        }

        // Set seek bar position
        UserAccount account = getUserAccountManager().getCurrentAccount();
        UserPreferences userPreferences = account != null ? account.getPreferences() : null;

        if (userPreferences != null) {
            account = getUserAccountManager().getCurrentAccount();
            // Reads the current account again. This gives the same preferences as above unless the
            // account changed in between.
            int speed = account != null && (userPreferences = account.getPreferences()) != null
                    ? userPreferences.getSpeed() : 0;

            // Speeds below getLocationIntervalMinutes() are raised to it. A stored 0 therefore
            // starts at that floor.
            if (speed < AppConfig.INSTANCE.getLocationIntervalMinutes()) {
                speed = AppConfig.INSTANCE.getLocationIntervalMinutes();
            }
            binding.seekBar.setProgress(speed);
        } else {
            SeekBar seekBar = binding.seekBar;
            int defaultSpeed = AppConfig.INSTANCE.getMaxSpeedMph();
            if (defaultSpeed < AppConfig.INSTANCE.getLocationIntervalMinutes()) {
                defaultSpeed = AppConfig.INSTANCE.getLocationIntervalMinutes();
            }
            seekBar.setProgress(defaultSpeed);
        }

        // Set seek bar maximum
        binding.seekBar.setMax(AppConfig.INSTANCE.getGeofenceRadiusMeters());
    }

    /**
     * The speed-set result is observed but ignored. Closing the screen after a speed change is
     * left to updateSpeedResponse.
     */
    private final void storeSpeedPref(Boolean result) {
        // Nothing to do for the speed set result
    }

    /**
     * Runs when the view model posts the speed update. It stores the current slider value in the
     * account and closes the screen if nothing else is pending.
     */
    private final void updateSpeedResponse(SpeedPreference preference) {

        final UserAccount account = getUserAccountManager().getCurrentAccount();
        if (account != null) {
            UserPreferences preferences = account.getPreferences();


            if (preferences != null) {
                preferences.setSpeed(binding.seekBar.getProgress());
                getUserAccountManager().saveAccount(account);
            }

        }
        if (getViewModel().isPendingEmpty()) {
            loadingIndicator.dismissProgress();
            finishWithResult();
        }
    }

    /**
     * Applies a fetched collection. Each entry's trimmed key selects a switch and an alert
     * preference, and the "speed" entry updates the stored speed and re-runs setupSeekBar.
     */
    private final void updateUIAfterPreferenceFetchSuccess(PreferencesCollection preferences) {
        UserAccount account;
        UserPreferences userPreferences;

        loadingIndicator.dismissProgress();

        // Update the UI
        if (preferences != null) {
            Iterable<DataModel> preferencesList = preferences.getContent();
            if (preferencesList != null) {
                for (DataModel pref : preferencesList) {
                    final CharSequence key = pref.getKey();
                    int startIndex = 0;
                    // A manual trim on characters with code 32 or less. For " speed\n", startIndex
                    // stops at 1 and endIndex backs off to 5, which yields "speed". An empty key
                    // skips the loop and yields "".
                    int endIndex = key.length() - 1;
                    boolean startFound = false;
                    // Trim leading and trailing whitespace from the key
                    while (startIndex <= endIndex) {
                        boolean isStart = Intrinsics.compare(key.charAt(!startFound ? startIndex : endIndex), 32) <= 0;
                        if (!startFound) {
                            if (!isStart) {
                                startFound = true;
                            } else {
                                startIndex++;
                            }
                        } else {
                            if (!isStart) {
                                break;
                            }
                            endIndex--;
                        }
                    }

                    // Only the trimmed key is matched, but setAlertPreference below receives the
                    // untrimmed key. Keys not listed are skipped. The pushNotification and email
                    // entries of one alert drive the same switch, so whichever comes later in the
                    // list sets it.
                    switch (key.subSequence(startIndex, endIndex + 1).toString()) {
                        case "GeofenceAlert.pushNotification":
                            binding.switchOne.setChecked(pref.isPreferenceEnabled());
                            getUserAccountManager().setAlertPreference(
                                    1,
                                    0,
                                    pref.getKey(),
                                    pref.isPreferenceEnabled()
                            );
                            break;
                        case "GeofenceAlert.email":
                            binding.switchOne.setChecked(pref.isPreferenceEnabled());
                            getUserAccountManager().setAlertPreference(
                                    1,
                                    1,
                                    pref.getKey(),
                                    pref.isPreferenceEnabled()
                            );
                            break;

                        case "ServiceAlerts.pushNotification":
                            binding.switchThree.setChecked(pref.isPreferenceEnabled());
                            getUserAccountManager().setAlertPreference(
                                    3,
                                    0,
                                    pref.getKey(),
                                    pref.isPreferenceEnabled()
                            );
                            break;
                        case "ServiceAlerts.email":
                            binding.switchThree.setChecked(pref.isPreferenceEnabled());
                            getUserAccountManager().setAlertPreference(
                                    3,
                                    1,
                                    pref.getKey(),
                                    pref.isPreferenceEnabled()
                            );
                            break;

                        case "LowBatteryAlert.pushNotification":
                            binding.switchTwo.setChecked(pref.isPreferenceEnabled());
                            getUserAccountManager().setAlertPreference(
                                    0,
                                    0,
                                    pref.getKey(),
                                    pref.isPreferenceEnabled()
                            );
                            break;
                        case "LowBatteryAlert.email":
                            binding.switchTwo.setChecked(pref.isPreferenceEnabled());
                            getUserAccountManager().setAlertPreference(
                                    0,
                                    1,
                                    pref.getKey(),
                                    pref.isPreferenceEnabled()
                            );
                            break;
                        case "SpeedAlert.pushNotification":
                            binding.switchFour.setChecked(pref.isPreferenceEnabled());
                            // Keeps the binding's auto-refresh flag in step with the speed switch,
                            // as onCheckedChanged does.
                            binding.setAutoRefresh(pref.isPreferenceEnabled());
                            getUserAccountManager().setAlertPreference(
                                    2,
                                    0,
                                    pref.getKey(),
                                    pref.isPreferenceEnabled()
                            );
                            break;
                        case "SpeedAlert.email":
                            binding.switchFour.setChecked(pref.isPreferenceEnabled());
                            binding.setAutoRefresh(pref.isPreferenceEnabled());
                            getUserAccountManager().setAlertPreference(
                                    2,
                                    1,
                                    pref.getKey(),
                                    pref.isPreferenceEnabled());
                            break;
                        case "speed":

                            account = getUserAccountManager().getCurrentAccount();
                            if (account != null) {
                                userPreferences = account.getPreferences();
                                if (userPreferences != null) {
                                    // Integer.parseInt throws NumberFormatException if the value
                                    // is not a plain integer, and that exception ends the loop.
                                    userPreferences.setSpeed(Integer.parseInt(pref.getValue()));
                                    getUserAccountManager().saveAccount(account);
                                }

                            }

                            // Re-runs setupSeekBar so the slider shows the value just stored,
                            // after applying the floor.
                            setupSeekBar();
                            // Set even when no account is present, so the next save reports the
                            // speed as synced.
                            speedSynced = true;
                            break;
                    }
                }
            }
        }
        // Runs even for a null collection. The switches are set before the radio state is derived
        // and before the checked listener is handed to the binding.
        binding.setDarkMode(true);
        setChildrenEnabled();
        updateRadioGroup();
        binding.optionsLayout.setVisibility(View.VISIBLE);
        binding.setCheckedListener(this);

        // True only when all four switches are off. For example, any one switch left on after the
        // fetch makes it false.
        pushNotificationsEnabled = !binding.switchTwo.isChecked() && !binding.switchOne.isChecked() && !binding.switchFour.isChecked() && !binding.switchThree.isChecked();
    }

    // Accessors used by the function reference classes
    public static final SettingsBinding access$getBinding$p(AlertsSettingActivity activity) {
        return activity.binding;
    }

    public static final void access$handleFailure(AlertsSettingActivity activity, AlertSettingFailure failure) {
        activity.handleFailure(failure);
    }

    public static final void access$handlePreferenceResponse(AlertsSettingActivity activity, Boolean success) {
        activity.handlePreferenceResponse(success);
    }

    public static final void access$sendAnalyticsData(AlertsSettingActivity activity, Preference preference) {
        activity.sendAnalyticsData(preference);
    }

    public static final void access$storeSpeedPref(AlertsSettingActivity activity, Boolean result) {
        activity.storeSpeedPref(result);
    }

    public static final void access$updateSpeedResponse(AlertsSettingActivity activity, SpeedPreference preference) {
        activity.updateSpeedResponse(preference);
    }

    public static final void access$updateUIAfterPreferenceFetchSuccess(AlertsSettingActivity activity, PreferencesCollection preferences) {
        activity.updateUIAfterPreferenceFetchSuccess(preferences);
    }

    /**
     * isAlertEnabled with 1 is tested before 0, so when both hold, the push-and-email button wins.
     * With neither, the selection is cleared, and with no account the group is left unchanged.
     */
    private final void updateRadioGroup() {
        UserAccount account = getUserAccountManager().getCurrentAccount();
        if (account != null) {
            if (getSettingsManager().isAlertEnabled(account, 1)) {
                binding.radioGroup.check(R.id.rb_push_and_email);
            } else if (getSettingsManager().isAlertEnabled(account, 0)) {
                binding.radioGroup.check(R.id.rb_push_notifications);
            } else {
                binding.radioGroup.clearCheck();
            }
        }
    }

    private final void setChildrenEnabled() {
        // The radio buttons are enabled when the low battery, geofence or speed alert is on
        boolean isEnabled = binding.switchTwo.isChecked()
                || binding.switchOne.isChecked()
                || binding.switchFour.isChecked();

        // Every direct child of the radio group is toggled, so any non-button child added to it is
        // enabled or disabled as well.
        for (int i = 0; i < binding.radioGroup.getChildCount(); i++) {
            View child = binding.radioGroup.getChildAt(i);
            child.setEnabled(isEnabled);
        }
    }

    /**
     * The dialog shown here is dismissed by updateUIAfterPreferenceFetchSuccess, by handleFailure
     * or by onStop.
     */
    private final void fetchSettings() {
        // Fetch the current settings
        loadingIndicator.showProgress(this, getString(R.string.fetching_settings));
        getViewModel().loadPreferenceCollection();
    }

    /**
     * Throws Kotlin's uninitialized-property exception while the field is null. The null return
     * that follows is never reached.
     */
    public final SettingsManager getSettingsManager() {
        SettingsManager settingsManager = this.settingsManager;
        if (settingsManager != null) {
            return settingsManager;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("settingsManager");
            return null;
        }
    }

    /**
     * The first call builds or fetches the view model through ViewModelLazy, and later calls
     * return the same instance.
     */
    public final AlertSettingViewModel getViewModel() {
        return (AlertSettingViewModel) viewModel$delegate.getValue();
    }

    /**
     * super.onBackPressed is never called, so back only closes the screen through finish or
     * finishWithResult. If the rating prompt is shown on the first press, nothing is saved then,
     * and the next press saves unless settingsLoaded is set.
     */
    @Override
    public void onBackPressed() {
        // First press - save the settings unless the rating prompt is shown
        if (firstBackPress) {
            if (!appRater.shouldPromptFor("change_in_alert_settings", this)) {
                saveSettings();
            }
            firstBackPress = false;
        }
        // Later presses - finish directly once settingsLoaded is set, otherwise save again
        else if (settingsLoaded) {
            finish();
        } else {
            saveSettings();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(compoundButton, "compoundButton");
        // Turning the speed switch off restores the slider to the stored speed, or to
        // getMaxSpeedMph() when there is no account or no preferences. A stored 0 is used as is
        // here, unlike in handleFailure.
        if (compoundButton.getId() == R.id.switch_speed_alert) {
            binding.setAutoRefresh(isChecked);
            if (!compoundButton.isChecked()) {
                SeekBar seekBar = binding.seekBar;

                UserAccount account = getUserAccountManager().getCurrentAccount();
                int speed;
                if (account != null) {
                    UserPreferences preferences = account.getPreferences();
                    if (preferences != null) {
                        speed = preferences.getSpeed();
                    } else {
                        speed = AppConfig.INSTANCE.getMaxSpeedMph();
                    }

                } else {
                    speed = AppConfig.INSTANCE.getMaxSpeedMph();
                }
                seekBar.setProgress(speed);
            }
        }

        // If all switches were off after loading, select push notifications on the first change
        if (pushNotificationsEnabled && firstCheckChange) {
            firstCheckChange = false;
            binding.radioGroup.check(R.id.rb_push_notifications);
        }
        // Recomputed on every toggle, so switching the low battery, geofence and speed alerts all
        // off disables the radio buttons.
        setChildrenEnabled();


    }

    /**
     * The binding must exist before anything else runs. setupSeekBar runs before fetchSettings, so
     * the slider has a value before a fetched "speed" entry re-runs it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Insert the content view in to the view hierarchy
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_alerts_setting);
        Intrinsics.checkNotNullExpressionValue(contentBinding, "setContentView(this, R.l….activity_alerts_setting)");
        binding = (SettingsBinding) contentBinding;

        Toolbar toolbar = binding.toolbar;
        String toolBarTitle = getString(R.string.lbl_alert_preferences);
        Intrinsics.checkNotNullExpressionValue(toolBarTitle, "this.getString(R.string.lbl_alert_preferences)");

        setupToolbar(toolbar, toolBarTitle, R.drawable.ic_arrow_back);

        // Initialise binding defaults
        binding.switchThree.setChecked(AppConfig.INSTANCE.isBillingEnabled());

        // Observe changes from the view model
        AlertSettingViewModel viewModel = getViewModel();

        // Each adapter routes one stream into a private handler, and all five are tied to this
        // activity's lifecycle.
        LiveDataObserver.observe(
                this,
                viewModel.getPreferencesCollection(),
                new AlertsSettingActivity$UpdateUiAfterFetchRef(this));
        LiveDataObserver.observe(
                this,
                viewModel.getSpeedSetResult(),
                new AlertsSettingActivity$StoreSpeedPrefRef(this));
        LiveDataObserver.observe(
                this,
                viewModel.getSpeedPreference(),
                new AlertsSettingActivity$UpdateSpeedResponseRef(this));
        LiveDataObserver.observe(
                this,
                viewModel.getSaveResult(),
                new AlertsSettingActivity$HandlePreferenceResponseRef(this));
        LiveDataObserver.observe(
                this,
                viewModel.getCommandResults(),
                new AlertsSettingActivity$HandleFailureRef(this));

        setupSeekBar();
        showSettingsUpdatedSnackbar();
        fetchSettings();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.alert_settings_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The view model is released before super.onDestroy, while the activity is still in its
     * destroy call.
     */
    @Override
    protected void onDestroy() {
        boolean homeAsUpEnabled = true;
        setActivityDestroyed(homeAsUpEnabled);

        getViewModel().release();
        super.onDestroy();
    }

    /**
     * Home goes through onBackPressed and so saves. Cancel finishes without saving and still
     * returns the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (itemId == R.id.menu_item_cancel) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // Applies the status bar colour on every resume.
        super.onResume();

        // Reapply the tool bar colour to the window
        ViewUtils viewHelper = ViewUtils.INSTANCE;
        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        viewHelper.applyStatusBarColor(window, R.color.tool_bar_color);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tracks the page on every start, including returns from the background.
        AnalyticsManager.Companion.getInstance().trackPage("SCREEN_ALERTS_PREFERENCES");
    }

    @Override
    protected void onStop() {
        // Dismissing on stop keeps the dialog from outliving the visible screen. A reply that
        // arrives later may call dismissProgress again.
        loadingIndicator.dismissProgress();
        super.onStop();
    }

    /**
     * Throws while appRater is null. onBackPressed bypasses this getter and reads the field
     * directly.
     */
    public final RatingPrompt getAppRater() {
        RatingPrompt ratingPrompt = this.appRater;
        if (ratingPrompt != null) {
            return ratingPrompt;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("appRater");
            return null;
        }
    }

    /**
     * Throws while the preferences field is null. saveSettings uses the field directly.
     */
    public final PrefsStore getPreferenceStore() {
        PrefsStore prefsStore = this.preferences;
        if (prefsStore != null) {
            return prefsStore;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            return null;
        }
    }

    /**
     * Built when the activity is constructed, before onCreate, so setupSeekBar can attach it.
     */
    private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Intrinsics.checkNotNullParameter(seekBar, "seekBar");
            AppConfig config = AppConfig.INSTANCE;
            // Snap the progress to a whole step, never below the minimum
            int speed = progress / config.getMaxPinAttempts() * config.getMaxPinAttempts();
            if (progress < AppConfig.INSTANCE.getLocationIntervalMinutes()) {
                speed = AppConfig.INSTANCE.getLocationIntervalMinutes();
            }
            // Writing the snapped value back fires this listener again. The value is already a
            // multiple of the step, so it snaps to itself.
            seekBar.setProgress(speed);
            SettingsBinding settingsBinding = binding;
            // Throws if the progress changes before onCreate has assigned the binding.
            if (settingsBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                settingsBinding = null;
            }

            // The binding receives the snapped speed, not the raw progress.
            settingsBinding.setSelectedIndex(speed);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Touch start and stop only check that the argument is not null.
            Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        }
    };
}
