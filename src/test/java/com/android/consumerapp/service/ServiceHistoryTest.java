/*
 * Tests the service history list and its detail screen against repair orders served by the local
 * backend. Cards are checked by their texts. clickText finds a card's tappable View details label,
 * and the intent that click starts is then opened as the detail activity. One test edits the first
 * stored repair order before sign-in, giving it no mileage and a new date. Another uses the second
 * vehicle, for which the backend returns no repair orders.
 */
package com.android.consumerapp.service;

import static com.android.consumerapp.Session.open;
import static com.android.consumerapp.Session.texts;
import static com.android.consumerapp.service.Vehicles.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.consumerapp.Session;
import com.android.consumerapp.serviceHistory.view.ServiceHistoryActivity;
import com.android.consumerapp.serviceHistory.view.ServiceHistoryDetailsActivity;
import com.google.gson.JsonObject;
import com.spireon.kahu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;

import backend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class ServiceHistoryTest {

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
    public void historyShowsTheLatestVisitFirstAndItsCardOpensTheDetail() throws Exception {
        signIn(backend, 0);
        ServiceHistoryActivity list = open(ServiceHistoryActivity.class, null);
        RecyclerView cards = list.findViewById(R.id.rvServiceHistory);
        // The first vehicle has two repair orders. The latest visit comes first, and its header
        // joins the date and the mileage with a bar.
        assertEquals(2, cards.getAdapter().getItemCount());
        assertEquals(Arrays.asList("03/18/2024 | 40,210 mi", "View details", "Replace engine oil and filter",
                "Top off fluids", "Multi-point inspection"), texts(cards.getChildAt(0)));

        clickText(cards.getChildAt(0), "View details");
        Intent next = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(ServiceHistoryDetailsActivity.class.getName(), next.getComponent().getClassName());
        ServiceHistoryDetailsActivity detail = open(ServiceHistoryDetailsActivity.class, next);
        // The detail shows the same visit's date in long form, Mar 18, 2024, with the mileage on a
        // line of its own.
        assertEquals(Arrays.asList("Mar 18, 2024", "40,210 mi", "Replace engine oil and filter", "Top off fluids",
                "Multi-point inspection"), texts(detail.findViewById(android.R.id.content)));
    }

    @Test
    public void aVisitWithoutMileageShowsItsCardAndDetailWithoutANumber() throws Exception {
        // The order is edited before the list opens, so the fetch the list makes sees the change;
        // the later openDate also keeps it the latest visit and thus the first card.
        JsonObject visit = backend.items("repairOrders").get(0);
        visit.remove("mileageIn");
        visit.addProperty("openDate", "2024-05-06T10:00:00.000+0000");
        backend.put("repairOrders", visit);
        signIn(backend, 0);
        ServiceHistoryActivity list = open(ServiceHistoryActivity.class, null);
        RecyclerView cards = list.findViewById(R.id.rvServiceHistory);
        // With mileageIn removed, the number is left empty but the unit stays, so two spaces
        // separate the bar from mi.
        assertEquals("05/06/2024 |  mi", texts(cards.getChildAt(0)).get(0));

        clickText(cards.getChildAt(0), "View details");
        ServiceHistoryDetailsActivity detail = open(ServiceHistoryDetailsActivity.class,
                Shadows.shadowOf(list).getNextStartedActivity());
        // Only the date line and the mileage line are compared here.
        assertEquals(Arrays.asList("May 06, 2024", " mi"), texts(detail.findViewById(android.R.id.content)).subList(0, 2));
    }

    @Test
    public void aVehicleWithoutRepairOrdersShowsNoServiceHistory() throws Exception {
        signIn(backend, 1); // the backend answers 400 BAD_DATA for it
        ServiceHistoryActivity list = open(ServiceHistoryActivity.class, null);
        // The failed answer is shown as an empty history: the list is hidden and the no-history
        // card is shown instead.
        assertTrue(texts(list.getWindow().getDecorView()).contains("No service history was found."));
        assertEquals(View.GONE, list.findViewById(R.id.rvServiceHistory).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.cardNoServiceHistory).getVisibility());
    }

    private static void clickText(View root, String text) {
        // getTouchables returns only views that can take touches, so a plain label with the same
        // text is passed over; the first match is the one clicked.
        for (View view : root.getTouchables()) {
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                view.performClick();
                return;
            }
        }
        // Fails the test when the card has no tappable view with this text.
        throw new AssertionError("no " + text);
    }
}
