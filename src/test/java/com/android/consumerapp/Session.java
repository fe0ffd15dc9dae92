/*
 * Drives the app under Robolectric against a local backend. startBackend sets up the process-wide
 * state a test begins from, signIn or the sign-in screen puts an account in place, open, follow
 * and home start screens and record them in STARTED, and stop undoes all of it. Waiting runs the
 * main looper in steps of emulated time, with short real sleeps between steps so background
 * threads can finish. CONFIG mirrors the config server's values and changes only through
 * startBackend and config. A test calls startBackend before any sign-in or screen and stop at its
 * end, because the databases, caches and observers cleared here live for the whole process.
 */
package com.android.consumerapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.consumerapp.core.data.database.maintenanceSchedule.MaintenanceScheduleDatabase;
import com.android.consumerapp.core.data.database.recall.RecallDatabase;
import com.android.consumerapp.core.model.Asset;
import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.core.model.user.UserPreferences;
import com.android.consumerapp.home.view.HomeActivity;
import com.android.consumerapp.splash.SplashScreenActivity;
import com.android.consumerapp.signin.model.Identity;
import com.android.consumerapp.signin.view.SignInActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.spireon.kahu.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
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
import app.cache.ValueCache;
import app.config.AppConfig;
import app.data.repository.MaintenanceRepository;
import app.data.repository.RecallRepository;
import backend.LocalBackend;

/**
 * What the tests share: the backend on this machine, the sample driver signed in as sign-in leaves
 * the account, the alert preferences that sign-up creates for them, waiting on the app's background
 * work, reading what a screen shows, and clearing the process-wide state that a test leaves.
 */
public final class Session {

    /**
     * Every controller that open or controller built, in start order; stop closes each one and
     * empties the list.
     */
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();
    /**
     * The values handed to the config server; each change publishes the whole map, so earlier keys
     * stay until startBackend clears it.
     */
    private static final Map<String, Object> CONFIG = new HashMap<>();

    private Session() {
    }

