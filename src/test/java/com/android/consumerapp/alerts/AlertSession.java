package com.android.consumerapp.alerts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.consumerapp.ConsumerApplication;
import com.android.consumerapp.TestBackend;
import com.android.consumerapp.core.model.Asset;
import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.core.model.user.UserPreferences;
import com.android.consumerapp.home.view.HomeActivity;
import com.android.consumerapp.splash.SplashScreenActivity;
import com.android.consumerapp.signin.model.Identity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import account.AccountManager;
import app.cache.PrefsStore;
import app.config.AppConfig;
import backend.LocalBackend;

/**
 * What the alert tests share: the sample driver signed in as sign-in leaves the account, the alert
 * preferences that sign-up creates for them, waiting on the app's background work, and reading
 * what a screen shows.
 */
final class AlertSession {

    private static final List<ActivityController<?>> STARTED = new ArrayList<>();
    private static final Map<String, Object> CONFIG = new HashMap<>();

    private AlertSession() {
    }

    /**
     * Starts the backend and puts its URLs on the config server too, so that the splash's fetch of
     * the remote config keeps them.
     */
    static LocalBackend startBackend() {
        LocalBackend backend = TestBackend.start();
        AppConfig config = AppConfig.INSTANCE;
        Map<String, Object> values = CONFIG;
        values.clear();
        values.put("base_url", config.getServicesUrl());
        values.put("identity_base_url", config.getIdentityUrl());
        values.put("automotive_base_url", config.getAutomotiveUrl());
        values.put("capability_base_url", config.getConsumerServicesUrl());
        values.put("psap_base_url", config.getPrecisionApiUrl());
        values.put("engagementservices_base_url", config.getEngagementUrl());
        values.put("maintenance_schedule_base_url", config.getMaintenanceUrl());
        values.put("recall_masters_base_url", config.getRecallApiUrl());
        FirebaseRemoteConfig.getInstance().setServerValues(values);
        return backend;
    }

    /** A value the config server gives from now on. */
    static void config(String key, Object value) {
        CONFIG.put(key, value);
        FirebaseRemoteConfig.getInstance().setServerValues(CONFIG);
    }

    /**
     * Closes the screens the test opened, so that none of them takes the answers of later work
     * (a process-wide state), then stops the backend.
     */
    static void stop(LocalBackend backend) {
        for (ActivityController<?> controller : STARTED) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished by the test
            }
        }
        STARTED.clear();
        backend.stop();
        FirebaseRemoteConfig.getInstance().setServerValues(new HashMap<>());
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static AccountManager accounts() {
        return ((ConsumerApplication) context()).getUserComponent();
    }

    /** Signs the sample driver in with the backend's first vehicle (asset-1). */
    static UserAccount signIn(LocalBackend backend) {
        UserAccount account = accounts().createAccount("driver@example.com", "Secret-123");
        account.setToken(backend.tokenFor("driver@example.com"));
        account.setUniqueIdentifier("account-1");
        account.setPrimaryAccount(true);
        account.setSelected(true);
        Identity identity = new Identity();
        identity.getAccount().setId("account-1");
        identity.getUser().setId("user-1");
        identity.getUser().setEmail("driver@example.com");
        account.setIdentity(identity);
        account.setAsset(new Gson().fromJson(backend.items("assets").get(0), Asset.class));
        // as sign-up leaves a new account: push alerts on, the default speed, nothing read yet
        account.setPreferences(new UserPreferences(true, new ArrayList<>(), AppConfig.INSTANCE.getMaxSpeedMph(), 0L,
                new ArrayList<>()));
        try {
            accounts().addAccount(account);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        accounts().signOut(account);
        accounts().replaceCurrentAccount(null);
        PrefsStore.Companion.putBoolean("is_logged_in", true, context());
        return account;
    }

    /** Stores the driver's alert preferences on the backend, as sign-up posts them: key=value pairs. */
    static void preferences(LocalBackend backend, String... keyValues) {
        for (String pair : keyValues) {
            String[] kv = pair.split("=");
            String value = kv[1].matches("true|false") ? kv[1] : "\"" + kv[1] + "\"";
            post(backend, "preferences", "{\"key\":\"" + kv[0] + "\",\"value\":" + value
                    + ",\"namespace\":\"consumerMobile.SkyLink\"}");
        }
    }

    private static void post(LocalBackend backend, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.setRequestProperty(LocalBackend.USER_TOKEN_HEADER, backend.tokenFor("driver@example.com"));
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            if (c.getResponseCode() != 201) {
                throw new IllegalStateException(path + " answered " + c.getResponseCode());
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the app from its launcher (the splash) and follows it home, until home has loaded the
     * vehicle (it asks twice) and so will not answer a dashboard that the test has left.
     */
    static HomeActivity home(LocalBackend backend) {
        HomeActivity home = (HomeActivity) follow(open(SplashScreenActivity.class, null));
        waitUntil(() -> requests(backend, "GET", "assets").size() >= 2);
        waitUntil(() -> false, 10);
        return home;
    }

    /** Starts a screen with the intent the app uses and lets its first loads answer. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        STARTED.add(controller);
        T activity = controller.setup().get();
        waitUntil(() -> false, 40);
        return activity;
    }

    /** The activity that the given one started next (waiting for background work), opened. */
    static Activity follow(Activity from) {
        Intent[] next = new Intent[1];
        waitUntil(() -> next[0] != null || (next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
        if (next[0] == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
            return open(type, next[0]);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (clock included) and background work until done, up to ~5 s. */
    static boolean waitUntil(BooleanSupplier done) {
        return waitUntil(done, 100);
    }

    static boolean waitUntil(BooleanSupplier done, int rounds) {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        ShadowLooper.idleMainLooper();
        return done.getAsBoolean();
    }

    static List<LocalBackend.RecordedRequest> requests(LocalBackend backend, String method, String path) {
        List<LocalBackend.RecordedRequest> found = new ArrayList<>();
        for (LocalBackend.RecordedRequest r : backend.requests()) {
            if (r.method.equals(method) && r.path.equals(path)) {
                found.add(r);
            }
        }
        return found;
    }

    /** The texts of the visible text views below root, in layout order. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
