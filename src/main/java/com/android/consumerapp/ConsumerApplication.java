/*
 * Holds process-wide application state and runs startup: onCreate raises the saved version code,
 * applies night mode, initializes Firebase and Places, starts a remote config fetch and marks the
 * app ready. A process lifecycle observer, registered in onCreate, turns ON_START and ON_STOP into
 * foreground and background flag changes. On a return from background the theme mode is reapplied,
 * and the config is fetched again while the "isRemoteConfigStale" preference is true. Each config
 * answer clears that flag on success and broadcasts a force-upgrade check locally. The account
 * manager, prefs store and remote config manager are each looked up through the Hilt AppComponent
 * entry point the first time they are read.
 */
package com.android.consumerapp;

import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDexApplication;

import com.android.consumerapp.core.firebase.FirebaseNotificationMessagingService;
import com.google.android.libraries.places.api.Places;
import com.google.firebase.FirebaseApp;
import com.spireon.kahu.R;

import account.AccountManager;
import app.cache.PrefsStore;
import app.config.RemoteConfigListener;
import app.config.RemoteConfigManager;
import app.di.AppComponent;
import app.util.IntentUtils;
import app.util.NightModeController;
import app.util.ViewUtils;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Application class maintains the lifecycle methods
 */
public class ConsumerApplication extends MultiDexApplication implements RemoteConfigListener {

    /**
     * True between a process ON_START and the next ON_STOP.
     */
    private boolean inForeground;
    /**
     * Set on every ON_STOP and cleared by the next foreground pass once it has reapplied the
     * theme, so the first start of the process skips that step.
     */
    private boolean wasBackgrounded;
    /**
     * Set true after the theme is reapplied on returning from background; callers can also set it
     * through setSdkInitialized.
     */
    private boolean sdkInitialized;
    private boolean initialized;
    /**
     * True from the end of onCreate until the app is backgrounded or a remote config answer
     * arrives.
     */
    private boolean appReady;
    private boolean upgradeRequired;
    public static final ConsumerApplicationCompanion Companion = new ConsumerApplicationCompanion();
    public static final int MAX_RETRY_COUNT = 8;
    public static CharSequence pendingText = "";
    /**
     * Starts true for each process; only setAutoLoginEnabled changes it.
     */
    private boolean autoLoginEnabled = true;
    private boolean freshLaunch = true;
    /**
     * Each of these three lazies runs its entry point lookup on the first getValue, not in the
     * constructor, which runs before onCreate.
     */
    private final Lazy<AccountManager> userComponent;
    private final Lazy<PrefsStore> prefs;
    private final Lazy<RemoteConfigManager> remoteConfig;
    private LifecycleEventObserver lifecycleObserver;

