/*
 * Drives the profile and edit-profile screens under Robolectric against a LocalBackend that is
 * started before each test and stopped after it. Each test first stores a signed-in account
 * through signIn. It then reaches the screen either from the home screen's account tab
 * (openProfile, via clickRow and Session.follow) or by opening the activity directly. It checks
 * both the texts on screen and the requests the backend recorded. SupportTest and WhatsNewTest
 * also call the static helpers clickRow, signIn and withText, so changes to them affect those
 * tests too.
 */
package com.android.consumerapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.consumerapp.Session;
import com.android.consumerapp.core.model.Asset;
import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.signin.model.UserModel;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.android.consumerapp.account.view.AccountFragment;
import com.android.consumerapp.account.view.EditProfileActivity;
import com.android.consumerapp.account.view.ProfileActivity;
import com.android.consumerapp.home.view.HomeActivity;
import com.spireon.kahu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import backend.LocalBackend;

/** Profile and its edit screen, reached from the account tab's Profile row. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private LocalBackend backend;

    @Before
    public void setUp() {
        backend = Session.startBackend();
    }

    @After
    public void tearDown() {
        Session.stop(backend);
    }

    /** Clicks the account tab's menu row with the given text. */
    static void clickRow(AccountFragment account, String label) {
        // Only rows currently attached as children are searched, so a row scrolled out of the list
        // is reported as missing rather than clicked.
        RecyclerView list = account.getBinding().itemList;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Matches when any text under the row equals the label exactly; the first matching row
            // wins.
            if (Session.texts(row).contains(label)) {
                row.performClick();
                return;
            }
        }
        // Listing every text of the list in the failure message shows which labels were there
        // instead.
        throw new AssertionError("no row " + label + " in " + Session.texts(list));
    }

    /**
     * Signs the given user of the sample data in as sign-in leaves them: their credentials, token
     * and full identity (names, phone), with their account's first vehicle.
     */
    static UserAccount signIn(LocalBackend backend, String username, String password) {
        UserAccount account = Session.signIn(backend);
        // Builds a standard HTTP Basic header from username:password encoded as UTF-8 bytes.
        account.setAuthorizationHeader("Basic " + Base64.getEncoder().encodeToString(
                (username + ":" + password).getBytes(StandardCharsets.UTF_8)));
        account.setToken(backend.tokenFor(username));
        // Finds the backend's sample user by exact username. With no match the identity stays as
        // Session.signIn left it; with several matches the last one wins.
        for (JsonObject user : backend.items("users")) {
            if (username.equals(user.get("username").getAsString())) {
                account.getIdentity().setUser(new Gson().fromJson(user, UserModel.class));
            }
        }
        // Persists the changes made above to the account store that later Session.accounts() reads
        // return.
        Session.accounts().saveAccount(account);
        return account;
    }

    /**
     * A missing id makes getEditText throw NullPointerException; a view of another type throws
     * ClassCastException.
     */
    static EditText field(Activity screen, int layout) {
        return ((TextInputLayout) screen.findViewById(layout)).getEditText();
    }

    /** The visible view below root that shows the given text. */
    static View withText(View root, String text) {
        // contentEquals compares character content, so spanned or styled text matches as well.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                // An invisible match is skipped and the search goes on with the next child, so a
                // hidden duplicate cannot mask a visible one. A root that matches itself is
                // returned without a visibility check.
                if (found != null && found.getVisibility() == View.VISIBLE) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Expects a signed-in account to be stored already; the cast fails if the Profile row starts
     * some other activity.
     */
    static ProfileActivity openProfile(LocalBackend backend) {
        HomeActivity home = Session.home(backend);
        clickRow(AccountTabTest.accountTab(home), "Profile");
        return (ProfileActivity) Session.follow(home);
    }

    @Test
    public void profileShowsAccountAndVehicleAndFetchesTheMissingSerial() {
        signIn(backend, "driver@example.com", "Secret-123");
        ProfileActivity profile = openProfile(backend);
        // The serial comes from a separate request, so waiting for it means the rest of the screen
        // has loaded too.
        Session.waitUntil(() -> Session.texts(profile.getWindow().getDecorView()).contains("SN0000001"));

        List<String> texts = Session.texts(profile.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Profile", "DD", "Dana Driver", "driver@example.com",
                "(555) 010-0199", "2020 Toyota Camry", "4T1B11HK5LU000001", "Blue", "SN0000001")));
        assertEquals(1, Session.requests(backend, "GET", "instrumentations/asset-1").size());
        // The fetched serial is written back to the stored account, which lets the second visit
        // skip the request.
        assertEquals("SN0000001", Session.accounts().getFirstAccount().getDeviceSerial());

        // once stored, the serial is not fetched again
        openProfile(backend);
        assertEquals(1, Session.requests(backend, "GET", "instrumentations/asset-1").size());
    }

    @Test
    public void profileOfAVehicleWithoutADeviceStillShowsItsDetails() {
        // Replaces the first vehicle that signIn set with the sample asset whose id is asset-6,
        // looked up in the backend's assets.
        UserAccount account = signIn(backend, "newcar@example.com", "Secret-666");
        for (JsonObject asset : backend.items("assets")) {
            if ("asset-6".equals(asset.get("id").getAsString())) {
                account.setAsset(new Gson().fromJson(asset, Asset.class));
            }
        }
        Session.accounts().saveAccount(account);
        ProfileActivity profile = Session.open(ProfileActivity.class, null);
        // Waits for the lookup request first and for the text second, so the assertions run after
        // the empty lookup has been handled.
        Session.waitUntil(() -> !Session.requests(backend, "GET", "instrumentations/asset-6").isEmpty());
        Session.waitUntil(() -> Session.texts(profile.getWindow().getDecorView()).contains("2024 Kia Niro"));

        List<String> texts = Session.texts(profile.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("NN", "Nia Newcar", "2024 Kia Niro", "KNDCM3LD6R5000006",
                "Not available")));
        assertNull(Session.accounts().getFirstAccount().getDeviceSerial());
    }

    @Test
    public void editProfileSavesEmailPhoneAndColorAndProfileSaysSo() {
        signIn(backend, "driver@example.com", "Secret-123");
        ProfileActivity profile = openProfile(backend);
        Shadows.shadowOf(profile).clickMenuItem(R.id.action_edit);
        // The edit screen is started for a result; keeping its intent lets the test hand the
        // result back to the profile later.
        Intent intent = Shadows.shadowOf(profile).peekNextStartedActivityForResult().intent;
        EditProfileActivity edit = (EditProfileActivity) Session.follow(profile);
        assertEquals("5550100199", field(edit, R.id.edit_phone_til).getText().toString());

        field(edit, R.id.edit_email_til).setText("alex@example.com");
        field(edit, R.id.edit_phone_til).setText("5550100222");
        field(edit, R.id.edit_color_til).setText("Red");
        assertEquals("(555) 010-0222", field(edit, R.id.edit_phone_til).getText().toString());
        withText(edit.getWindow().getDecorView(), "Save").performClick();
        // Saving runs asynchronously, so the test waits for the activity to finish before it
        // checks the result code and the recorded requests.
        Session.waitUntil(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(edit).getResultCode());
        // The user and the vehicle are updated by two separate PUT requests, and the user update
        // carries the phone in its formatted form.
        String user = Session.requests(backend, "PUT", "users/1001").get(0).body;
        assertTrue(user, user.contains("\"email\":\"alex@example.com\"") && user.contains("\"phone\":\"(555) 010-0222\""));
        assertTrue(Session.requests(backend, "PUT", "assets/asset-1").get(0).body.contains("\"color\":\"Red\""));

        // Robolectric does not pass results between activities on its own, so the saved result is
        // delivered to the profile by hand.
        Shadows.shadowOf(profile).receiveResult(intent, Activity.RESULT_OK, null);
        // A condition that never holds makes waitUntil just let pending work run up to the given
        // bound before the screen is read.
        Session.waitUntil(() -> false, 5);
        List<String> texts = Session.texts(profile.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Your information was updated.", "alex@example.com",
                "(555) 010-0222", "Red")));
    }

    @Test
    public void editProfileKeepsSaveOffForBadInputAndAsksBeforeDiscarding() {
        signIn(backend, "driver@example.com", "Secret-123");
        // Opened directly with no intent; Save is looked up once and its enabled state is re-read
        // after each edit.
        EditProfileActivity edit = Session.open(EditProfileActivity.class, null);
        View save = withText(edit.getWindow().getDecorView(), "Save");

        // An email with no dot after the @ keeps Save disabled.
        field(edit, R.id.edit_email_til).setText("alex@example");
        assertFalse(save.isEnabled());
        field(edit, R.id.edit_email_til).setText("alex@example.com");
        field(edit, R.id.edit_phone_til).setText("555010");
        assertFalse(save.isEnabled());
        field(edit, R.id.edit_phone_til).setText("5550100222");
        assertTrue(save.isEnabled());

        // With unsaved edits, back shows a confirmation dialog instead of leaving.
        edit.onBackPressed();
        assertTrue(Session.dialogTexts().toString(), Session.dialogTexts().contains("Stay"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button is Stay. waitUntil is expected to give up and return false because
        // the form stays open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(Session.waitUntil(edit::isFinishing, 5));
        // The second back press brings up a new dialog; its positive button discards the edits and
        // finishes the form.
        edit.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Session.waitUntil(edit::isFinishing));
        // Discarding sends no user update.
        assertTrue(Session.requests(backend, "PUT", "users/1001").isEmpty());
    }
}
