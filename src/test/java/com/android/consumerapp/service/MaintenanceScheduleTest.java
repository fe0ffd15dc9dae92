/*
 * Drives the maintenance schedule screen under Robolectric against a local backend that is started
 * for each test and stopped after it. One test signs in with the first sample vehicle. It checks
 * the mileage groups on both pager pages, the dealer header, and the dial intent the phone action
 * starts. The other test checks that a second opening reads the schedule from the cache, and that
 * a pull to refresh fetches it again. The page helper reaches each pager page's view through the
 * adapter, and requests counts the GET calls the backend recorded for a path.
 */
package com.android.consumerapp.service;

import static com.android.consumerapp.Session.open;
import static com.android.consumerapp.Session.texts;
import static com.android.consumerapp.Session.waitUntil;
import static com.android.consumerapp.service.Vehicles.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.consumerapp.Session;
import com.android.consumerapp.maintenance.view.MaintainanceScheduleActivity;
import com.google.android.material.tabs.TabLayout;
import com.spireon.kahu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.Arrays;

import app.maintenance.ui.MaintenancePagerAdapter;
import backend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class MaintenanceScheduleTest {

    /**
     * Created in setUp and stopped in tearDown, so request counts and data never carry over from
     * one test to the next.
     */
    private LocalBackend backend;

    @Before
    public void setUp() {
        backend = Session.startBackend();
    }

    @After
    public void tearDown() {
        Session.stop(backend);
    }

    @Test
    public void scheduleShowsMileageGroupsAroundTheOdometerWithTheNextDueOneOpen() throws Exception {
        // With the odometer at 42,000, the first page lists the groups around it. Only the 45,000
        // group, the next one due, is expanded with its items.
        signIn(backend, 0); // odometer 42,000
        MaintainanceScheduleActivity activity = open(MaintainanceScheduleActivity.class, null);

        assertEquals(Arrays.asList("35,000 miles", "40,000 miles", "45,000 miles", "Replace", "• Air Filter",
                "Rotate", "• Tires", "50,000 miles"), texts(page(activity, 0)));
        assertTrue(texts(activity.findViewById(R.id.header)).containsAll(
                Arrays.asList("Springfield Motors", "500 Dealer Row, Springfield, IL 62703")));

        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).view.performClick();
        // The condition never holds, so this wait cannot return early; it gives the tab click time
        // to take effect before the pager is read.
        waitUntil(() -> false);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        // The second page lists fewer groups, only 35,000 and 45,000, and again the 45,000 group
        // is the open one.
        assertEquals(Arrays.asList("35,000 miles", "45,000 miles", "Inspect", "• Drive Shaft Boots"),
                texts(page(activity, 1)));

        activity.findViewById(R.id.action_phone).performClick();
        Intent call = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:5550100200", call.getDataString());
    }

    @Test
    public void scheduleComesFromTheCacheWhileFreshAndPullToRefreshLoadsItAgain() throws Exception {
        signIn(backend, 0);
        // The first opening fetches and caches the schedule, and finishing it leaves only the
        // cache for the second opening to use.
        open(MaintainanceScheduleActivity.class, null).finish();
        MaintainanceScheduleActivity again = open(MaintainanceScheduleActivity.class, null);
        // A single GET for two openings shows that the second one was served from the cache.
        assertEquals(1, requests(backend, "maintenanceSchedule"));
        assertTrue(texts(page(again, 0)).contains("45,000 miles"));

        SwipeRefreshLayout swipe = page(again, 0).findViewById(R.id.swipe_maintenance);
        pullDown(swipe);
        // Waits for both the second request and the end of the refresh indicator, since either one
        // alone could be seen before the reload completes.
        waitUntil(() -> requests(backend, "maintenanceSchedule") == 2 && !swipe.isRefreshing());
        assertEquals(2, requests(backend, "maintenanceSchedule"));
        assertFalse(swipe.isRefreshing());
        assertTrue(texts(page(again, 0)).contains("45,000 miles"));
    }

    private static int requests(LocalBackend backend, String path) {
        return Session.requests(backend, "GET", path).size();
    }

    private static View page(MaintainanceScheduleActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // getItem returns the page's fragment, and its root view is what the assertions read.
        return ((MaintenancePagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /** What pulling the list down ends in: the layout calls its refresh listener. */
    private static void pullDown(SwipeRefreshLayout swipe) throws Exception {
        // The listener field is private in SwipeRefreshLayout, so it is read by reflection;
        // getDeclaredField throws NoSuchFieldException if the field is not there.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }
}
