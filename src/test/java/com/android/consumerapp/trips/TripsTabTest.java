/*
 * Opens the trips tab of home for a signed-in driver, through static helpers that PlacesTest and
 * TripTimelineTest also use, against a LocalBackend that is started and stopped around each test.
 * The month's trip loads are counted from the recorded events requests that ask for more than two
 * types, which leaves out the places' stop requests. The tests cover the dashboard's totals and
 * charts, the history list and the timeline a row opens, and picking an earlier month in the date
 * picker. They also cover the running month's countdown and reload, the Retry offered while
 * offline, and the dealer's card shown instead of trips for an account with a partial app
 * experience.
 */
package com.android.consumerapp.trips;

import static com.android.consumerapp.Session.requests;
import static com.android.consumerapp.Session.texts;
import static com.android.consumerapp.Session.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.consumerapp.Session;
import com.android.consumerapp.appexperience.AppExperienceController;
import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.home.view.HomeActivity;
import com.android.consumerapp.trips.model.TripParams;
import com.android.consumerapp.trips.view.TripActivityFragment;
import com.android.consumerapp.trips.view.TripDashboardFragment;
import com.android.consumerapp.trips.view.TripTimelineActivity;
import com.android.consumerapp.trips.view.TripsHistoryFragment;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.spireon.kahu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.databinding.TripDetailBinding;
import app.util.DateUtils;
import backend.LocalBackend;
import com.android.consumerapp.lorlatia.model.LorlaTia;

/**
 * The trips tab of home as a signed-in driver opens it: the month's dashboard (totals and charts
 * from the month's events) and the trip history list, whose rows open a trip's timeline.
 */
@RunWith(RobolectricTestRunner.class)
public class TripsTabTest {

    /**
     * The driver's asset events endpoint, which serves both the month's trips and the places'
     * stops.
     */
    private static final String EVENTS = "assets/asset-1/events";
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
    public void theDashboardTotalsAndChartsTheTripsOfTheMonth() {
        TripActivityFragment tab = openTripsTab();
        TripDashboardFragment dashboard = child(tab, TripDashboardFragment.class);
        PieChart driveTime = dashboard.requireView().findViewById(R.id.drive_per_day_chart);
        // The pie chart gets its data only after the month's events have loaded, so the later
        // checks wait for it.
        waitUntil(() -> driveTime.getData() != null);

        // the month of today, every event type a trip or its alerts are made of
        LocalBackend.RecordedRequest asked = requests(backend, "GET", EVENTS).get(0);
        // The types must match exactly and in this order, since the list is compared as a whole.
        assertEquals(List.of("EXT_PWR_LOW", "SPEED", "GEO_ENTER", "GEO_EXIT", "MOVE_START", "MOVE_STOP", "MOVE_PER",
                "TRIP_START", "TRIP_STOP"), asked.query.get("type"));
        // startDate is the first day of the current month from DateUtils, and the header shows
        // that month's name and year in the default locale.
        assertEquals(List.of(DateUtils.formatMillisIso(DateUtils.startDayOfMonth(new Date()).getTime())),
                asked.query.get("startDate"));
        assertTrue(texts(tab.requireView()).contains(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(new Date())));

        // two trips (15 and 23 minutes, 6.5 and 12 miles), the fastest at 82 mph
        List<String> shown = texts(dashboard.requireView());
        assertTrue(shown.toString(), shown.contains("82.0 mph"));
        assertTrue(shown.toString(), shown.contains("2"));
        // 15 + 23 = 38 minutes, so the center text starts with 38m and a line break.
        assertTrue(driveTime.getCenterText().toString().startsWith("38m\n"));
        List<Entry> miles = ((LineDataSet) ((LineChart) dashboard.requireView().findViewById(R.id.miles_driven_per_hour_chart))
                .getData().getDataSets().get(0)).getEntries();
        // One entry per hour of the day; the last is 18.5, the two trips' 6.5 and 12 miles
        // together.
        assertEquals(24, miles.size());
        assertEquals(18.5f, miles.get(23).getY(), 0.001f);
    }

