package com.android.consumerapp.recovery;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.android.consumerapp.ConsumerApplication;
import com.android.consumerapp.TestBackend;
import com.android.consumerapp.core.model.Asset;
import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.signin.model.AccountModel;
import com.android.consumerapp.signin.model.Identity;
import com.android.consumerapp.signin.model.UserModel;
import com.android.consumerapp.splash.SplashScreenActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import account.AccountManager;
import app.cache.PrefsStore;
import app.config.AppConfig;
import backend.LocalBackend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** What the recovery, map and widget tests do as a user: sign in, start the app, wait and read. */
final class Recovery {

    private Recovery() {
    }

    /**
     * Starts the backend, with its URLs also on the config server, so that the splash's own config
     * fetch keeps them.
     */
    static LocalBackend startBackend() {
        LocalBackend backend = TestBackend.start();
        AppConfig config = AppConfig.INSTANCE;
        Map<String, Object> values = new HashMap<>();
        values.put("base_url", config.getServicesUrl());
        values.put("identity_base_url", config.getIdentityUrl());
        values.put("automotive_base_url", config.getAutomotiveUrl());
        values.put("capability_base_url", config.getConsumerServicesUrl());
        values.put("psap_base_url", config.getPrecisionApiUrl());
        FirebaseRemoteConfig.getInstance().setServerValues(values);
        return backend;
    }

    static void stop(LocalBackend backend) {
        backend.stop();
        FirebaseRemoteConfig.getInstance().setServerValues(new HashMap<>());
        DeviceGeocoder.PLACES.clear();
    }

    static long requests(LocalBackend backend, String path) {
        return backend.requests().stream().filter(r -> r.path.equals(path)).count();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static AccountManager accounts() {
        return ((ConsumerApplication) app()).getUserComponent();
    }

    /** Stores the user's account as sign-in leaves it (credentials, token, identity, vehicle), logged in. */
    static UserAccount signIn(LocalBackend backend, String username, String password) {
        Gson gson = new Gson();
        JsonObject user = find(backend, "users", "username", username);
        String accountId = user.get("accountId").getAsString();
        UserAccount account = accounts().createAccount(username, password);
        account.setToken(backend.tokenFor(username));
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

    /** Launches the app and follows the splash to the screen it opens. */
    static Activity startApp() {
        return follow(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
    }

    /** Starts the activity that the given one started next, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from) {
        Intent next = next(from);
        try {
            Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, next).setup().get();
            waitFor(() -> false, 20);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next intent the activity starts, waiting for background work; null if none. */
    static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    static void waitFor(BooleanSupplier done) {
        waitFor(done, 100);
    }

    /** Runs the main looper and background work until done, up to rounds x 50 ms. */
    static void waitFor(BooleanSupplier done, int rounds) {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Lets a second pass on the clock, as between two taps of a user. */
    static void pause() {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the visible text views below root, in layout order. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        if (root.getVisibility() == View.VISIBLE) {
            if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
                texts.add(((TextView) root).getText().toString());
            }
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
                }
            }
        }
        return texts;
    }

    /** The texts a Compose screen shows, in composition order. */
    static List<String> composeTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(rootNode(activity.getWindow().getDecorView()), texts);
        return texts;
    }

    private static SemanticsNode rootNode(View view) {
        if (view instanceof ViewRootForTest) {
            return ((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SemanticsNode node = rootNode(((ViewGroup) view).getChildAt(i));
                if (node != null) {
                    return node;
                }
            }
        }
        return null;
    }

    /** Taps the Compose element that shows the text, or holds the element that does. */
    static void tap(Activity activity, String text) {
        SemanticsNode node = null;
        // The screen's own window, then any popup opened over it (a menu).
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            SemanticsNode root = rootNode(window);
            node = node != null || root == null ? node : find(root, text);
        }
        while (!node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            node = node.getParent();
        }
        node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        settle();
    }

    /** Taps the index-th tappable Compose element that shows no text (icons and buttons). */
    static void tapIcon(Activity activity, int index) {
        List<SemanticsNode> icons = new ArrayList<>();
        icons(rootNode(activity.getWindow().getDecorView()), icons);
        icons.get(index).getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        settle();
    }

    /**
     * Runs the screen's next few hundred tasks (frames included). An open popup polls its place on
     * every frame, so the looper is never idle while a menu is open.
     */
    private static void settle() {
        for (int i = 0; i < 300; i++) {
            ShadowLooper.runMainLooperOneTask();
        }
    }

    private static void icons(SemanticsNode node, List<SemanticsNode> icons) {
        List<String> texts = new ArrayList<>();
        collect(node, texts);
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && texts.isEmpty()) {
            icons.add(node);
        }
        for (SemanticsNode child : node.getChildren()) {
            icons(child, icons);
        }
    }

    private static SemanticsNode find(SemanticsNode node, String text) {
        List<String> own = new ArrayList<>();
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString t : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                own.add(t.getText());
            }
        }
        if (own.contains(text)) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void collect(SemanticsNode node, List<String> texts) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                texts.add(text.getText());
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            collect(child, texts);
        }
    }

    /** An address as the device's geocoder gives it. */
    static Address address(String line, String postalCode, String city) {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, line);
        address.setPostalCode(postalCode);
        address.setLocality(city);
        return address;
    }

    /** The device's geocoding service in these tests: the addresses it knows, by their coordinates. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        static final Map<String, Address> PLACES = new HashMap<>();

        static void know(double lat, double lng, Address address) {
            PLACES.put(lat + "," + lng, address);
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int maxResults) {
            Address address = PLACES.get(lat + "," + lng);
            return address == null ? new ArrayList<>() : new ArrayList<>(List.of(address));
        }
    }
}
