package com.android.consumerapp.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.consumerapp.ConsumerApplication;
import com.android.consumerapp.core.model.AssetsCollection;
import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.core.model.user.UserPreferences;
import com.android.consumerapp.home.view.HomeActivity;
import com.android.consumerapp.signin.model.Identity;
import com.android.consumerapp.splash.SplashScreenActivity;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import account.AccountManager;
import app.cache.PrefsStore;
import app.cache.ValueCache;
import backend.LocalBackend;

/**
 * A signed-in session stored the way sign-in stores it (the account with its token, identity and
 * first vehicle, selected, and is_logged_in), the app started from its launcher, and waits for
 * the background calls.
 */
final class HomeSession {

    private HomeSession() {
    }

    static AccountManager accounts() {
        return ((ConsumerApplication) RuntimeEnvironment.getApplication()).getUserComponent();
    }

    private static Throwable crash;

    /**
     * Clears what the previous test left in the process-wide caches, and records a crash on a
     * background thread (which would end the app) for {@link #assertNoCrash()} instead of ending
     * the test run.
     */
    static void reset() {
        AccountManager.setCurrentAccount(null);
        ValueCache.INSTANCE.clearAll();
        crash = null;
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            if (crash == null) {
                crash = e;
            }
        });
    }

    static void assertNoCrash() {
        if (crash != null) {
            throw new AssertionError("the app crashed", crash);
        }
    }

    static UserAccount logIn(LocalBackend backend, String username, boolean verifyContact) {
        String token = backend.tokenFor(username);
        Gson gson = new Gson();
        Identity identity = gson.fromJson(call(backend, "GET", "identity", token, null), Identity.class);
        AssetsCollection assets = gson.fromJson(
                call(backend, "GET", "assets?offset=0&limit=1&active=true", token, null), AssetsCollection.class);
        UserAccount account = new UserAccount();
        account.setToken(token);
        account.setIdentity(identity);
        account.setUniqueIdentifier(identity.getAccount().getId());
        account.setDateCreated(identity.getAccount().getDateCreated());
        account.setPrimaryAccount(true);
        account.setSelected(true);
        account.setAsset(assets.getContent().get(0));
        account.setPreferences(new UserPreferences(true, Collections.emptyList(), 0, 0L, new ArrayList<>()));
        account.setIsShowContactInfoDialog(verifyContact);
        try {
            accounts().addAccount(account);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        accounts().signOut(account);
        accounts().replaceCurrentAccount(null);
        PrefsStore.Companion.putBoolean("is_logged_in", true, RuntimeEnvironment.getApplication());
        return account;
    }

    /** Launches the app and follows the splash to the home screen. */
    static HomeActivity startFromSplash(LocalBackend backend) {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = Shadows.shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
        return start(backend, next[0]);
    }

    static HomeActivity start(LocalBackend backend, Intent intent) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        settle(backend);
        return home;
    }

    /** The next started activity of the given class, skipping others; null if none. */
    static Intent started(Class<? extends Activity> type) {
        Intent next;
        while ((next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
        }
        return null;
    }

    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Idles until the app has sent no request for half a second (at most 8 s). */
    static void settle(LocalBackend backend) {
        int seen = -1;
        for (int quiet = 0, i = 0; quiet < 5 && i < 80; i++) {
            ShadowLooper.idleMainLooper();
            sleep(100);
            int now = backend.requests().size();
            quiet = now == seen ? quiet + 1 : 0;
            seen = now;
        }
        ShadowLooper.idleMainLooper();
    }

    /** The texts of the dialogs showing now. */
    static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                texts(dialog.getWindow().getDecorView(), texts);
            }
        }
        return texts;
    }

    static Dialog dialogShowing(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            List<String> texts = new ArrayList<>();
            if (dialog.isShowing()) {
                texts(dialog.getWindow().getDecorView(), texts);
            }
            if (texts.contains(text)) {
                return dialog;
            }
        }
        return null;
    }

    static List<String> texts(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) {
            return into;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    /** A request to the backend as another client of the same user would send it. */
    static String call(LocalBackend backend, String method, String path, String token, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty(LocalBackend.USER_TOKEN_HEADER, token);
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
