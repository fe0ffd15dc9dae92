package com.android.consumerapp.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.consumerapp.ConsumerApplication;
import com.android.consumerapp.TestBackend;
import com.android.consumerapp.core.model.Asset;
import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.signin.model.AccountModel;
import com.android.consumerapp.signin.model.Identity;
import com.android.consumerapp.signin.model.UserModel;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import dagger.hilt.EntryPoints;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import account.AccountManager;
import app.cache.PrefsStore;
import app.config.AppConfig;
import app.di.AppComponent;
import backend.LocalBackend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Shared set-up for the start tests: the backend, the config server's values, a signed-in user
 * stored as the sign-in screen stores one, and waiting for background work.
 */
final class Sessions {

    private static final List<ActivityController<?>> STARTED = new ArrayList<>();
    private static final Map<String, Object> BASE_URLS = new HashMap<>();

    private Sessions() {
    }

    /**
     * Starts the backend and puts its URLs on the config server too, so that a later fetch of the
     * remote config (the splash fetches again when the start-up answer came before it) keeps them.
     */
    static LocalBackend startBackend(Map<String, Object> configValues) {
        LocalBackend backend = TestBackend.start();
        AppConfig config = AppConfig.INSTANCE;
        Map<String, Object> values = new HashMap<>();
        values.put("base_url", config.getServicesUrl());
        values.put("identity_base_url", config.getIdentityUrl());
        values.put("automotive_base_url", config.getAutomotiveUrl());
        values.put("capability_base_url", config.getConsumerServicesUrl());
        values.put("psap_base_url", config.getPrecisionApiUrl());
        values.put("engagementservices_base_url", config.getEngagementUrl());
        values.put("maintenance_schedule_base_url", config.getMaintenanceUrl());
        values.put("recall_masters_base_url", config.getRecallApiUrl());
        BASE_URLS.clear();
        BASE_URLS.putAll(values);
        configServer(configValues);
        return backend;
    }

    /** What the config server answers from now on: the backend's URLs and these values. */
    static void configServer(Map<String, Object> configValues) {
        Map<String, Object> values = new HashMap<>(BASE_URLS);
        values.putAll(configValues);
        FirebaseRemoteConfig.getInstance().setServerValues(values);
    }

    /**
     * Ends the test without leaving state to the next one: its screens, its cached account, and
     * the settings its config changed (AppConfig is process-wide; with no server values left, a
     * fetch applies the defaults the app took from AppConfig at its start).
     */
    static void stop(LocalBackend backend) {
        closeAll();
        AccountManager.setCurrentAccount(null);
        FirebaseRemoteConfig.getInstance().setServerValues(new HashMap<>());
        EntryPoints.get(app(), AppComponent.class).getRemoteConfigManager().fetchConfig(false);
        ShadowLooper.idleMainLooper();
        if (backend != null) {
            backend.stop();
        }
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static AccountManager accounts() {
        return ((ConsumerApplication) app()).getUserComponent();
    }

    static PrefsStore prefs() {
        return new PrefsStore(app());
    }

    /**
     * Stores the user's account as a finished sign-in leaves it: Basic credentials, a token (the
     * given one, or a fresh one when null), identity, first asset, selected, and logged in.
     */
    static UserAccount signIn(LocalBackend backend, String username, String password, String token) {
        Gson gson = new Gson();
        JsonObject user = find(backend, "users", "username", username);
        String accountId = user.get("accountId").getAsString();
        UserAccount account = accounts().createAccount(username, password);
        account.setToken(token != null ? token : backend.tokenFor(username));
        account.setIdentity(new Identity(gson.fromJson(find(backend, "accounts", "id", accountId), AccountModel.class),
                gson.fromJson(user, UserModel.class)));
        account.setPrimaryAccount(true);
        account.setSelected(true);
        account.setUniqueIdentifier(accountId);
        account.setAsset(gson.fromJson(find(backend, "assets", "accountId", accountId), Asset.class));
        try {
            accounts().addAccount(account);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        accounts().signOut(account);
        accounts().replaceCurrentAccount(null);
        PrefsStore.Companion.putBoolean("is_logged_in", true, app());
        return account;
    }

    private static JsonObject find(LocalBackend backend, String collection, String field, String value) {
        for (JsonObject item : backend.items(collection)) {
            if (value.equals(item.get(field).getAsString())) {
                return item;
            }
        }
        throw new IllegalArgumentException(collection + " has no " + field + "=" + value);
    }

    /** Idles the main looper until the condition holds, for up to about five seconds. */
    static boolean await(BooleanSupplier done) {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Lets queued and background work run for about half a second. */
    static void settle() {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The next activity the given one starts, waiting for background work; null if none. */
    static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T launch(Intent intent) {
        try {
            return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return controller(type, intent).get();
    }

    /** Starts the activity and keeps its controller, for tests that pause and resume it. */
    static <T extends Activity> ActivityController<T> controller(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        STARTED.add(controller);
        return controller.setup();
    }

    /**
     * Stops and destroys what the test started, so that no screen of this test still listens to
     * the app's local broadcasts (a process-wide LocalBroadcastManager) in the next one.
     */
    static void closeAll() {
        for (ActivityController<?> controller : STARTED) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished or destroyed by the test itself
            }
        }
        STARTED.clear();
    }
}
