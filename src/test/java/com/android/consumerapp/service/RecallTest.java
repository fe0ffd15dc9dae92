/*
 * Covers the recall notice list, the recall detail screen, and the rule for caching the vendor's
 * recall answers, with each test on its own local backend. The first test follows a tap on the
 * list's first row into the detail. It checks the risk colour, opens the Remedy section, and fires
 * each dealer action, reading the intent that each click starts. The other two tests count GET
 * lookups per VIN. They show that an answer with a temporary error is never cached, and that a
 * lookup left unanswered when the list closes does not block the next one.
 */
package com.android.consumerapp.service;

import static com.android.consumerapp.Session.open;
import static com.android.consumerapp.Session.texts;
import static com.android.consumerapp.Session.waitUntil;
import static com.android.consumerapp.service.Vehicles.OTHER_VIN;
import static com.android.consumerapp.service.Vehicles.VIN;
import static com.android.consumerapp.service.Vehicles.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.consumerapp.Session;
import com.android.consumerapp.WebViewActivity;
import com.android.consumerapp.recall.activities.RecallDetailsActivity;
import com.android.consumerapp.recall.activities.RecallNoticeListActivity;
import com.spireon.kahu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import backend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class RecallTest {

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
    public void recallListOpensTheDetailWithRiskRemedyAndDealerActions() throws Exception {
        signIn(backend, 0);
        RecallNoticeListActivity list = open(RecallNoticeListActivity.class, null);
        RecyclerView rows = list.findViewById(R.id.recall_list);
        // The first sample vehicle has two recalls. The first row shows the date, the risk type,
        // the summary, and the risk level as a score and a word.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(Arrays.asList("2024-01-15", "Fire", "Fuel pump may fail", "7 - High"), texts(rows.getChildAt(0)));

        rows.getChildAt(0).performClick();
        Intent next = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(RecallDetailsActivity.class.getName(), next.getComponent().getClassName());
        RecallDetailsActivity detail = open(RecallDetailsActivity.class, next);
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("Fuel pump may fail", "7",
                "7 - High", "High risk.", "Fire", "Description", "The low pressure fuel pump may fail.", "Risk", "Remedy",
                "Springfield Motors")));
        // The risk badge's background colour must match the level shown; it is read as the default
        // colour of the drawable's colour state list.
        assertEquals(Color.parseColor("#F4511E"), ((GradientDrawable) detail.findViewById(R.id.riskTypeImageBg)
                .getBackground()).getColor().getDefaultColor());

        ExpandableListView sections = detail.findViewById(R.id.ExpListRecalls);
        // Group 2 is the third section, Remedy, after Description and Risk. getFlatListPosition
        // turns the packed group position into a row index, which matches the child index while
        // the list is unscrolled.
        int remedy = sections.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(2));
        // Clicking the group header expands it, which brings the remedy text asserted below into
        // the list.
        sections.performItemClick(sections.getChildAt(remedy), remedy, 2);
        // The condition never holds, so this only gives the expansion time to take effect before
        // the texts are read.
        waitUntil(() -> false);
        assertTrue(texts(sections).contains("Dealers will replace the fuel pump free of charge."));

        detail.findViewById(R.id.bt_call).performClick();
        // Each click starts exactly one intent, so each getNextStartedActivity call consumes the
        // intent of the click just before it.
        assertEquals("tel:5550100200", Shadows.shadowOf(detail).getNextStartedActivity().getDataString());
        detail.findViewById(R.id.action_website).performClick();
        Intent web = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // Website and appointment links both open in WebViewActivity, with the URL passed in the
        // webview extra.
        assertEquals("https://www.springfieldmotors.example", web.getStringExtra("webview"));
        detail.findViewById(R.id.action_appointment).performClick();
        assertEquals("https://service.springfieldmotors.example/appointments",
                Shadows.shadowOf(detail).getNextStartedActivity().getStringExtra("webview"));
        detail.findViewById(R.id.action_direction).performClick();
        // Directions go out as a google.navigation URI, with the dealer's address as the query.
        assertEquals("google.navigation:q=500 Dealer Row, Springfield, IL 62703",
                Shadows.shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void onlyAnswersWithATerminalStatusAreCached() throws Exception {
        signIn(backend, 0); // the vendor answers OK
        open(RecallNoticeListActivity.class, null).finish();
        RecallNoticeListActivity again = open(RecallNoticeListActivity.class, null);
        // The lookup path carries the VIN, so this counts requests for the first vehicle only. One
        // request for two openings means the OK answer was cached.
        assertEquals(1, requests(backend, "lookup/" + VIN));
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.recall_list)).getAdapter().getItemCount());

        // Asset 1 is the second sample vehicle, so from here on the lookups go to OTHER_VIN.
        signIn(backend, 1); // the vendor answers "Temporary Error"
        open(RecallNoticeListActivity.class, null).finish();
        // The failed lookup shows an error dialog whose only button is OK.
        assertEquals(Arrays.asList("Error", "Recalls could not be loaded.", "OK"),
                texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        open(RecallNoticeListActivity.class, null);
        // A second request on the next opening shows that the temporary error was not cached.
        assertEquals(2, requests(backend, "lookup/" + OTHER_VIN));
    }

    @Test
    public void leavingTheListBeforeTheAnswerDoesNotHoldBackTheNextLookup() throws Exception {
        signIn(backend, 1); // answers are not terminal, so none is cached
        synchronized (backend) { // the stand-in answers nothing while its lock is held: a slow vendor
            ActivityController<RecallNoticeListActivity> first =
                    Robolectric.buildActivity(RecallNoticeListActivity.class).setup();
            // Polls every 20 ms, for at most 250 rounds (about 5 seconds), until the backend's
            // thread is blocked on this lock. That shows the lookup has reached the backend before
            // the screen is closed.
            for (int i = 0; i < 250 && !backendHoldsARequest(); i++) {
                Thread.sleep(20);
            }
            // The activity is torn down while the lock is still held, so the answer can only
            // arrive after the activity is gone.
            first.pause().stop().destroy(); // back, before the answer
        }
        // Leaving the synchronized block frees the backend to record the first lookup; waiting for
        // it keeps that request from being confused with the next one.
        waitUntil(() -> requests(backend, "lookup/" + OTHER_VIN) == 1);

        open(RecallNoticeListActivity.class, null);
        // A second lookup shows that the abandoned request neither left a cached answer nor
        // stopped the next opening from asking again.
        assertEquals(2, requests(backend, "lookup/" + OTHER_VIN));
    }

    private static int requests(LocalBackend backend, String path) {
        return Session.requests(backend, "GET", path).size();
    }

    private static boolean backendHoldsARequest() {
        // Searches all live threads for one named local-backend in the BLOCKED state, the state a
        // thread is in while it waits to enter a synchronized block.
        return Thread.getAllStackTraces().keySet().stream()
                .anyMatch(t -> t.getName().equals("local-backend") && t.getState() == Thread.State.BLOCKED);
    }
}
