/*
 * Runs the recovery screen against a local backend, with DeviceGeocoder answering in place of
 * Geocoder. setUp signs in, grants location permission and plants a GPS position before the splash
 * screen opens, so the recovery screen can already read where the phone is. Tests drive views by
 * id, then check what the backend was asked through its recorded requests, and what the screen
 * shows through Session.texts and the latest dialog. Geocoder addresses are static, so tearDown
 * clears them along with stopping the backend.
 */
package com.android.consumerapp.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Spinner;

import com.android.consumerapp.Session;
import com.android.consumerapp.account.view.WFAccountActivity;
import com.android.consumerapp.core.model.Asset;
import com.android.consumerapp.splash.SplashScreenActivity;
import com.android.consumerapp.vehicleRecovery.view.VehicleRecoveryActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.spireon.kahu.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.config.AppConfig;
import backend.LocalBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Vehicle recovery, the screen a wire-free tracker's owner gets: recovery link and police lookup. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class VehicleRecoveryTest {

    private LocalBackend backend;
    private Activity screen;

    @Before
    public void setUp() {
        backend = Session.startBackend();
        Session.signIn(backend, "recovery@example.com");
        // the owner's phone lets the app know where it is
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.79);
        here.setLongitude(-89.64);
        // The second test registers an address at exactly 39.79,-89.64. The position is set before
        // the screen opens, so it is there when the screen asks.
        Shadows.shadowOf((LocationManager) Session.context().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // Following the splash screen lands on the recovery screen, as the first test asserts.
        screen = Session.follow(Session.open(SplashScreenActivity.class, null));
    }

    @After
    public void tearDown() {
        Session.stop(backend);
        DeviceGeocoder.PLACES.clear();
    }

    @Test
    public void ownerSharesARecoveryLinkAndCallsThePoliceOfAPlace() {
        assertTrue(screen instanceof VehicleRecoveryActivity);
        List<String> shown = Session.texts(screen.findViewById(R.id.fragmentContainer));
        assertTrue(shown.toString(), shown.containsAll(List.of("2019 Honda Civic", "2HGFC2F59KH000003",
                "Last reported May 01, 10:00 AM", "300 Elm Street, Springfield, IL, 62702")));

        ((Spinner) screen.findViewById(R.id.spinnerExpiry)).setSelection(3);
        // The condition never holds, so the wait runs its full limit and lets the spinner's
        // selection reach the screen before the link is asked for.
        Session.waitUntil(() -> false, 5);
        screen.findViewById(R.id.btnRecoveryGetLink).performClick();
        // The link field fills only once the backend answers, so its text is the signal that the
        // request finished.
        Session.waitUntil(() -> !link().isEmpty());
        // The latest livelocation request's JSON body: with the fourth expiry entry selected,
        // asset-3 is asked for with expiryHrs 24.
        JsonObject asked = JsonParser.parseString(last("livelocation").body).getAsJsonObject();
        assertEquals("asset-3", asked.get("assetId").getAsString());
        assertEquals(24, asked.get("expiryHrs").getAsInt());
        assertTrue(link(), link().startsWith(backend.url() + "livelocation/"));
        // The end icon of the link field copies its text; the clipboard content and the toast both
        // show the copy happened.
        screen.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Link copied", ShadowToast.getTextOfLatestToast());

        // The picked place's postal code drives the police lookup. The geocoder's 62701 appears as
        // Data.PostalCode, and the place line reads line, postal code and city.
        searchPlace(39.78, -89.65, DeviceGeocoder.address("1 Main Street", "62701", "Springfield"));
        assertTrue(Session.texts(screen.findViewById(R.id.police_details_layout)).containsAll(List.of(
                "1 Main Street, 62701 Springfield", "Springfield Police Department",
                "800 E Monroe St, Springfield, IL, 62701", "Call police 2175550911")));
        assertEquals("62701", last("EOLS_PSAPLookupUS/results.json").query.get("Data.PostalCode").get(0));
        screen.findViewById(R.id.contactPolice).performClick();
        // Calling police dials the number the lookup returned; calling support dials the
        // configured support phone.
        assertEquals("tel:2175550911", Shadows.shadowOf(screen).getNextStartedActivity().getDataString());
        screen.findViewById(R.id.contactSupport).performClick();
        assertEquals("tel:" + AppConfig.INSTANCE.getSupportPhone(), Shadows.shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void thePoliceOfWhereThePhoneIsAreFoundFromItsCurrentLocation() {
        // Same coordinates as the GPS position simulated in setUp, so the current-location button
        // finds this address.
        DeviceGeocoder.know(39.79, -89.64, DeviceGeocoder.address("5 Oak Street", "62701", "Springfield"));
        screen.findViewById(R.id.ivCurrentLocation).performClick();
        Session.waitUntil(() -> screen.findViewById(R.id.contactPolice).getVisibility() == View.VISIBLE);

        assertTrue(Session.texts(screen.findViewById(R.id.police_details_layout)).containsAll(List.of(
                "5 Oak Street, 62701 Springfield", "Springfield Police Department")));
    }

    @Test
    public void aLinkOfDaysIsAskedInDaysAndOneThatCannotBeMadeIsReported() {
        ((Spinner) screen.findViewById(R.id.spinnerExpiry)).setSelection(4);
        Session.waitUntil(() -> false, 5);
        screen.findViewById(R.id.btnRecoveryGetLink).performClick();
        Session.waitUntil(() -> !link().isEmpty());
        JsonObject asked = JsonParser.parseString(last("livelocation").body).getAsJsonObject();
        assertEquals(3, asked.get("expiryDays").getAsInt());
        assertEquals(0, asked.get("expiryHrs").getAsInt());

        // With no active network the second request never reaches the backend, so the POST count
        // stays at the one from the first click.
        Shadows.shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        screen.findViewById(R.id.btnRecoveryGetLink).performClick();
        Session.waitUntil(() -> dialog().contains("The recovery link could not be created."));
        assertTrue(dialog().toString(), dialog().contains("The recovery link could not be created."));
        assertEquals(1, Session.requests(backend, "POST", "livelocation").size());
    }

    @Test
    public void aPlaceWithoutPoliceOrWithoutAFullAddressShowsNoStation() {
        searchPlace(40.71, -74.0, DeviceGeocoder.address("1 Broadway", "10004", "New York"));
        // A place whose lookup finds no station: the error dialog shows, the call button stays
        // hidden, and exactly one lookup was made.
        assertTrue(dialog().contains("Police details could not be found for this area."));
        assertEquals(View.GONE, screen.findViewById(R.id.contactPolice).getVisibility());
        assertEquals(1, Session.requests(backend, "GET", "EOLS_PSAPLookupUS/results.json").size());

        // Forgets the first dialog, so the next check can only pass on a new one.
        ShadowDialog.reset();
        // Without a postal code no lookup is made at all: the count stays at 1 while the same
        // error shows.
        searchPlace(39.7, -89.7, DeviceGeocoder.address("Rural route 4", null, "Springfield"));
        assertTrue(dialog().contains("Police details could not be found for this area."));
        assertEquals(1, Session.requests(backend, "GET", "EOLS_PSAPLookupUS/results.json").size());
    }

    @Test
    public void menuOpensTheAccountAndTheMapOfTheVehicle() {
        Shadows.shadowOf(screen).clickMenuItem(R.id.actionAccount);
        assertEquals(WFAccountActivity.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        Shadows.shadowOf(screen).clickMenuItem(R.id.actionMaps);
        Intent map = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals("com.android.consumerapp.assetlocation.AssetLocationActivity", map.getComponent().getClassName());
        // The map is handed the vehicle shown on this screen, identified by its VIN.
        assertEquals("2HGFC2F59KH000003", ((Asset) map.getParcelableExtra("asset")).getVin());
    }

    /** Taps the police search, picks the place in the place search, as the geocoder places it. */
    private void searchPlace(double lat, double lng, android.location.Address address) {
        // Registered before the pick, so the geocoder's answer exists when the screen asks for it.
        DeviceGeocoder.know(lat, lng, address);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // a second pass on the clock, as between two taps
        screen.findViewById(R.id.searchArea).performClick();
        // The place search that the tap started; its result is sent back to the screen as if the
        // user had picked a place.
        Intent search = Session.next(screen);
        // Only the coordinates are set on the place, so the address must come from the geocoder.
        Intent picked = new Intent().putExtra(Autocomplete.EXTRA_PLACE, Place.builder().setLatLng(new LatLng(lat, lng)).build());
        Shadows.shadowOf(screen).receiveResult(search, Activity.RESULT_OK, picked);
        // Ends when a station is shown or a dialog with that text is showing, so both the found
        // and the not-found case return.
        Session.waitUntil(() -> screen.findViewById(R.id.contactPolice).getVisibility() == View.VISIBLE
                || dialog().contains("Police details unavailable"));
    }

    private String link() {
        return ((TextInputLayout) screen.findViewById(R.id.tilRecoveryLink)).getEditText().getText().toString();
    }

    private List<String> dialog() {
        // A missing or dismissed dialog counts as empty, so a closed dialog's text never satisfies
        // a wait.
        return ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing() ? List.of()
                : Session.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private LocalBackend.RecordedRequest last(String path) {
        List<LocalBackend.RecordedRequest> requests = backend.requests();
        // Walks back from the newest request, so a repeated path gives the latest one; no match
        // fails the test and lists every recorded request.
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.equals(path)) {
                return requests.get(i);
            }
        }
        throw new AssertionError("no request to " + path + " in " + requests);
    }
}
