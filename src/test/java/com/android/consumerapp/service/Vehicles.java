/*
 * Helpers for the service tests. signIn writes a UserAccount for a chosen backend asset straight
 * into the app's account store and selects it, so the screens opened afterwards see that vehicle
 * without going through sign-in. cached runs a Kotlin suspend repository call to completion from
 * Java and returns what it found.
 */
package com.android.consumerapp.service;

import com.android.consumerapp.Session;
import com.android.consumerapp.core.model.Asset;
import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.signin.model.Identity;
import com.google.gson.Gson;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import app.cache.PrefsStore;
import backend.LocalBackend;

/**
 * The service tests' own part: the driver signed in with one of the sample vehicles chosen (as
 * sign-in leaves the account), and reading the app's cache of a vehicle's schedule and recalls.
 */
final class Vehicles {
    /** The sample vehicles: the first has schedule, repair orders and recalls; the second none. */
    static final String VIN = "4T1B11HK5LU000001";
    static final String OTHER_VIN = "1FTEW1E50JF000002";

    private Vehicles() {
    }

    /** Signs the sample driver in with the backend's asset of that index as the vehicle. */
    static UserAccount signIn(LocalBackend backend, int assetIndex) throws Exception {
        // Uses account-1 as the device's primary account.
        return signIn(backend, assetIndex, "account-1", true);
    }

    /** The same with another account on this device (as added from the accounts list). */
    static UserAccount signIn(LocalBackend backend, int assetIndex, String accountId, boolean primary)
            throws Exception {
        UserAccount account = new UserAccount();
        // The token is issued by the backend for the sample driver's email.
        account.setToken(backend.tokenFor("driver@example.com"));
        account.setUniqueIdentifier(accountId);
        account.setPrimaryAccount(primary);
        account.setSelected(true);
        Identity identity = new Identity();
        // The identity always names account-1 and user 1001, whatever accountId is passed; only
        // the stored account's unique identifier differs.
        identity.getAccount().setId("account-1");
        identity.getUser().setId("1001");
        identity.getUser().setEmail("driver@example.com");
        account.setIdentity(identity);
        // The asset is the backend's own JSON item for that index, converted with Gson, so the
        // app's vehicle matches what the backend serves.
        account.setAsset(new Gson().fromJson(backend.items("assets").get(assetIndex), Asset.class));
        // If the store already contains an equal account, it is saved over rather than added a
        // second time.
        if (Session.accounts().getAccounts().contains(account)) {
            Session.accounts().saveAccount(account);
        } else {
            Session.accounts().addAccount(account);
        }
        Session.accounts().selectAccount(account);
        // The logged-in flag is set as well, so the app treats the driver as signed in.
        PrefsStore.Companion.putBoolean("is_logged_in", true, Session.context());
        return account;
    }

    /** Reads the app's cache through its repository, as the use cases do. */
    static Object cached(Function2<CoroutineScope, Continuation<? super Object>, Object> read)
            throws InterruptedException {
        // runBlocking with an empty context runs the read on the calling thread and blocks until
        // the result is returned.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, read);
    }
}
