/*
 * Decides whether a one-time feature target may appear, shows it over a weakly held activity, and
 * reports the user's tap or cancel to a single listener. attachToActivity must run before
 * showFeatureTarget, or no target is shown, and registerListener must run before the user reacts,
 * or the reaction goes unreported. canShowFeature reads the per-feature flag and markDismissed
 * writes it, both under the key that keyFor picks. Showing or cancelling a target stores nothing
 * by itself, so the listener has to call markDismissed to keep the target from coming back.
 */
package discovery;

import android.app.Activity;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import app.cache.PrefsStore;
import app.config.AppConfig;
import app.config.RemoteConfigManager;

/**
 * Shows the one-time feature discovery targets. Features: 0 last location, 1 create geofence,
 * 2 alert history, 3 alert settings, 4 activity date picker. A feature is shown while its Remote
 * Config flag is on and until the user acts on its target or dismisses it; that state is kept in
 * the preferences under the feature's Remote Config key.
 */
public class FeatureDiscoveryManager {

    /**
     * Told when the user taps a feature target (the screen opens the feature) or cancels it.
     */
    public interface FeatureDiscoveryListener {
        void onSettingsRequested(int feature);

        void onFeatureDiscoveryDismissed(int feature);
    }

    private final PrefsStore preferences;
    /**
     * Starts empty, so showFeatureTarget returns null until attachToActivity runs. Being weak, it
     * does not keep a finished activity alive; once that activity is collected, targets also stop
     * showing.
     */
    private WeakReference<Activity> activity = new WeakReference<>(null);
    /**
     * Holds one listener, which registerListener replaces. While it is null, taps and cancels on a
     * target are dropped.
     */
    private FeatureDiscoveryListener listener;

    @Inject
    public FeatureDiscoveryManager(PrefsStore preferences) {
        this.preferences = preferences;
    }

    public void attachToActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void registerListener(FeatureDiscoveryListener listener) {
        this.listener = listener;
    }

    /**
     * Numbers outside 0..4 give null. canShowFeature then answers false without reading config or
     * preferences, and markDismissed writes nothing.
     */
    private static String keyFor(int feature) {
        switch (feature) {
            case 0:
                return RemoteConfigManager.Companion.getLastLocationKey();
            case 1:
                return RemoteConfigManager.Companion.getCreateGeofenceKey();
            case 2:
                return RemoteConfigManager.Companion.getAlertHistoryKey();
            case 3:
                return RemoteConfigManager.Companion.getAlertSettingsKey();
            case 4:
                return RemoteConfigManager.Companion.getActivityDatepickerKey();
            default:
                return null;
        }
    }

    /**
     * Each feature is gated by the AppConfig flag chosen here, not by its own key. Unknown numbers
     * are never enabled.
     */
    private static boolean isEnabled(int feature) {
        AppConfig config = AppConfig.INSTANCE;
        switch (feature) {
            case 0:
                return config.isGeofenceEnabled();
            case 1:
                return config.isSpeedAlertEnabled();
            case 2:
                return config.isEntryAlertEnabled();
            case 3:
                return config.isExitAlertEnabled();
            case 4:
                return config.isSmsEnabled();
            default:
                return false;
        }
    }

    /**
     * All three must hold, and a feature never stored counts as showable. For example, feature 2
     * with its flag on and nothing stored gives true; after markDismissed(2, false) it gives
     * false; feature 9 gives false at once.
     */
    public boolean canShowFeature(int feature) {
        String key = keyFor(feature);
        return key != null && isEnabled(feature) && preferences.getBooleanOrDefault(key, true);
    }

    /**
     * Stores whether the feature's target may be shown again; false keeps it from showing.
     */
    public void markDismissed(int feature, boolean showAgain) {
        String key = keyFor(feature);
        if (key != null) {
            preferences.putBoolean(key, showAgain);
        }
    }

    /**
     * Shows the target over the attached activity, or returns null when none is attached.
     */
    public TapTargetView showFeatureTarget(final int feature, TapTarget target) {
        // Null when nothing was attached or the activity has been collected.
        Activity current = activity.get();
        if (current == null) {
            return null;
        }
        return TapTargetView.showFor(current, target, new TapTargetView.Listener() {
            @Override
            public void onTargetClick(TapTargetView view) {
                // Keeps the library's default click handling before telling the listener.
                super.onTargetClick(view);
                if (listener != null) {
                    listener.onSettingsRequested(feature);
                }
            }

            @Override
            public void onTargetCancel(TapTargetView view) {
                // A cancel only notifies the listener; the target stays showable until
                // markDismissed stores false.
                super.onTargetCancel(view);
                if (listener != null) {
                    listener.onFeatureDiscoveryDismissed(feature);
                }
            }
        });
    }
}
