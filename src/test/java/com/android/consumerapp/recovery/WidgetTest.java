/*
 * Exercises both home-screen widget providers against a local backend, with Glide's URL loader
 * replaced so map images come from memory and their URLs are recorded. setUp binds one widget id
 * to each provider. Tests then trigger one of two updates: a system update, a broadcast naming the
 * ids that waits for the vehicle and map loads, or an app update, a broadcast without ids after
 * which each provider redraws from the stored account. Views are read back from the shadow
 * AppWidgetManager, and tearDown undoes the process-wide state the tests touch.
 */
package com.android.consumerapp.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;

import com.android.consumerapp.Session;
import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.splash.SplashScreenActivity;
import com.android.consumerapp.widget.LklLargeAppWidget;
import com.android.consumerapp.widget.LklSmallAppWidget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.spireon.kahu.R;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.LocalBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The home-screen widgets, large and small, as the system and the app update them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class WidgetTest {
    /**
     * Widget ids bound in setUp, one per provider; they only need to differ.
     */
    private static final int LARGE = 7;
    private static final int SMALL = 8;
    /**
     * Large first, then small; both update helpers broadcast to each in this order.
     */
    private static final Class<?>[] PROVIDERS = {LklLargeAppWidget.class, LklSmallAppWidget.class};

    private LocalBackend backend;
    private ShadowAppWidgetManager widgets;
    /** The static map images the widgets asked for. */
    private final List<String> maps = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        backend = Session.startBackend();
        widgets = Shadows.shadowOf(AppWidgetManager.getInstance(Session.context()));
        // Makes getViewFor build fresh views from each update, so checks see the latest
        // RemoteViews rather than views patched from an earlier one.
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        widgets.bindAppWidgetId(LARGE, new ComponentName(Session.context(), LklLargeAppWidget.class));
        widgets.bindAppWidgetId(SMALL, new ComponentName(Session.context(), LklSmallAppWidget.class));
        // Registers on the Glide instance for this context; tearDown drops that instance, so the
        // next test registers on a new one with its own list.
        serveMaps();
    }

    @After
    public void tearDown() {
        // Night mode is a static default and would otherwise carry into later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        Glide.tearDown();
        Session.stop(backend);
        DeviceGeocoder.PLACES.clear();
    }

    @Test
    public void bothWidgetsShowTheVehicleWithItsMapAndOpenTheApp() {
        Session.signIn(backend, "driver@example.com");

        systemUpdate();

        for (int id : new int[] {LARGE, SMALL}) {
            View widget = widgets.getViewFor(id);
            // Both widgets show the same texts, and the 12.6V reading draws the green battery.
            assertEquals(List.of("2020 Toyota Camry ", "12.6V", "1 Main Street Springfield IL 62701 "), Session.texts(widget));
            assertEquals(R.drawable.icon_battery_green, battery(id));
            assertNotNull(((ImageView) widget.findViewById(R.id.ivMap)).getDrawable());
            // A click on the widget root starts the splash screen, which is read back from the
            // application's started activities.
            widget.findViewById(R.id.widgetRoot).performClick();
            assertEquals(SplashScreenActivity.class.getName(),
                    Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
        // The two widgets ask for a map of the same marker with a different zoom and size; each of
        // the two images must have been requested.
        assertTrue(maps.toString(), maps.stream().anyMatch(m -> m.contains("markers=39.7817,-89.6501&zoom=15&size=512x512")));
        assertTrue(maps.toString(), maps.stream().anyMatch(m -> m.contains("markers=39.7817,-89.6501&zoom=16&size=350x350")));
    }

    @Test
    public void theAddressTheGeocoderGivesShowsFromTheNextUpdate() {
        Session.signIn(backend, "driver@example.com");
        // The geocoder's line holds the whole address, but the stored address checked below is
        // only "500 S 2nd St".
        DeviceGeocoder.know(39.7817, -89.6501, DeviceGeocoder.address("500 S 2nd St, Springfield, IL 62701", "62701", "Springfield"));

        systemUpdate();
        // each widget saves the vehicle it got (without address) before the address it looked up
        Session.settle(backend);
        // Waits for the stored account to carry the address; appUpdate then draws from that store,
        // so both widgets show it.
        Session.waitUntil(() -> "500 S 2nd St".equals(Session.accounts().getPrimaryAccount().getAsset().getAddress()));
        assertEquals("500 S 2nd St", Session.accounts().getPrimaryAccount().getAsset().getAddress());
        appUpdate();

        assertTrue(Session.texts(widgets.getViewFor(LARGE)).contains("500 S 2nd St"));
        assertTrue(Session.texts(widgets.getViewFor(SMALL)).contains("500 S 2nd St"));
    }

    @Test
    public void batteryIsYellowBelowTheHealthyVoltageAndRedAtTheLowOne() {
        UserAccount account = Session.signIn(backend, "driver@example.com");

        // 12.0 must draw yellow and 11.9 red. Each value is saved to the account before an app
        // update redraws from it, without the backend.
        account.getAsset().setBatteryVoltage(12.0);
        Session.accounts().saveAccount(account);
        appUpdate();
        assertEquals(R.drawable.icon_battery_yellow, battery(LARGE));
        assertEquals(R.drawable.icon_battery_yellow, battery(SMALL));

        account.getAsset().setBatteryVoltage(11.9);
        Session.accounts().saveAccount(account);
        appUpdate();
        assertEquals(R.drawable.icon_battery_red, battery(LARGE));
        assertEquals(R.drawable.icon_battery_red, battery(SMALL));
    }

    @Test
    public void loggedOutTheWidgetsAskToSignInAndAtNightTheyAreDark() {
        systemUpdate();
        assertEquals(List.of("Sign in"), Session.texts(widgets.getViewFor(LARGE)));
        assertEquals(List.of("Sign in"), Session.texts(widgets.getViewFor(SMALL)));
        // Signed out, the update never asks the backend for assets.
        assertEquals(0, Session.requests(backend, "GET", "assets").size());

        Session.signIn(backend, "driver@example.com");
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        // The night default set above must already apply when the widgets draw.
        appUpdate();
        int night = Session.context().getColor(R.color.widget_background_night);
        assertEquals(night, ((ColorDrawable) widgets.getViewFor(LARGE).getBackground()).getColor());
        assertEquals(night, ((ColorDrawable) widgets.getViewFor(SMALL).getBackground()).getColor());
    }

    /** The system's update of both widgets: a broadcast to each provider naming its widget ids. */
    private void systemUpdate() {
        for (Class<?> provider : PROVIDERS) {
            // The ids the shadow manager has bound to this provider, sent the way the system sends
            // them.
            int[] ids = AppWidgetManager.getInstance(Session.context()).getAppWidgetIds(new ComponentName(Session.context(), provider));
            Session.context().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(Session.context(), provider)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
        }
        // Done once at least two map images and two asset loads are seen, one of each per widget,
        // within a limit of 60.
        Session.waitUntil(() -> maps.size() >= 2 && Session.requests(backend, "GET", "assets").size() >= 2, 60);
    }

    /** The app's own update (sendWidgetUpdateBroadcasts): each provider redraws from what is stored. */
    private void appUpdate() {
        for (Class<?> provider : PROVIDERS) {
            Session.context().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(Session.context(), provider));
        }
        // Nothing marks the end of this update, so the condition never holds and the wait runs its
        // full limit.
        Session.waitUntil(() -> false, 5);
    }

    private int battery(int id) {
        // The shadow reports which drawable resource the battery background was created from.
        return Shadows.shadowOf(widgets.getViewFor(id).findViewById(R.id.battery_info).getBackground()).getCreatedFromResId();
    }

    /** The static map host in these tests: records each image asked for and answers a 1x1 PNG. */
    private void serveMaps() {
        byte[] png = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=", Base64.DEFAULT);
        // Every GlideUrl load goes through this loader, so no map request leaves the process.
        Glide.get(Session.context()).getRegistry().replace(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
                return new ModelLoader<GlideUrl, InputStream>() {
                    @Override
                    public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
                        return new LoadData<>(url, new DataFetcher<InputStream>() {
                            @Override
                            public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
                                // Records the URL before answering, so a waiting test sees the
                                // count rise no later than the image arrives.
                                maps.add(url.toStringUrl());
                                // The same decoded bytes serve every request, each through its own
                                // stream.
                                callback.onDataReady(new ByteArrayInputStream(png));
                            }

                            @Override
                            public void cleanup() {
                            }

                            @Override
                            public void cancel() {
                            }

                            @Override
                            public Class<InputStream> getDataClass() {
                                return InputStream.class;
                            }

                            @Override
                            public DataSource getDataSource() {
                                // Reported as local because the bytes are already in memory.
                                return DataSource.LOCAL;
                            }
                        });
                    }

                    @Override
                    public boolean handles(GlideUrl url) {
                        // Claims every URL, not only map ones.
                        return true;
                    }
                };
            }

            @Override
            public void teardown() {
            }
        });
    }
}