    /**
     * Starts the backend and puts its URLs on the config server too, so that the splash's fetch of
     * the remote config keeps them.
     */
    public static LocalBackend startBackend() {
        // Clears the current account and cached values a previous test may have left, before the
        // backend starts.
        AccountManager.setCurrentAccount(null);
        ValueCache.INSTANCE.clearAll();
        LocalBackend backend = TestBackend.start();
        AppConfig config = AppConfig.INSTANCE;
        Map<String, Object> values = CONFIG;
        // Drops keys that config added during an earlier test.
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
    public static void config(String key, Object value) {
        // Adds or replaces one key and republishes the whole map, so the other values stay on the
        // server.
        CONFIG.put(key, value);
        FirebaseRemoteConfig.getInstance().setServerValues(CONFIG);
    }

    /**
     * Closes the screens the test opened, so that none of them takes the answers of later work
     * (a process-wide state), then stops the backend.
     */
    public static void stop(LocalBackend backend) {
        for (ActivityController<?> controller : STARTED) {
            try {
                // Runs the lifecycle in order; a throw from one controller is caught so the rest
                // still close.
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished by the test
            }
        }
        STARTED.clear();
        // Lets what the closed screens queued run: a Compose dispatch still queued when the test
        // ends (its looper is then cleared) stays "scheduled" in the process-wide Compose
        // dispatcher, and no Compose screen of a later test would recompose.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        forgetScreensLeftOpen();
        leaveProcessLifecycle();
        backend.stop();
        // An empty map rather than CONFIG, so the fetch below finds no server values; CONFIG
        // itself is cleared by the next startBackend.
        FirebaseRemoteConfig.getInstance().setServerValues(new HashMap<>());
        // With no server values left, a fetch applies the defaults the app took from AppConfig at
        // its start: AppConfig is process-wide.
        dagger.hilt.EntryPoints.get(context(), app.di.AppComponent.class).getRemoteConfigManager().fetchConfig(false);
        // Runs what the fetch posted to the main thread before Glide and the databases are torn
        // down.
        ShadowLooper.idleMainLooper();
        // Glide keeps the first test's application, its bitmap pool and request managers otherwise.
        com.bumptech.glide.Glide.tearDown();
        closeCaches();
    }

    /**
     * Forgets the screens a test left open without this class: AppCompat keeps every live one to
     * recreate on a night mode change, which would then reach a screen of an earlier test.
     */
    private static void forgetScreensLeftOpen() {
        try {
            // The field is static, so get(null) reads it; if the field is missing, the test fails
            // with IllegalStateException instead of going on with screens still kept.
            java.lang.reflect.Field delegates =
                    androidx.appcompat.app.AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
            delegates.setAccessible(true);
            ((java.util.Collection<?>) delegates.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Takes this test's application off the process-wide lifecycle: each test has its own
     * application, and an earlier one would still answer the app coming to the front (applying
     * the config server's values to the process-wide AppConfig when its own prefs say stale).
     */
    private static void leaveProcessLifecycle() {
        try {
            // A private field of the application; get(context()) reads it from this test's
            // application instance.
            java.lang.reflect.Field observer = ConsumerApplication.class.getDeclaredField("lifecycleObserver");
            observer.setAccessible(true);
            androidx.lifecycle.ProcessLifecycleOwner.get().getLifecycle()
                    .removeObserver((androidx.lifecycle.LifecycleObserver) observer.get(context()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Drops the app's process-wide cache databases, so each test starts from empty caches. */
    private static void closeCaches() {
        // Each is opened first: closing while the app's background work is still opening it
        // deadlocks (Room's close lock against the file lock the opening holds).
        if (RecallDatabase.getInstance() != null) {
            RecallDatabase.getInstance().getOpenHelper().getWritableDatabase();
            RecallDatabase.getInstance().close();
        }
        if (MaintenanceScheduleDatabase.getInstance() != null) {
            MaintenanceScheduleDatabase.getInstance().getOpenHelper().getWritableDatabase();
            MaintenanceScheduleDatabase.getInstance().close();
        }
        // Reset even when no database was open, so no later test reaches the instances just
        // closed.
        RecallDatabase.setInstance(null);
        RecallRepository.setInstance(null);
        MaintenanceScheduleDatabase.setInstance(null);
        MaintenanceRepository.setInstance(null);
    }

    /**
     * Read on each call rather than kept in a field, so it is always the running test's
     * application.
     */
    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static AccountManager accounts() {
        // Throws ClassCastException if the running application is not a ConsumerApplication.
        return ((ConsumerApplication) context()).getUserComponent();
    }

    /** Signs the sample driver in with the backend's first vehicle (asset-1). */
    public static UserAccount signIn(LocalBackend backend) {
        return signIn(backend, "driver@example.com");
    }

    /**
     * Signs a user of the data file in: their account and user ids from the data file, with
     * their account's first vehicle, and the preferences sign-up leaves a new account (push
     * alerts on, the default speed, nothing read yet).
     */
    public static UserAccount signIn(LocalBackend backend, String username) {
        // If no user has that username, orElseThrow ends the test with NoSuchElementException.
        com.google.gson.JsonObject user = backend.items("users").stream()
                .filter(u -> username.equals(u.get("username").getAsString())).findFirst().orElseThrow();
        // The account id links the user to their vehicles in the assets list used below.
        String accountId = user.get("accountId").getAsString();
        UserAccount account = accounts().createAccount(username, user.get("password").getAsString());
        // The app's requests then carry the token the backend issued for this user.
        account.setToken(backend.tokenFor(username));
        account.setUniqueIdentifier(accountId);
        account.setPrimaryAccount(true);
        account.setSelected(true);
        Identity identity = new Identity();
        identity.getAccount().setId(accountId);
        identity.getUser().setId(user.get("id").getAsString());
        identity.getUser().setEmail(user.get("email").getAsString());
        account.setIdentity(identity);
        // Takes the first asset whose accountId matches; if none matches, the account has no
        // asset.
        backend.items("assets").stream().filter(a -> accountId.equals(a.get("accountId").getAsString())).findFirst()
                .ifPresent(a -> account.setAsset(new Gson().fromJson(a, Asset.class)));
        account.setPreferences(new UserPreferences(true, new ArrayList<>(), AppConfig.INSTANCE.getMaxSpeedMph(), 0L,
                new ArrayList<>()));
        try {
            // addAccount declares a checked exception, so any failure ends the test as
            // IllegalStateException.
            accounts().addAccount(account);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        accounts().selectAccount(account);
        accounts().replaceCurrentAccount(null);
        PrefsStore.Companion.putBoolean("is_logged_in", true, context());
        return account;
    }

    /** Types the credentials on the sign-in screen, taps Sign in and waits until it opens the next screen. */
    public static void signInOnTheSignInScreen(String username, String password) {
        // open has already idled 40 rounds, so the screen has loaded before the fields are filled.
        SignInActivity signIn = open(SignInActivity.class, null);
        ((EditText) signIn.findViewById(R.id.edEmail)).setText(username);
        ((EditText) signIn.findViewById(R.id.edPwd)).setText(password);
        signIn.findViewById(R.id.btnSignIn).performClick();
        // peek leaves the started intent queued, so follow or next can still take it.
        waitUntil(() -> Shadows.shadowOf(signIn).peekNextStartedActivity() != null);
    }

    /** Stores the driver's alert preferences on the backend, as sign-up posts them: key=value pairs. */
    public static void preferences(LocalBackend backend, String... keyValues) {
        for (String pair : keyValues) {
            // For example, "SpeedAlert.pushNotification=true" posts the value true unquoted, while
            // "x=55" posts the string "55"; only the exact words true and false stay JSON
            // booleans.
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
            // Always the sample driver's token, whichever user signIn used.
            c.setRequestProperty(LocalBackend.USER_TOKEN_HEADER, backend.tokenFor("driver@example.com"));
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // Only 201 counts as stored; any other code fails with the path and the code, for
            // example "preferences answered 400".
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
    public static HomeActivity home(LocalBackend backend) {
        // The cast throws ClassCastException when the splash leads anywhere other than home.
        HomeActivity home = (HomeActivity) follow(open(SplashScreenActivity.class, null));
        // Two GETs of assets mean the vehicle has been asked for twice; the result is ignored, so
        // after 100 rounds the test goes on regardless.
        waitUntil(() -> requests(backend, "GET", "assets").size() >= 2);
        // A condition that is never true runs all 10 rounds: 500 ms of looper time and about 300
        // ms of real sleep, as a fixed pause for the last answers.
        waitUntil(() -> false, 10);
        return home;
    }

    /** Starts a screen with the intent the app uses and lets its first loads answer. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Recorded before setup, so stop still closes the screen if setup throws.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        STARTED.add(controller);
        T activity = controller.setup().get();
        // A fixed 40 rounds, which is 2 s of looper time and about 1.2 s of real sleep, for the
        // first loads.
        waitUntil(() -> false, 40);
        return activity;
    }

    /** The activity that the given one started next (waiting for background work), opened. */
    public static Activity follow(Activity from) {
        // The one-slot array lets the lambda keep the intent once it is found;
        // getNextStartedActivity removes the intent from the queue, and checking next[0] first
        // stops the polling so a second intent is not taken.
        Intent[] next = new Intent[1];
        waitUntil(() -> next[0] != null || (next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
        // After the full wait with nothing started, the test fails and names the class.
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

    /** The intent the given activity started next, waiting for background work; null if none. */
    public static Intent next(Activity from) {
        // Uses the same one-slot polling as follow; null after the full wait means nothing was
        // started.
        Intent[] next = new Intent[1];
        waitUntil(() -> next[0] != null || (next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Pauses a started screen that another one now covers, as the device does. */
    public static void pause(Activity activity) {
        for (ActivityController<?> controller : STARTED) {
            // Matched by identity; a screen started outside open or controller is not in STARTED
            // and is left as it is.
            if (controller.get() == activity) {
                controller.pause();
            }
        }
    }

    /** Starts a screen and keeps its controller, for tests that pause and resume it (closed by stop). */
    public static <T extends Activity> ActivityController<T> controller(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        STARTED.add(controller);
        // Recorded before setup like open, but with no idle rounds afterwards, so pending loads
        // are left to the test.
        return controller.setup();
    }

    /** Idles until the app has sent no request for half a second (at most 8 s). */
    public static void settle(LocalBackend backend) {
        // -1 matches no request count, so the first round never counts as quiet.
        int seen = -1;
        // Five rounds in a row with an unchanged count (about 0.5 s) end the loop; 80 rounds of
        // 100 ms cap it at about 8 s.
        for (int quiet = 0, i = 0; quiet < 5 && i < 80; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            int now = backend.requests().size();
            quiet = now == seen ? quiet + 1 : 0;
            seen = now;
        }
        // One last run for whatever background threads posted during the final sleep.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Holds only the first uncaught crash since catchCrashes; it is static, so it covers every
     * thread until the next call.
     */
    private static Throwable crash;

    /** Records a crash on a background thread (which would end the app) for assertNoCrash. */
    public static void catchCrashes() {
        crash = null;
        // Replaces the process-wide handler for all threads, and it stays installed after the test
        // ends.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            // The app never closes its databases; stop does, under work of the test just ended
            // (closed before a query, or inside a transaction that then has none to end).
            String message = String.valueOf(e.getMessage());
            // The crash is ignored only when all of these hold: it is an IllegalStateException, it
            // has one of the two messages, and its top frame is in android.database.sqlite; the
            // same message thrown from app code is still recorded.
            boolean closedByStop = e instanceof IllegalStateException
                    && (message.contains("closed") || message.contains("no current transaction"))
                    && e.getStackTrace().length > 0 && e.getStackTrace()[0].getClassName().startsWith("android.database.sqlite.");
            // A later crash never overwrites the first one.
            if (crash == null && !closedByStop) {
                crash = e;
            }
        });
    }

    public static void assertNoCrash() {
        if (crash != null) {
            StringBuilder where = new StringBuilder("the app crashed: ").append(crash);
            // At most six frames go into the message; the whole crash is attached as the cause.
            for (int i = 0; i < Math.min(6, crash.getStackTrace().length); i++) {
                where.append(" at ").append(crash.getStackTrace()[i]);
            }
            throw new AssertionError(where.toString(), crash);
        }
    }

    /** The message of the dialog showing last, or null. */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when there is no dialog, when it is not showing, or when it has no
        // android.R.id.message view; a message view that is not visible also gives null.
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null || message.getVisibility() != View.VISIBLE ? null : message.getText().toString();
    }

    /** Waits for a dialog with a message and returns the message (null if none came). */
    public static String awaitDialog() {
        waitUntil(() -> dialogMessage() != null);
        // Read again after the wait, so the result is null when about 5 s pass with no message.
        return dialogMessage();
    }

    /** Runs the main looper (clock included) and background work until done, up to ~5 s. */
    public static boolean waitUntil(BooleanSupplier done) {
        // 100 rounds of 50 ms of looper time make the ~5 s; the real sleeps add about 3 s.
        return waitUntil(done, 100);
    }

    public static boolean waitUntil(BooleanSupplier done, int rounds) {
        // The condition is checked before each round, so one that is already true returns after
        // only the final idle.
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            // Moves the emulated clock on by 50 ms and runs the main-thread tasks due in that
            // span.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                // Real time for background threads, which the looper does not drive.
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // One more idle runs what the last sleep let background threads post; the result is read
        // after it, so a late success still counts.
        ShadowLooper.idleMainLooper();
        return done.getAsBoolean();
    }

    public static List<LocalBackend.RecordedRequest> requests(LocalBackend backend, String method, String path) {
        List<LocalBackend.RecordedRequest> found = new ArrayList<>();
        for (LocalBackend.RecordedRequest r : backend.requests()) {
            // Needs exact string matches on both method and path, and keeps the order in which the
            // backend recorded the requests.
            if (r.method.equals(method) && r.path.equals(path)) {
                found.add(r);
            }
        }
        return found;
    }

    /** The texts of the dialogs showing now. */
    public static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                // The decor view covers the dialog's whole window, title and buttons included.
                collect(dialog.getWindow().getDecorView(), texts);
            }
        }
        return texts;
    }

    /** The texts of the visible text views below root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // An invisible or gone view hides its whole subtree, so none of its children are read.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped; a labelled button counts, since Button is a TextView.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Visits children in index order, depth first, which gives the layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