    @Test
    public void theHistoryListsTheTripsNewestFirstAndARowOpensItsTimeline() throws Exception {
        TripActivityFragment tab = openTripsTab();
        RecyclerView list = history(tab, 2);

        // Newest first: row 0 is Trip 2 and row 1 is Trip 1.
        List<String> newest = texts(list.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(newest.toString(), newest.containsAll(List.of("Trip 2", "23 min", "12 mi")));
        List<String> first = texts(list.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(first.toString(), first.containsAll(List.of("Trip 1", "15 min", "6.5 mi")));
        // Binding the row view gives the start and end time fields by name instead of searching
        // its texts.
        TripDetailBinding row = DataBindingUtil.bind(list.findViewHolderForAdapterPosition(1).itemView);
        SimpleDateFormat clock = new SimpleDateFormat("hh:mm a", Locale.US);
        // Both times are parsed as US "hh:mm a" clock times on the same day, and the difference in
        // milliseconds is turned into minutes.
        long minutes = (clock.parse(row.endTime.getText().toString()).getTime()
                - clock.parse(row.startTime.getText().toString()).getTime()) / 60_000;
        // floorMod by a day's minutes covers a trip that crosses midnight: 11:50 PM to 12:05 AM
        // gives -1425, which becomes 15.
        assertEquals(15, Math.floorMod(minutes, 24 * 60));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = Shadows.shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals(TripTimelineActivity.class.getName(), opened.getComponent().getClassName());
        // The position extra is the clicked row's index.
        assertEquals(1, opened.getIntExtra("position", -1));
        TripParams params = opened.getParcelableExtra("current_trip_param");
        assertEquals("asset-1", params.getAssetId());
        // Opening the captured intent must show Trip 1's title, which proves the extras select the
        // right trip.
        TripTimelineActivity timeline = Session.open(TripTimelineActivity.class, opened);
        assertTrue(texts(timeline.getWindow().getDecorView()).contains("Trip 1 - Blue 2020 Toyota Camry "));
    }

    @Test
    public void pickingAnEarlierMonthLoadsThatMonth() {
        TripActivityFragment tab = openTripsTab();
        // The opening load is the first month request.
        waitUntil(() -> trips() == 1);
        Calendar earlier = Calendar.getInstance();
        // Two months back from today.
        earlier.add(Calendar.MONTH, -2);

        pickMonth(tab, earlier);
        waitUntil(() -> trips() == 2);

        // Index 1 is the picked month's load, which comes after the opening one; both its start
        // and end dates must span that month.
        LocalBackend.RecordedRequest asked = monthRequests().get(1);
        assertEquals(List.of(DateUtils.formatMillisIso(DateUtils.startDayOfMonth(earlier.getTime()).getTime())),
                asked.query.get("startDate"));
        assertEquals(List.of(DateUtils.formatMillisIso(DateUtils.endDayOfMonth(earlier.getTime()).getTime())),
                asked.query.get("endDate"));
        assertTrue(texts(tab.requireView()).contains(new SimpleDateFormat("MMMM yyyy", Locale.getDefault())
                .format(earlier.getTime())));
        // only the running month counts down to its next load
        assertEquals(View.GONE, counter(tab).getVisibility());
    }

    /** The auto-refresh counter in the tab's toolbar. */
    private static TextView counter(TripActivityFragment tab) {
        // The counter is the second child of the toolbar include, so this lookup depends on the
        // layout's order of children.
        return (TextView) ((android.view.ViewGroup) tab.requireView().findViewById(R.id.toolbar_include)).getChildAt(1);
    }

    @Test
    public void theRunningMonthCountsDownAndThenReloadsItsTrips() {
        TripActivityFragment tab = openTripsTab();
        waitUntil(() -> trips() == 1);
        TextView counter = counter(tab);
        // The limit of 300 lets the countdown reach 5 and then go on until the month reloads.
        waitUntil(() -> "5".contentEquals(counter.getText()), 300);
        assertEquals("5", counter.getText().toString());
        assertEquals(View.VISIBLE, counter.getVisibility());

        waitUntil(() -> trips() == 2, 300);
        assertEquals(2, trips());
    }

    @Test
    public void withoutNetworkTheTabOffersRetryWhichLoadsTheMonthOnceOnline() {
        TripActivityFragment tab = openTripsTab();
        waitUntil(() -> trips() == 1);
        ConnectivityManager network = (ConnectivityManager) tab.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // Clearing the active network makes the app see no connection; the original is kept so it
        // can be put back.
        Shadows.shadowOf(network).setActiveNetworkInfo(null);

        // Picking the current month starts a load, which offline shows Retry instead, so the count
        // of month requests stays at 1.
        pickMonth(tab, Calendar.getInstance());
        View shown = tab.requireActivity().getWindow().getDecorView();
        waitUntil(() -> texts(shown).contains("Retry"));
        assertTrue(texts(shown).toString(), texts(shown).contains("Retry"));
        assertEquals(1, trips());

        Shadows.shadowOf(network).setActiveNetworkInfo(online);
        // With the network back, Retry must send the month request.
        clickText(shown, "Retry");
        waitUntil(() -> trips() == 2);
        assertEquals(2, trips());
    }

    /** Taps the month shown above the tabs and picks a day of the given month in the date picker. */
    private void pickMonth(TripActivityFragment tab, Calendar month) {
        // Finds the month title by the current month's text, then walks up its parents to the
        // first clickable view, since the text view itself may not take clicks.
        View title = withText(tab.requireView(), new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(new Date()));
        while (!title.isClickable()) {
            title = (View) title.getParent();
        }
        title.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Sets day 1 of the given month, then confirms with the positive button.
        picker.updateDate(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static View withText(View root, String text) {
        // Searches depth-first in child order and returns the first view whose text matches
        // exactly, or null if none matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void clickText(View root, String text) {
        withText(root, text).performClick();
    }

    private List<LocalBackend.RecordedRequest> monthRequests() {
        List<LocalBackend.RecordedRequest> found = new java.util.ArrayList<>();
        for (LocalBackend.RecordedRequest r : requests(backend, "GET", EVENTS)) {
            // Month requests ask for more than two types, while stop requests ask for exactly two.
            if (r.query.get("type").size() > 2) {
                found.add(r);
            }
        }
        return found;
    }

    @Test
    public void aDriverWithoutAnInstalledDeviceGetsTheDealersCardInsteadOfTrips() {
        UserAccount account = Session.signIn(backend);
        // The account gets a PARTIAL experience and the backend's first dealer, and it is saved so
        // home reads it when it opens.
        account.setAppExperience(AppExperienceController.AppExperienceState.PARTIAL);
        account.setLorlaTia(new Gson().fromJson(backend.items("dealers").get(0), LorlaTia.class));
        Session.accounts().saveAccount(account);
        HomeActivity home = Session.open(HomeActivity.class, new Intent(Session.context(), HomeActivity.class));
        home.findViewById(R.id.nav_item_activity).performClick();
        TripActivityFragment[] tab = new TripActivityFragment[1];
        // The fragment is assigned inside the condition, so the wait polls until it is added and
        // has a view.
        waitUntil(() -> (tab[0] = find(home)) != null && tab[0].getView() != null);

        View card = tab[0].requireView().findViewById(R.id.partial_sales_container);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertTrue(texts(card).toString(), texts(card).contains(
                "No device is installed in your vehicle. Contact Springfield Motors to get one."));
        // No month request is sent at all for this account.
        assertEquals(0, trips());
        card.findViewById(R.id.action_call_support).performClick();
        // The call button dials the dealer's number through a tel: URI.
        assertEquals("tel:5550100200", Shadows.shadowOf(home).getNextStartedActivity().getData().toString());
    }

    /** How often the month's trips were asked for (places ask for their stop events only). */
    private int trips() {
        return monthRequests().size();
    }

    private TripActivityFragment openTripsTab() {
        return openTripsTab(backend);
    }

    /** Signs the driver in, starts the app and taps the trips tab of home. */
    static TripActivityFragment openTripsTab(LocalBackend backend) {
        // Signs in before home opens, so home starts with a signed-in account.
        Session.signIn(backend);
        HomeActivity home = Session.home(backend);
        home.findViewById(R.id.nav_item_activity).performClick();
        TripActivityFragment[] tab = new TripActivityFragment[1];
        // Waits until the tab fragment is added and its view exists, because clicking the nav item
        // only requests the switch.
        waitUntil(() -> (tab[0] = find(home)) != null && tab[0].getView() != null);
        return tab[0];
    }

    /** The history list of the trips tab, once it shows the given number of trips, laid out. */
    static RecyclerView history(TripActivityFragment tab, int trips) {
        ((TabLayout) tab.requireView().findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Tab 1 is the history list.
        RecyclerView list = child(tab, TripsHistoryFragment.class).requireView().findViewById(R.id.rv_list);
        // Waits for the adapter and for the exact number of rows, then lays the list out so view
        // holders exist for the rows.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == trips);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Opens the timeline of a row of the history list, as tapping it does. */
    static TripTimelineActivity openTimeline(TripActivityFragment tab, int trips, int row) {
        history(tab, trips).findViewHolderForAdapterPosition(row).itemView.performClick();
        // Session.follow starts the activity that the row's click requested.
        return (TripTimelineActivity) Session.follow(tab.requireActivity());
    }

    static TripActivityFragment find(HomeActivity home) {
        // Returns the first TripActivityFragment among home's fragments, or null while none is
        // added, which the callers' waits poll on.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof TripActivityFragment) {
                return (TripActivityFragment) f;
            }
        }
        return null;
    }

    static <T extends Fragment> T child(TripActivityFragment tab, Class<T> type) {
        // Returns the first child fragment of the type; if there is none, it throws an
        // AssertionError naming the type, so the test fails with that name.
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
