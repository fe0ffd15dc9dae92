/*
 * Tests switching accounts in two places: the account selector sheet on home and the accounts list
 * screen. Each test signs in against a fresh local backend and may add a second account with
 * addSecondAccount. It then drives views directly, letting the main looper run through
 * Session.waitUntil. clickable and first search a view tree depth-first. tapSheetRow and swipe
 * reach into the sheet's view holders and the list's touch helper to trigger what a tap or swipe
 * would do.
 */
package com.android.consumerapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.android.consumerapp.Session;
import com.android.consumerapp.account.view.MultiAccountActivity;
import com.android.consumerapp.core.model.Asset;
import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.core.model.user.UserPreferences;
import com.android.consumerapp.home.view.HomeActivity;
import com.android.consumerapp.signin.model.Identity;
import com.android.consumerapp.signin.model.UserModel;
import com.android.consumerapp.signup.view.SignupStepOneActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.spireon.kahu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import app.account.selection.AccountSelectionSheet;
import app.accountselection.AccountSelectionAdapter;
import app.config.AppConfig;
import app.pelritro.PelriTroKeys;
import backend.LocalBackend;

/** Switching between the accounts on this device: the home sheet and the accounts list. */
@RunWith(RobolectricTestRunner.class)
public class AccountSwitchTest {

    /**
     * Started in setUp before each test and stopped in tearDown after it. Its request log
     * therefore holds only the current test's requests.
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

    /**
     * Adds the sample data's newcar@example.com (account-6) as a second, not selected account, as
     * adding an account leaves it; with its vehicle when withAsset.
     */
    static UserAccount addSecondAccount(LocalBackend backend, boolean withAsset) throws Exception {
        UserAccount account = new UserAccount();
        // HTTP Basic form: the e-mail and password are joined by a colon and base64-encoded.
        account.setAuthorizationHeader("Basic " + Base64.getEncoder().encodeToString(
                "newcar@example.com:Secret-666".getBytes(StandardCharsets.UTF_8)));
        // The token is issued by the backend for this e-mail. Requests sent with it are therefore
        // that account's, which the first test relies on when it searches request headers for it.
        account.setToken(backend.tokenFor("newcar@example.com"));
        account.setUniqueIdentifier("account-6");
        Identity identity = new Identity();
        identity.getAccount().setId("account-6");
        // The user is looked up by id among the sample data's users. If no entry matches, the
        // identity is left without a user and no error is raised.
        for (JsonObject user : backend.items("users")) {
            if ("1006".equals(user.get("id").getAsString())) {
                identity.setUser(new Gson().fromJson(user, UserModel.class));
            }
        }
        account.setIdentity(identity);
        // Without the asset the account has no vehicle. The accounts list test relies on this so
        // that the list must fetch the vehicle itself.
        if (withAsset) {
            for (JsonObject asset : backend.items("assets")) {
                if ("asset-6".equals(asset.get("id").getAsString())) {
                    account.setAsset(new Gson().fromJson(asset, Asset.class));
                }
            }
        }
        // The preferences are built fresh, with empty lists, the configured maximum speed and a
        // zero long value.
        account.setPreferences(new UserPreferences(true, new ArrayList<>(), AppConfig.INSTANCE.getMaxSpeedMph(), 0L,
                new ArrayList<>()));
        Session.accounts().addAccount(account);
        return account;
    }

