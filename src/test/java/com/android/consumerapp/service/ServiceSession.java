package com.android.consumerapp.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.consumerapp.ConsumerApplication;
import com.android.consumerapp.core.data.database.maintenanceSchedule.MaintenanceScheduleDatabase;
import com.android.consumerapp.core.data.database.recall.RecallDatabase;
import com.android.consumerapp.core.model.Asset;
import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.signin.model.Identity;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import account.AccountManager;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import app.cache.PrefsStore;
import app.data.repository.MaintenanceRepository;
import app.data.repository.RecallRepository;
import backend.LocalBackend;

/**
 * What the service tests share: a driver signed in as sign-in leaves the account (token, identity,
 * the chosen vehicle from the backend, stored and selected), waiting on the app's background work,
 * and reading what a screen shows.
 */
final class ServiceSession {
    /** The sample vehicles: the first has schedule, repair orders and recalls; the second none. */
    static final String VIN = "4T1B11HK5LU000001";
    static final String OTHER_VIN = "1FTEW1E50JF000002";

    private ServiceSession() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static AccountManager accounts() {
        return ((ConsumerApplication) context()).getUserComponent();
    }

    /** Signs the sample driver in with the backend's asset of that index as the vehicle. */
    static UserAccount signIn(LocalBackend backend, int assetIndex) throws Exception {
        return signIn(backend, assetIndex, "account-1", true);
    }

    /** The same with another account on this device (as added from the accounts list). */
    static UserAccount signIn(LocalBackend backend, int assetIndex, String accountId, boolean primary)
            throws Exception {
        UserAccount account = new UserAccount();
        account.setToken(backend.tokenFor("driver@example.com"));
        account.setUniqueIdentifier(accountId);
        account.setPrimaryAccount(primary);
        account.setSelected(true);
        Identity identity = new Identity();
        identity.getAccount().setId("account-1");
        identity.getUser().setId("user-1");
        identity.getUser().setEmail("driver@example.com");
        account.setIdentity(identity);
        account.setAsset(new Gson().fromJson(backend.items("assets").get(assetIndex), Asset.class));
        if (accounts().getAccounts().contains(account)) {
            accounts().saveAccount(account);
        } else {
            accounts().addAccount(account);
        }
        accounts().signOut(account);
        PrefsStore.Companion.putBoolean("is_logged_in", true, context());
        return account;
    }

    /** Starts a screen with the intent the app uses and lets its first loads answer. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        waitUntil(() -> false, 40);
        return activity;
    }

    static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(context(), type));
    }

    /** Runs the main looper (clock included) and background work until done, up to ~5 s. */
    static void waitUntil(BooleanSupplier done) {
        waitUntil(done, 100);
    }

    private static void waitUntil(BooleanSupplier done, int rounds) {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Reads the app's cache through its repository, as the use cases do. */
    static Object cached(Function2<CoroutineScope, Continuation<? super Object>, Object> read)
            throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, read);
    }

    static long requests(LocalBackend backend, String path) {
        return backend.requests().stream().filter(r -> r.path.equals(path)).count();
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

    /** Drops the app's process-wide cache databases, so each test starts from empty caches. */
    static void closeCaches() {
        if (RecallDatabase.getInstance() != null) {
            RecallDatabase.getInstance().close();
        }
        if (MaintenanceScheduleDatabase.getInstance() != null) {
            MaintenanceScheduleDatabase.getInstance().close();
        }
        RecallDatabase.setInstance(null);
        RecallRepository.setInstance(null);
        MaintenanceScheduleDatabase.setInstance(null);
        MaintenanceRepository.setInstance(null);
    }
}
