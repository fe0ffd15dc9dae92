/*
 * Opens the app from the splash screen with a driver already signed in and follows it to the home
 * dashboard. It then checks that the maintenance, recall and service history cards are shown with
 * their titles, and that tapping each card starts its screen.
 */
package com.android.consumerapp.service;

import static com.android.consumerapp.service.Vehicles.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.android.consumerapp.Session;
import com.android.consumerapp.home.view.HomeActivity;
import com.android.consumerapp.maintenance.view.MaintainanceScheduleActivity;
import com.android.consumerapp.recall.activities.RecallNoticeListActivity;
import com.android.consumerapp.serviceHistory.view.ServiceHistoryActivity;
import com.android.consumerapp.splash.SplashScreenActivity;
import com.spireon.kahu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import backend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class ServiceCardsTest {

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
    public void dashboardCardsOpenTheServiceScreens() throws Exception {
        signIn(backend, 0);
        // Session.follow opens the activity the splash screen started. With an account signed in,
        // that is the home screen, hence the cast.
        HomeActivity home = (HomeActivity) Session.follow(Session.open(SplashScreenActivity.class, null));

        assertEquals(MaintainanceScheduleActivity.class.getName(),
                tap(home, R.id.tv_maintenance_info, "Maintenance schedule"));
        assertEquals(RecallNoticeListActivity.class.getName(), tap(home, R.id.tv_recall_info, "Recalls"));
        assertEquals(ServiceHistoryActivity.class.getName(),
                tap(home, R.id.tv_service_history_info, "Service history"));
    }

    /** Taps the dashboard card's text and returns the screen it starts. */
    private static String tap(HomeActivity home, int id, String text) {
        TextView card = home.findViewById(id);
        // isShown needs the card and every ancestor to be visible, so a card in a hidden section
        // fails here.
        assertTrue(card.isShown());
        assertEquals(text, card.getText().toString());
        card.performClick();
        // Reading the started intent consumes it, so the next tap sees only the intent its own
        // click started.
        return Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }
}