    /**
     * Depth-first search, parent before children, for the first view that has a click listener.
     * For example, a row whose container has no listener but whose second child does returns that
     * child. Returns null when no view in the subtree has one.
     */
    static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Same depth-first order as clickable. The root itself is returned when it already has the
     * type, and null when no view in the tree does.
     */
    static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the sheet while it is among home's fragments and null once it is dismissed. The
     * tests use this both to wait for the sheet to open and to wait for it to close.
     */
    private static AccountSelectionSheet sheet(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof AccountSelectionSheet) {
                return (AccountSelectionSheet) f;
            }
        }
        return null;
    }

    private static void tapSheetRow(AccountSelectionSheet sheet, int position) {
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out, so
        // position must be a row the list has bound.
        RecyclerView list = sheet.binding.recyclerView;
        ((AccountSelectionAdapter.AccountSelectionViewHolder) list.findViewHolderForAdapterPosition(position))
                .getBinding().llRight.performClick();
        // A condition that never holds makes waitUntil simply run pending work up to its limit, so
        // the tap's effects settle before the caller looks.
        Session.waitUntil(() -> false, 10);
    }

    @Test
    public void switchSheetListsAccountsWithDistanceAndSwitchesHome() throws Exception {
        Session.signIn(backend);
        addSecondAccount(backend, true);
        // the phone is where the app's location updates find it
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.80);
        here.setLongitude(-89.65);
        Shadows.shadowOf((LocationManager) Session.context().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        HomeActivity home = Session.home(backend);
        home.findViewById(R.id.tv_account_selector).performClick();
        Session.waitUntil(() -> sheet(home) != null);
        AccountSelectionSheet sheet = sheet(home);
        List<String> texts = Session.texts(sheet.getView());
        // The first vehicle shows an address with a distance. The added account's vehicle is
        // reported as impossible to locate. The sheet also always offers the add entry.
        assertTrue(texts.toString(), texts.containsAll(List.of("2 accounts available", "2020 Toyota Camry ",
                "Springfield,IL 62701 | 1.3 mi", "2024 Kia Niro ", "Unable to locate the vehicle")));
        assertTrue(texts.toString(), texts.contains("Add new vehicle"));

        // The request count before the tap marks where the switch's requests begin. Only requests
        // made after that point are searched below.
        int before = backend.requests().size();
        tapSheetRow(sheet, 1);
        Session.waitUntil(() -> sheet(home) == null);
        // The account switched to becomes the first one in the store.
        assertEquals("account-6", Session.accounts().getFirstAccount().getUniqueIdentifier());
        // home asks for the vehicle of the account switched to
        String token = Session.accounts().getFirstAccount().getToken();
        // Matching the new account's token in the headers of an assets request shows that home
        // reloaded the vehicle as that account, not as the old one.
        assertTrue(Session.waitUntil(() -> backend.requests().subList(before, backend.requests().size()).stream()
                .anyMatch(r -> r.path.equals("assets") && r.headers.toString().contains(token))));
    }

    @Test
    public void switchSheetAddVehicleStartsSignUpToAddAndSelect() throws Exception {
        Session.signIn(backend);
        HomeActivity home = Session.home(backend);
        home.findViewById(R.id.tv_account_selector).performClick();
        Session.waitUntil(() -> sheet(home) != null);
        // With a single account, row 1 of the sheet is the add entry. Tapping it starts sign-up
        // with the add-and-select action, passed as the enum's ordinal in caller_id.
        tapSheetRow(sheet(home), 1);
        Intent next = AccountTabTest.started(home, SignupStepOneActivity.class.getName());
        assertEquals(PelriTroKeys.AccountAction.ADD_SELECT_ACCOUNT.ordinal(), next.getIntExtra("caller_id", -1));
    }

    @Test
    public void accountsListLoadsTheMissingVehicleAndSwitches() throws Exception {
        ProfileTest.signIn(backend, "driver@example.com", "Secret-123");
        // The second account is added without its vehicle. The wait below ends only once the
        // screen has loaded it and shows its name.
        addSecondAccount(backend, false);
        HomeActivity home = Session.home(backend);
        ProfileTest.clickRow(AccountTabTest.accountTab(home), "Accounts");
        MultiAccountActivity accounts = (MultiAccountActivity) Session.follow(home);
        Session.waitUntil(() -> Session.texts(accounts.getWindow().getDecorView()).contains("2024 Kia Niro"));
        List<String> texts = Session.texts(accounts.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Accounts", "Blue 2020 Toyota Camry", "driver@example.com",
                "2024 Kia Niro")));

        // The list is taken by id when that view is a RecyclerView, and otherwise it is the first
        // RecyclerView in the window.
        RecyclerView list = accounts.findViewById(R.id.llParentSecondaryAccounts) instanceof RecyclerView
                ? accounts.findViewById(R.id.llParentSecondaryAccounts) : first(accounts.getWindow().getDecorView(), RecyclerView.class);
        // Row 0 of this list is the second account, as the assertion on the first account below
        // shows. Tapping it restarts home and finishes the list screen.
        clickable(list.getChildAt(0)).performClick();
        AccountTabTest.started(accounts, HomeActivity.class.getName());
        assertTrue(accounts.isFinishing());
        assertEquals("account-6", Session.accounts().getFirstAccount().getUniqueIdentifier());
    }

    @Test
    public void accountsListRemovesASwipedAccountAndAddStartsSignUp() throws Exception {
        Session.signIn(backend);
        addSecondAccount(backend, true);
        MultiAccountActivity accounts = Session.open(MultiAccountActivity.class, null);
        RecyclerView list = first(accounts.getWindow().getDecorView(), RecyclerView.class);

        // Row 0 is the second account; the signed-in one is not in this list. That is why the
        // confirm dialog names the second account's vehicle.
        swipe(list, 0);
        assertTrue(Session.dialogTexts().toString(), Session.dialogTexts().contains("2024 Kia Niro"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the removal is confirmed, only the signed-in account remains in the store and the
        // list has no rows.
        Session.waitUntil(() -> false, 5);
        assertEquals(1, Session.accounts().getAccounts().size());
        assertEquals(0, list.getAdapter().getItemCount());

        // The floating button starts sign-up with the plain add action rather than add-and-select.
        first(accounts.getWindow().getDecorView(), FloatingActionButton.class).performClick();
        Intent add = AccountTabTest.started(accounts, SignupStepOneActivity.class.getName());
        assertEquals(PelriTroKeys.AccountAction.ADD_ACCOUNT.ordinal(), add.getIntExtra("caller_id", -1));

        // Going back finishes with RESULT_OK and sets is_account_updated, which tells the caller
        // that the set of accounts changed.
        accounts.onBackPressed();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(accounts).getResultCode());
        assertTrue(Shadows.shadowOf(accounts).getResultIntent().getBooleanExtra("is_account_updated", false));
    }

    /** What a swipe to the left on the row does: the list's touch helper reports it swiped. */
    private static void swipe(RecyclerView list, int position) throws Exception {
        // An attached ItemTouchHelper is registered as one of the list's item decorations. If
        // several were present, the last one found would be used.
        ItemTouchHelper helper = null;
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                helper = (ItemTouchHelper) list.getItemDecorationAt(i);
            }
        }
        assertNotNull(helper);
        // The callback lives in the private mCallback field and is read by reflection. If the
        // field is absent, getDeclaredField throws NoSuchFieldException.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(helper)).onSwiped(list.findViewHolderForAdapterPosition(position),
                ItemTouchHelper.LEFT);
        // Calling onSwiped directly skips the gesture and its animation. The wait then lets the
        // removal prompt that the callback raises appear.
        Session.waitUntil(() -> false, 5);
    }
}