    public ConsumerApplication() {

        userComponent = LazyKt.lazy(() ->
                dagger.hilt.EntryPoints.get(ConsumerApplication.this, AppComponent.class).getAccountManager());

        prefs = LazyKt.lazy(() ->
                dagger.hilt.EntryPoints.get(ConsumerApplication.this, AppComponent.class).getPrefsStore());

        remoteConfig = LazyKt.lazy(() ->
                dagger.hilt.EntryPoints.get(ConsumerApplication.this, AppComponent.class).getRemoteConfigManager());

        // Only ON_START and ON_STOP are acted on; every other process event falls through to the
        // default branch and is ignored.
        lifecycleObserver = new LifecycleEventObserver() {
            @Override
            public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
               switch(event) {
                  case ON_STOP:
                     ConsumerApplication.handleAppStop(ConsumerApplication.this);
                     break;
                  case ON_START:
                     ConsumerApplication.handleAppStart(ConsumerApplication.this);
                     break;
                  default:
                     break;
               }

            }
         };
    }

    public static final void handleAppStop(ConsumerApplication application) {
        application.onBackgrounded();
    }

    public static final void handleAppStart(ConsumerApplication application) {
        application.onForegrounded();
    }

    /**
     * Raises the stored version code to 96 when it is 0 or lower than 96 (for example 90 becomes
     * 96, 120 stays 120). Any exception from the prefs store is swallowed so that startup still
     * continues.
     */
    private final void updateSavedVersionCode() {
        try {
            int savedVersion = getPrefs().getInt("saved_version_code");
            if (savedVersion == 0 || savedVersion < 96) {
                getPrefs().putInt("saved_version_code", 96);
            }
        } catch (Exception e) {}
    }

    /**
     * Reapplies the theme mode to the base context with a null second argument; onForegrounded
     * calls it only after a background trip.
     */
    private final void initAppSdk() {
        ViewUtils.INSTANCE.applyThemeMode(getBaseContext(), null);
    }

    private final RemoteConfigManager getRemoteConfig() {
        return remoteConfig.getValue();
    }

    /**
     * The listener is attached before the fetch starts so that onRemoteConfigUpdated receives the
     * result of this fetch.
     */
    private final void refreshRemoteConfig() {
        getRemoteConfig().setListener(this);
        getRemoteConfig().fetchConfig(false);
    }

    /**
     * Places has to be initialized with the API key string resource before createClient is called.
     */
    private void initPlaces() {
        Places.initialize(this, getString(R.string.google_places_api_key));
        Places.createClient(this);
    }

    private final void onBackgrounded() {
        inForeground = false;
        wasBackgrounded = true;
        appReady = false;
    }

    /**
     * The theme is reapplied only when a background trip came first. The stale-config check runs
     * on every foreground, including the first one.
     */
    private final void onForegrounded() {
        inForeground = true;
        if (wasBackgrounded) {
            initAppSdk();
            sdkInitialized = true;
            wasBackgrounded = false;
        }

        if (getPrefs().getBoolean("isRemoteConfigStale")) {
            refreshRemoteConfig();
        }
    }

    /**
     * The stale flag is cleared only on success, so after a failed fetch a flag that was already
     * true brings a new fetch on the next foreground. The force-upgrade broadcast is sent for
     * success and failure alike.
     */
    @Override
    public void onRemoteConfigUpdated(boolean isSuccess) {
        if (isSuccess) {
            getPrefs().putBoolean("isRemoteConfigStale", false);
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("INTENT_CHECK_FORCE_UPGRADE"));
        // A splash that starts after this answer was not listening for it, so it fetches again.
        appReady = false;
    }

    public final PrefsStore getPrefs() {
        return prefs.getValue();
    }

    public final AccountManager getUserComponent() {
        return userComponent.getValue();
    }

    public final boolean isInForeground() {
        return inForeground;
    }

    public final boolean isSdkInitialized() {
        return sdkInitialized;
    }

    public final boolean isInitialized() {
        return initialized;
    }

    /**
     * The lifecycle observer is added before the remaining startup work so that the first ON_START
     * of the process is seen. A logged-in user gets the saved "themePrefs" mode, falling back to
     * the default night mode; anyone else always gets the default. FirebaseApp is initialized
     * before the remote config fetch starts. appReady is set last, so the app counts as ready only
     * once every step has run.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        updateSavedVersionCode();
        FirebaseNotificationMessagingService.Companion.subscribeToRemoteConfigTopic();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        ProcessLifecycleOwner.Companion.get().getLifecycle().addObserver(lifecycleObserver);
        if (getPrefs().getBooleanOrDefault("is_logged_in", false)) {
            NightModeController.INSTANCE.setNightMode(getPrefs().getIntOrDefault("themePrefs", IntentUtils.INSTANCE.getDefaultNightMode()));
        } else {
            NightModeController.INSTANCE.setNightMode(IntentUtils.INSTANCE.getDefaultNightMode());
        }

        FirebaseApp.initializeApp(this);
        initialized = false;
        initPlaces();
        refreshRemoteConfig();
        appReady = true;
    }

    public final boolean isAppReady() {
        return appReady;
    }

    public final boolean isUpgradeRequired() {
        return upgradeRequired;
    }

    public final boolean isAutoLoginEnabled() {
        return autoLoginEnabled;
    }

    public final void setSdkInitialized(boolean sdkInitialized) {
        this.sdkInitialized = sdkInitialized;
    }

    public final void setAutoLoginEnabled(boolean autoLoginEnabled) {
        this.autoLoginEnabled = autoLoginEnabled;
    }

    /**
     * True until the first home screen of the process has run its startup work.
     */
    public final boolean isFreshLaunch() {
        return freshLaunch;
    }

    public final void setFreshLaunch(boolean freshLaunch) {
        this.freshLaunch = freshLaunch;
    }

    /**
     * Empty holder with a private constructor; its only instance is the static Companion field.
     */
    public static final class ConsumerApplicationCompanion {
        private ConsumerApplicationCompanion() {
        }
    }
}
