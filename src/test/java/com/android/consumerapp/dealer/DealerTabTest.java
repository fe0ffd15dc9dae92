/*
 * Robolectric tests that drive the home screen's dealer tab against a local backend, which is
 * started and signed into before each test and stopped after it. Each test opens the tab through
 * dealerTab, then reaches its rows through row and list and checks both the views and what the app
 * wrote back to the backend's stored correspondences and account. The tests depend on the list
 * layout: row 0 is the dealer card, row 1 the service announcement (correspondence-1) and row 2
 * the general one (correspondence-2). Started-activity intents are read one at a time, so each
 * click is followed by exactly one read.
 */
package com.android.consumerapp.dealer;

import static com.android.consumerapp.Session.requests;
import static com.android.consumerapp.Session.texts;
import static com.android.consumerapp.Session.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.consumerapp.Session;
import com.android.consumerapp.WebViewActivity;
import com.android.consumerapp.core.firebase.FirebaseNotificationMessagingService;
import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.home.view.HomeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.spireon.kahu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.LocalBackend;

/** The dealer tab: the dealer's card, the dealer's announcements and what the driver does with them. */
@RunWith(RobolectricTestRunner.class)
public class DealerTabTest {

    /**
     * Fresh for each test; tests read both its stored items and its request log.
     */
    private LocalBackend backend;
    /**
     * The signed-in account; the badge test edits it and saves it before the home screen opens.
     */
    private UserAccount account;

    @Before
    public void setUp() {
        backend = Session.startBackend();
        account = Session.signIn(backend);
    }

    @After
    public void tearDown() {
        Session.stop(backend);
    }

    @Test
    public void theDealerCardIsSavedOnTheAccountAndCallsOpensTheSitesAndDirections() {
        // dealerTab returns only once the card has more than four texts, so this list is complete
        // when read.
        HomeActivity home = dealerTab(Session.home(backend));
        View header = row(home, 0);
        assertEquals(List.of("Springfield Motors", "500 Dealer Row, Springfield, IL 62703", "Call", "Website",
                "Appointment", "Directions"), texts(header));
        // Checked on the stored account, which shows the fetched dealer profile is saved and not
        // only displayed.
        assertEquals("Springfield Motors", Session.accounts().getCurrentAccount().getLorlaTia().getDealershipName());

        header.findViewById(R.id.action_phone).performClick();
        // getNextStartedActivity consumes the intent, so the next click's intent is the next one
        // read; webPage consumes them the same way.
        Intent dial = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100200", dial.getData().toString());
        header.findViewById(R.id.action_website).performClick();
        assertEquals("https://www.springfieldmotors.example", webPage(home));
        header.findViewById(R.id.action_appointment).performClick();
        assertEquals("https://service.springfieldmotors.example/appointments", webPage(home));
        header.findViewById(R.id.action_direction).performClick();
        Intent directions = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals("google.navigation:q=500 Dealer Row, Springfield, IL 62703", directions.getData().toString());
        assertEquals("com.google.android.apps.maps", directions.getPackage());
    }

    @Test
    public void theTabShowsTheServiceAndGeneralAnnouncementsAndClearsItsBadge() {
        // Set before the home screen opens so that the badge starts at 2.
        account.setUnreadAnnouncementCount(2);
        Session.accounts().saveAccount(account);
        HomeActivity home = Session.home(backend);
        BottomNavigationView tabs = home.findViewById(R.id.bottom_navigation_bar);
        // The badge is added after the account is read, so its absence at first is expected.
        waitUntil(() -> tabs.getBadge(R.id.nav_item_lorlatia) != null);
        assertEquals(2, tabs.getBadge(R.id.nav_item_lorlatia).getNumber());

        dealerTab(home);
        // The first announcements request must ask for active ones only.
        assertEquals(List.of("true"), requests(backend, "GET", "correspondences").get(0).query.get("active"));
        assertEquals(List.of("Time for your spring service", "NA", "Book a visit with Springfield Motors.",
                "Schedule online", "Call to schedule"), texts(row(home, 1)));
        List<String> general = texts(row(home, 2));
        assertTrue(general.toString(), general.containsAll(List.of("Open house on Saturday",
                "Coffee and test drives all day.", "Call dealership")));
        // Opening the tab hides the badge and resets the stored unread count, while the two
        // announcements stay saved on the account.
        assertFalse(tabs.getBadge(R.id.nav_item_lorlatia).isVisible());
        assertEquals(0, Session.accounts().getCurrentAccount().getUnreadAnnouncementCount());
        assertEquals(2, Session.accounts().getCurrentAccount().getAnnouncements().getContent().size());
    }

