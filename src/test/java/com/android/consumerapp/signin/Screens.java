package com.android.consumerapp.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.android.consumerapp.TestBackend;
import com.android.consumerapp.WelcomeScreenActivity;
import com.android.consumerapp.splash.SplashScreenActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.config.AppConfig;
import backend.LocalBackend;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** What the sign-in and sign-up tests do as a user: start the app, type, tap, wait and read. */
final class Screens {

    private Screens() {
    }

    /** The backend, with its URLs also on the config server, so the splash's own fetch keeps them. */
    static LocalBackend startBackend() {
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
        FirebaseRemoteConfig.getInstance().setServerValues(values);
        return backend;
    }

    static void stop(LocalBackend backend) {
        backend.stop();
        FirebaseRemoteConfig.getInstance().setServerValues(new HashMap<>());
    }

    /** Launches the app and returns the welcome screen the splash opens for a logged-out user. */
    static WelcomeScreenActivity openWelcome() {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        return start(next(splash), WelcomeScreenActivity.class);
    }

    /** The next activity the given one starts, waiting for background work. */
    static Intent next(Activity activity) {
        waitFor(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the activity the intent names, as the system would, after checking which it is. */
    static <T extends Activity> T start(Intent intent, Class<T> type) {
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The message of the dialog showing last, or null. */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : String.valueOf(message.getText());
    }

    /** Waits for a dialog with this message. */
    static void awaitMessage(String text) {
        waitFor(() -> text.equals(dialogMessage()));
    }

    /** Runs the main looper until the condition holds, for up to about 5 s. */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("not seen within 5 s; dialog: " + dialogMessage());
    }
}
