/*
 * Drives the sign-in screen against a local backend and checks what it leaves in the account store
 * and in preferences. A correct sign-in from the welcome screen stores one selected primary
 * account and opens home. A wrong password, empty fields or a lowered account limit show a dialog
 * and start nothing. The last test works on the account store directly: saving does not add an
 * account, and adding then selecting one moves the selection while the primary stays. Typing,
 * tapping and waiting on dialogs go through the private helpers at the end.
 */
package com.android.consumerapp.signin;

import static com.android.consumerapp.Session.dialogMessage;
import static com.android.consumerapp.Session.next;
import static com.android.consumerapp.Session.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.android.consumerapp.Session;
import com.android.consumerapp.WelcomeScreenActivity;
import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.home.view.HomeActivity;
import com.android.consumerapp.signin.view.SignInActivity;
import com.android.consumerapp.splash.SplashScreenActivity;
import com.spireon.kahu.R;

import account.AccountManager;
import app.cache.PrefsStore;
import app.config.AppConfig;
import backend.LocalBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Sign in from the welcome screen, its error paths, and the account storage it ends in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Started fresh in setUp and stopped in tearDown, so each test begins with an empty request
     * list.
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
    public void signInFromWelcomeStoresTheAccountAndOpensHome() {
        // The splash screen goes on to the welcome screen, and follow returns the activity it
        // started.
        WelcomeScreenActivity welcome = (WelcomeScreenActivity) Session.follow(Session.open(SplashScreenActivity.class, null));
        tap(welcome, R.id.bt_wl_signin);
        SignInActivity signIn = (SignInActivity) Session.follow(welcome);

        // The signIn helper returns the intent of the next started activity, not the activity, so
        // home is checked by its component class name.
        Intent home = signIn(signIn, "driver@example.com", "Secret-123");

        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        AccountManager accounts = AccountManager.getInstance();
        assertEquals(1, accounts.getAccounts().size());
        UserAccount stored = accounts.getCurrentAccount();
        assertEquals("account-1", stored.getUniqueIdentifier());
        assertTrue(stored.isPrimaryAccount() && stored.isSelected());
        assertEquals("driver@example.com", stored.getIdentity().getUser().getUsername());
        // The logged-in flag lives in preferences under is_logged_in and is read here with the
        // activity as context.
        assertTrue(PrefsStore.Companion.getBoolean("is_logged_in", signIn));
    }

    @Test
    public void wrongPasswordShowsInvalidCredentialsAndStoresNothing() {
        SignInActivity signIn = Session.open(SignInActivity.class, null);
        type(signIn, R.id.edEmail, "driver@example.com");
        type(signIn, R.id.edPwd, "wrong-password");
        tap(signIn, R.id.btnSignIn);

        awaitMessage(signIn.getString(R.string.invalid_credentials_message));
        // On a failed sign-in nothing reaches the account store, no account is current and no
        // screen is started.
        assertTrue(AccountManager.getInstance().getAccounts().isEmpty());
        assertNull(AccountManager.getInstance().getCurrentAccount());
        assertNull(Shadows.shadowOf(signIn).getNextStartedActivity());
    }

    @Test
    public void emptyUsernameThenEmptyPasswordAreAskedForWithoutARequest() {
        SignInActivity signIn = Session.open(SignInActivity.class, null);
        tap(signIn, R.id.btnSignIn);
        // The username is checked before the password, so with both fields empty only the username
        // prompt appears.
        assertEquals(signIn.getString(R.string.please_enter_a_valid_username), dialogMessage());

        type(signIn, R.id.edEmail, "driver@example.com");
        tap(signIn, R.id.btnSignIn);
        assertEquals(signIn.getString(R.string.please_enter_a_valid_password), dialogMessage());
        // Both prompts come from checks on the screen itself, since the backend has recorded no
        // request at all.
        assertTrue(backend.requests().isEmpty());
    }

    @Test
    public void accountLimitStopsAnotherAccount() throws Exception {
        SignInActivity signIn = Session.open(SignInActivity.class, null);
        AccountManager accounts = AccountManager.getInstance();
        // Two placeholder accounts with only an id set fill the store before the real sign-in is
        // tried.
        for (String id : new String[] {"account-8", "account-9"}) {
            UserAccount other = new UserAccount();
            other.setUniqueIdentifier(id);
            accounts.addAccount(other);
        }
        // a limit lowered below the accounts already stored
        AppConfig.INSTANCE.setLockoutAttempts(1);
        try {
            type(signIn, R.id.edEmail, "driver@example.com");
            type(signIn, R.id.edPwd, "Secret-123");
            tap(signIn, R.id.btnSignIn);

            awaitMessage(signIn.getString(R.string.max_account_limit_reached));
            // The count stays at the two placeholders because the signed-in account was not added.
            assertEquals(2, accounts.getAccounts().size());
            assertNull(Shadows.shadowOf(signIn).getNextStartedActivity());
        } finally {
            // Puts the limit back to 5 whether or not the assertions above pass, since
            // AppConfig.INSTANCE is shared beyond this test.
            AppConfig.INSTANCE.setLockoutAttempts(5);
        }
    }

    @Test
    public void storedAccountsAreUpdatedSavedOnlyOnceAddedAndSelected() throws Exception {
        signIn(Session.open(SignInActivity.class, null), "driver@example.com", "Secret-123");
        AccountManager accounts = AccountManager.getInstance();
        UserAccount first = accounts.getCurrentAccount();
        first.setDeviceSerial("SN0000001");
        // updateAccount writes the changed account back, and the serial is then checked on the
        // account read back by id.
        accounts.updateAccount(first);
        assertEquals("SN0000001", accounts.getAccount("account-1").getDeviceSerial());

        UserAccount second = accounts.createAccount("second@example.com", "pw");
        second.setUniqueIdentifier("account-2");
        second.setPrimaryAccount(false);
        accounts.saveAccount(second);
        // saveAccount on an account that was never added leaves the count at 1, so saving does not
        // insert; addAccount does.
        assertEquals(1, accounts.getAccounts().size());
        accounts.addAccount(second);
        // Selecting the second account deselects the first, while the primary stays account-1
        // because the second was marked non-primary.
        accounts.selectAccount(second);

        assertEquals("account-2", accounts.getCurrentAccount().getUniqueIdentifier());
        assertFalse(accounts.getAccount("account-1").isSelected());
        assertEquals("account-1", accounts.getPrimaryAccount().getUniqueIdentifier());
        // The header is read from the account fetched by id, so this checks the stored copy after
        // add and select, not the local object.
        assertEquals("Basic c2Vjb25kQGV4YW1wbGUuY29tOnB3", accounts.getAccount("account-2").getAuthorizationHeader());
    }

    /** Types the credentials, taps Sign in and returns the activity it opens. */
    static Intent signIn(SignInActivity signIn, String username, String password) {
        // The fields are filled before the tap because the click reads them, and next then returns
        // the intent of whatever screen the click started.
        type(signIn, R.id.edEmail, username);
        type(signIn, R.id.edPwd, password);
        tap(signIn, R.id.btnSignIn);
        return next(signIn);
    }

    /**
     * Sets the text straight on the field; a view that is not an EditText would throw
     * ClassCastException here.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void tap(Activity activity, int id) {
        // performClick runs the view's click listener at once on the calling thread.
        activity.findViewById(id).performClick();
    }

    /** Waits for a dialog with this message. */
    private static void awaitMessage(String text) {
        // waitUntil returns when time runs out instead of failing (elsewhere its result is
        // asserted), so the assertEquals after it reports both texts if no dialog came.
        waitUntil(() -> text.equals(dialogMessage()));
        assertEquals(text, dialogMessage());
    }
}
