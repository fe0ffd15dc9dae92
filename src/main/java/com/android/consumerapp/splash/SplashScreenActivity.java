/*
 * Runs the launch screen: it reads a logout flag, builds an app-experience controller around a
 * lazily created ViewModel, starts analytics when no auth is needed, and observes device and asset
 * results. After the dialog is dismissed or the biometric session is cleared, routeAfterSplash
 * either sends a logged-out user to the welcome screen or hands the account to the controller.
 * Device, asset and failure results arrive through the relay classes and a lambda, save the
 * account and open the next screen. Injection through the base class must run before firebaseUtils
 * and preferences are read.
 */
package com.android.consumerapp.splash;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.ViewModelLazy;

import com.android.consumerapp.BaseApplication;
import com.android.consumerapp.WelcomeScreenActivity;
import com.android.consumerapp.appexperience.AppExperienceController;
import com.android.consumerapp.appexperience.AppExperienceViewModel;
import com.android.consumerapp.core.model.AssetsCollection;
import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.home.view.HomeActivity;
import com.android.consumerapp.signin.model.ActiveDevice;
import com.android.consumerapp.vehicleRecovery.view.VehicleRecoveryActivity;
import com.google.firebase.dynamiclinks.ktx.FirebaseDynamicLinksKt;
import com.google.firebase.ktx.Firebase;

import app.analytics.AnalyticsManager;

import app.cache.PrefsStore;

import app.config.RemoteConfigManager;

import com.android.consumerapp.core.exception.Failure;

import com.android.consumerapp.core.extensions.LiveDataObserver;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import app.util.CommonUtils;

@SuppressLint("CustomSplashScreen")
public final class SplashScreenActivity extends SplashBaseActivity {

    /**
     * Set by SplashScreenSetters during injection; onResume reads it, so it stays null until
     * injection has run.
     */
    public RemoteConfigManager firebaseUtils;

    private AppExperienceController appExperience;

    /**
     * True only when the launching intent carries is_logout set to true; it forces a config fetch
     * in onResume.
     */
    private boolean isLogout;

    /**
     * Created on first getValue from this activity's ViewModelStore, default factory and default
     * creation extras, so the same ViewModel is reused across configuration changes.
     */
    private final Lazy<AppExperienceViewModel> appExperienceViewModel =
            new ViewModelLazy<>(
                    Reflection.getOrCreateKotlinClass(AppExperienceViewModel.class),
                    new ViewModelStoreProvider(this),
                    new DefaultViewModelFactoryProvider(this),
                    new CreationExtrasProvider(null, this));