    @Test
    public void withoutAnnouncementsTheTabSaysSoAndWithoutADealerItOffersARetry() {
        // Every correspondence is made inactive; since the app asks for active=true, the list
        // holds only the card and the empty-state row, which still passes dealerTab's count of
        // more than one.
        for (JsonObject c : backend.items("correspondences")) {
            c.addProperty("active", false);
            backend.put("correspondences", c);
        }
        HomeActivity home = dealerTab(Session.home(backend));
        assertEquals(List.of("No announcements from your dealer yet."), texts(row(home, 1)));

        // a driver whose account has no dealer partnership
        Session.signIn(backend, "recovery@example.com");
        // A new HomeActivity is needed so that the screen loads for the account just signed in.
        HomeActivity other = Session.open(HomeActivity.class, new Intent(Session.context(), HomeActivity.class));
        other.findViewById(R.id.nav_item_lorlatia).performClick();
        waitUntil(() -> find(other.getWindow().getDecorView(), "Retry") != null);
        List<String> shown = texts(other.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("An unexpected error occurred.", "Retry")));
        assertFalse(shown.contains("Springfield Motors"));
        // The count before Retry lets the check below prove that Retry made exactly one more
        // profile request.
        int asked = requests(backend, "GET", "automotive/dealerProfile").size();
        find(other.getWindow().getDecorView(), "Retry").performClick();
        waitUntil(() -> requests(backend, "GET", "automotive/dealerProfile").size() > asked);
        assertEquals(asked + 1, requests(backend, "GET", "automotive/dealerProfile").size());
    }

    @Test
    public void swipingAnAnnouncementAwayAsksFirstThenDeletesIt() {
        HomeActivity home = dealerTab(Session.home(backend));
        swipeLeft(home, 2);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Session.dialogTexts().toString(), Session.dialogTexts().containsAll(List.of("Delete announcement",
                "Are you sure you want to delete this announcement?")));
        // Cancelling must neither send a DELETE nor drop the row; the wait whose condition never
        // holds only lets queued work run for a bounded time before checking.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> false, 10);
        assertEquals(0, requests(backend, "DELETE", "correspondences/correspondence-2").size());
        assertEquals(3, list(home).getAdapter().getItemCount());

        swipeLeft(home, 2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming deletes correspondence-2 on the backend and the list shrinks from 3 rows to
        // 2.
        waitUntil(() -> backend.items("correspondences").size() == 1);
        assertEquals(List.of("correspondence-1"), ids());
        assertEquals(2, list(home).getAdapter().getItemCount());
    }

    @Test
    public void theServiceCardSchedulesByPhoneOrOnlineAndScrollingMarksAnnouncementsViewed() {
        HomeActivity home = dealerTab(Session.home(backend));
        // the first announcement is marked viewed once shown
        waitUntil(() -> correspondence(0).get("viewed").getAsBoolean());
        assertTrue(correspondence(0).get("viewed").getAsBoolean());
        assertFalse(correspondence(1).get("viewed").getAsBoolean());

        row(home, 1).findViewById(R.id.action_call_to_schedule).performClick();
        // Calling to schedule dials the service number, not the dealer's number, and records
        // BY_PHONE on the correspondence.
        assertEquals("tel:5550100201", Shadows.shadowOf(home).getNextStartedActivity().getData().toString());
        waitUntil(() -> correspondence(0).has("scheduledType"));
        assertEquals("BY_PHONE", correspondence(0).get("scheduledType").getAsString());
        row(home, 1).findViewById(R.id.action_schedule_online).performClick();
        assertEquals("https://service.springfieldmotors.example/appointments", webPage(home));
        // Scheduling online then overwrites the type with ONLINE and leaves scheduled true.
        waitUntil(() -> "ONLINE".equals(correspondence(0).get("scheduledType").getAsString()));
        assertTrue(correspondence(0).get("scheduled").getAsBoolean());

        assertFalse(correspondence(1).get("viewed").getAsBoolean());
        // Bringing row 2 on screen is what marks the second correspondence viewed.
        list(home).smoothScrollToPosition(2);
        waitUntil(() -> correspondence(1).get("viewed").getAsBoolean());
        assertTrue(correspondence(1).get("viewed").getAsBoolean());
    }

    @Test
    public void aPushedAnnouncementIsFetchedWhileTheTabIsOpen() {
        HomeActivity home = dealerTab(Session.home(backend));
        // A copy of the second correspondence is given a new id and title; the later check for
        // four rows relies on this put being an addition.
        JsonObject winter = backend.items("correspondences").get(1);
        winter.addProperty("id", "correspondence-3");
        winter.addProperty("title", "Winter tires in stock");
        backend.put("correspondences", winter);

        // A push of type CorrespondenceDto names the asset and the new correspondence; starting
        // the service hands it the intent as a delivered message.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("code", "CorrespondenceDto")
                .putExtra("payload", "{\"assetId\":\"asset-1\",\"correspondenceId\":\"correspondence-3\"}");
        Robolectric.buildService(FirebaseNotificationMessagingService.class, push).create().startCommand(0, 1);
        // Four rows are the card plus three announcements.
        waitUntil(() -> list(home).getAdapter().getItemCount() == 4);
        assertTrue(texts(row(home, 3)).contains("Winter tires in stock"));
        // the driver is reading them already: no badge
        assertNull(((BottomNavigationView) home.findViewById(R.id.bottom_navigation_bar)).getBadge(R.id.nav_item_lorlatia));
        assertEquals(0, Session.accounts().getCurrentAccount().getUnreadAnnouncementCount());
    }

    /** Opens the dealer tab and waits until the list shows the dealer and the announcements. */
    private static HomeActivity dealerTab(HomeActivity home) {
        home.findViewById(R.id.nav_item_lorlatia).performClick();
        // The list is ready once it has more than the card and the card is bound with more than
        // four texts (name, address and actions).
        waitUntil(() -> list(home) != null && list(home).getAdapter() != null && list(home).getAdapter().getItemCount() > 1
                && list(home).findViewHolderForAdapterPosition(0) != null
                && texts(list(home).findViewHolderForAdapterPosition(0).itemView).size() > 4);
        // A short settle so that work started by binding, such as marking rows viewed, can run.
        waitUntil(() -> false, 10);
        return home;
    }

    private static RecyclerView list(HomeActivity home) {
        return home.findViewById(R.id.announcement_lists);
    }

    private static View row(HomeActivity home, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the row
        // is scrolled into view first and then awaited.
        list(home).scrollToPosition(position);
        waitUntil(() -> list(home).findViewHolderForAdapterPosition(position) != null);
        return list(home).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String webPage(HomeActivity home) {
        Intent page = Shadows.shadowOf(home).getNextStartedActivity();
        // Web links must open WebViewActivity, and the URL travels in its "webview" extra.
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        return page.getStringExtra("webview");
    }

    /** Drags the row from its right edge to the left edge as a finger would, then lets the list settle. */
    private static void swipeLeft(HomeActivity home, int position) {
        RecyclerView list = list(home);
        View item = row(home, position);
        // The drag runs along the row's vertical centre, starting 5 px inside the list's right
        // edge.
        float y = item.getTop() + item.getHeight() / 2f;
        float from = list.getWidth() - 5;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        // Ten moves 10 ms apart, each stepping a tenth of the way to x = 0; for example, a width
        // of 1080 gives from = 1075 and moves at 967.5, 860 and so on down to 0 at i = 10.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, from - i * from / 10, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, 0, y, 0));
        // Blocks until the confirmation dialog shows; a swipe that does not trigger it fails here
        // instead of later.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    private static View find(View view, String text) {
        // Depth-first search that returns the first TextView, Buttons included, whose text matches
        // exactly, or null.
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().equals(text)) {
            return view;
        }
        // The instanceof test in the loop condition makes leaf views skip the loop.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private JsonObject correspondence(int index) {
        // Indexes follow the backend's stored order, so index 0 is correspondence-1.
        return backend.items("correspondences").get(index);
    }

    /**
     * Stored correspondence ids in order, used to show which one the delete removed.
     */
    private List<String> ids() {
        List<String> ids = new ArrayList<>();
        for (JsonObject c : backend.items("correspondences")) {
            ids.add(c.get("id").getAsString());
        }
        return ids;
    }
}