    /**
     * Returned to the base class through getForceUpgradeReceiver; any broadcast it receives starts
     * biometric authentication, whatever the intent holds.
     */
    private final BroadcastReceiver forceUpgradeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            authenticateWithBiometrics();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.spireon.kahu.R.layout.activity_splash_screen);

        // With the hasExtra check and a false default, a missing extra and an explicit false both
        // give false.
        isLogout =
                getIntent().hasExtra("is_logout") && getIntent().getBooleanExtra("is_logout", false);
        // getAppExperienceViewModel triggers the lazy creation here, so the ViewModel exists
        // before the observers are attached.
        appExperience = new AppExperienceController(getAppExperienceViewModel(), this);

        // Analytics is initialised with the current account only when no authentication step is
        // pending.
        if (!isAuthRequired()) {
            AnalyticsManager.Companion.getInstance().initialize(getApplicationContext(), getUserAccount());
        }

        observeViewModel();
        handleDynamicLink();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Application applicationNew = getApplication();
        BaseApplication app1 = null;
        // Any other Application type leaves app1 null, so only isLogout can trigger the fetch
        // below.
        if (applicationNew instanceof BaseApplication) {
            app1 = (BaseApplication) applicationNew;
        }

        // Example: app ready and isLogout false skips the fetch; app not ready, or arriving from
        // logout, refetches remote config on every resume.
        if ((app1 != null && !app1.isAppReady()) || isLogout) {
            // The flag argument is passed as its default value, false.
            getFirebaseUtils().fetchConfig(false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the splash page view and a custom-scheme launch are tracked
        // again each time the activity returns to the foreground.
        AnalyticsManager.Companion.getInstance().trackPage("SCREEN_SPLASH");
        trackCustomUrlSchemeLaunch();
    }

    @Override
    public void dismissDialog() {
        // Skips routing once the activity is destroyed, since routing starts activities and calls
        // finish.
        if (!isActivityDestroyed()) {
            routeAfterSplash();
        }
    }

    @Override
    public BroadcastReceiver getForceUpgradeReceiver() {
        return forceUpgradeReceiver;
    }

    @Override
    public void clearBiometricSession() {
        super.clearBiometricSession();
        // Clearing the biometric session re-runs the force-upgrade check and routing through init.
        init();
    }

    private void observeViewModel() {
        final AppExperienceViewModel viewModel = getAppExperienceViewModel();
        // Each result stream has its own handler; device success, device failure, asset success
        // and asset failure all end in navigateToNextScreen.
        LiveDataObserver.observe(this, viewModel.getActiveDevice(), new DeviceSuccessRelay(this));
        LiveDataObserver.observe(this, viewModel.getAssetsCollection(), new AssetsSuccessRelay(this));
        LiveDataObserver.observe(this, viewModel.getDeviceFailure(), new FailureRelay(this));
        // Asset failure saves the account like the device paths but logs no analytics event.
        LiveDataObserver.failure(this, viewModel.getAssetFailure(), failure -> {
            appExperience.onAssetFailure(failure);
            persistUserAccount();
            navigateToNextScreen();
            return Unit.INSTANCE;
        });
    }

    private AppExperienceViewModel getAppExperienceViewModel() {
        return appExperienceViewModel.getValue();
    }

    /**
     * Unlike the device handlers, asset success neither saves the account nor logs an event.
     */
    private void handleAssetSuccess(AssetsCollection assets) {
        appExperience.onAssetResponse(assets);
        navigateToNextScreen();
    }

    private void handleDeviceSuccess(ActiveDevice importedDevice) {
        appExperience.onDeviceResponse(importedDevice);
        persistUserAccount();
        // The device goes into the event and the failure slot is null; handleFailure fills the
        // slots the other way round.
        logAnalyticsEvent("GET_DEVICE_SUCCESS", importedDevice, null);
        navigateToNextScreen();
    }

    private void handleFailure(Failure failure) {
        appExperience.onDeviceFailure(failure);
        persistUserAccount();
        logAnalyticsEvent("GET_DEVICE_FAIL", null, failure);
        navigateToNextScreen();
    }

    private void handleDynamicLink() {
        FirebaseDynamicLinksKt.getDynamicLinks(Firebase.INSTANCE)
                .getDynamicLink(getIntent())
                .addOnSuccessListener(pendingDynamicLinkData -> {
                    if (pendingDynamicLinkData != null) {
                        // Only the launch event is tracked; the link value itself is not used.
                        pendingDynamicLinkData.getLink();
                        AnalyticsManager.Companion.getInstance().trackEvent("APP_LAUNCHED_FROM_UNIVERSAL_LINK");
                    }
                }
        )
                .addOnFailureListener(e -> AnalyticsManager.Companion.getInstance().trackEvent("FIREBASE_DYNAMIC_LINK_CONNECT_ERROR"));
    }

    private void trackCustomUrlSchemeLaunch() {
        // Returns early for a missing intent or action and for any action other than the custom
        // scheme action, so only launches through that scheme are tracked.
        if (getIntent() == null || getIntent().getAction() == null) return;
        if (!"kahuconsumer".equals(getIntent().getAction())) return;
        Uri referrer = getReferrer();
        // The referrer's host names the launching app; without a host no event is sent.
        if (referrer != null) {
            String referringApp = referrer.getHost();
            if (referringApp != null) {
                AnalyticsManager.Companion.getInstance().trackEventWithProperty("APP_LAUNCHED_FROM_CUSTOM_URL_SCHEME", "sourceApplicationId", referringApp);
            }
        }
    }

    private void routeAfterSplash() {
        // Login state comes from the static PrefsStore lookup, while the biometric flag comes from
        // the injected preferences.
        final boolean isLoggedIn = PrefsStore.Companion.getBoolean("is_logged_in", this);
        final boolean isBio = getPreferences().getBoolean("is_biometric_session");
        // The account manager may hold no account yet, which is why a logged-in user with a null
        // account is reloaded from preferences below.
        setUserAccount(getUserAccountManager().getCurrentAccount());
        if (isLoggedIn) {
            if (getUserAccount() == null) {
                // A load failure is only printed; the account then stays null and the controller
                // is not told about it.
                try {
                    PrefsStore pref = getPreferences();
                    getUserAccountManager().loadFromPreferences(pref, this);
                    setUserAccount(getUserAccountManager().getCurrentAccount());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            final UserAccount acct = getUserAccount();
            if (acct != null) {
                // This branch starts no activity itself; the next screen opens only from the
                // observer handlers that call navigateToNextScreen.
                appExperience.onAccountUpdated(acct);
            }
        } else {
            // A stored account without the login flag is logged out unless a biometric session is
            // active; in every case the welcome screen opens.
            if (getUserAccount() != null && !isBio) {
                CommonUtils.logout(this, 1);
                sendWidgetUpdateBroadcasts();
                setUserAccount(null);
            }

            startActivity(new Intent(this, WelcomeScreenActivity.class));
            finish();
            // Zero animation ids turn off the transition, so the splash is replaced without
            // animation.
            overridePendingTransition(0, 0);
        }
    }

    private void navigateToNextScreen() {
        final UserAccount account = getUserAccount();
        // Example: an account with a wire-free device opens vehicle recovery; a null account or
        // one without such a device opens home.
        final boolean hasWireFreeDevice = account != null && account.hasWireFreeDevice();
        Intent intent = hasWireFreeDevice ? new Intent(this, VehicleRecoveryActivity.class) : new Intent(this, HomeActivity.class);
        if (getIntent() != null) {
            // Carries the launch action, such as the custom scheme action, forward to the next
            // screen.
            intent.setAction(getIntent().getAction());
        }
        // NEW_TASK with CLEAR_TASK removes the splash and any older activities from the task, so
        // back does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    private void persistUserAccount() {
        if (getUserAccount() != null) {
            final UserAccount account = getUserAccount();
            // Saves only when the account has an identifier; a null or empty identifier skips the
            // save.
            final String finger = account != null ? account.getUniqueIdentifier() : null;
            if (finger == null || finger.length() == 0) return;
            getUserAccountManager().saveAccount(getUserAccount());
        }
    }

    private void init() {
        // A forced upgrade shows the update dialog instead of routing; routing here happens only
        // without one and while the activity is alive.
        if (isForceUpgradeRequired()) {
            if (!isFinishing()) {
                showUpdateDialog();
            }
        } else if (!isActivityDestroyed()) {
            routeAfterSplash();
        }
    }

    public final RemoteConfigManager getFirebaseUtils() {
        return firebaseUtils;
    }


    /**
     * Static bridges let the relay classes reach the private handlers; each takes the activity
     * explicitly and calls straight through.
     */
    public static void forwardDeviceSuccess(SplashScreenActivity splashScreenActivity, ActiveDevice activeDevice) {
        splashScreenActivity.handleDeviceSuccess(activeDevice);
    }


    public static void forwardAssetsSuccess(SplashScreenActivity splashScreenActivity, AssetsCollection assetsCollection) {
        splashScreenActivity.handleAssetSuccess(assetsCollection);
    }


    public static void forwardDeviceFailure(SplashScreenActivity splashScreenActivity, Failure failure) {
        splashScreenActivity.handleFailure(failure);
    }
}
