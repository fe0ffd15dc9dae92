/*
 * Keeps the user's accounts as one JSON string under the "ACCOUNTS" preference key, read and
 * written through Gson. Each change reads the whole list with getAccounts, copies it into a
 * mutable list, edits the copy and writes all of it back with saveAccounts. Matching relies on
 * UserAccount equals through contains and indexOf. selectAccount clears every selected flag before
 * setting one, so after a successful call exactly one stored account is selected. A stored string
 * that Gson cannot parse wipes all preferences and logs the user out.
 */
package app.data.repository;

import app.analytics.AnalyticsManager;

import android.content.Context;

import com.android.consumerapp.core.model.Asset;
import com.android.consumerapp.core.model.user.UserAccount;
import com.google.gson.Gson;

import com.android.consumerapp.core.exception.ApiErrorException;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import app.cache.PrefsStore;

import app.util.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

public class UserAccountStore {
    private Gson gson;
    private final Context context;
    /**
     * Value indexOf returns when no element matches.
     */
    private final int notFoundIndex = -1;
    private final PrefsStore preferences;

    public UserAccountStore(PrefsStore prefsStore, Gson gson, Context context) {
        Intrinsics.checkNotNullParameter(prefsStore, "preferences");
        Intrinsics.checkNotNullParameter(gson, "gson");
        Intrinsics.checkNotNullParameter(context, "context");
        this.preferences = prefsStore;
        this.gson = gson;
        this.context = context;
    }

    /**
     * Only changes the objects in the given list; nothing is persisted until the caller saves that
     * list.
     */
    private final synchronized void deselectAll(List<UserAccount> userAccountList) {
        Iterator<UserAccount> it = userAccountList.iterator();
        while (it.hasNext()) {
            ((UserAccount) it.next()).setSelected(false);
        }
    }

    /**
     * Throws ApiErrorException and logs ACCOUNT_ALREADY_EXIST_ERROR when an equal account is
     * already stored; otherwise appends it at the end and persists the whole list.
     */
    public final void addAccount(UserAccount userAccount) throws ApiErrorException {
        Intrinsics.checkNotNullParameter(userAccount, "userAccount");
        List<UserAccount> accounts = CollectionsKt.toMutableList(getAccounts());
        if (accounts.contains(userAccount)) {
            AnalyticsManager.Companion.getInstance().logError("ACCOUNT_ALREADY_EXIST_ERROR");
            throw new ApiErrorException("User account already exist");
        }
        accounts.add(userAccount);
        saveAccounts(accounts);
    }

    // Returns the only account matching, or null when none or several match.
    public final UserAccount findByAssetId(String assetId) {
        Intrinsics.checkNotNullParameter(assetId, "assetId");
        // E.g. for accounts with asset ids "a", "b", "a" and assetId "a", the first account sets
        // match and the third returns null.
        Object match = null;
        for (Object candidate : getAccounts()) {
            Asset asset = ((UserAccount) candidate).getAsset();
            String id;
            // Accounts without an asset or an asset id never match.
            if (asset != null && (id = asset.getId()) != null && id.equals(assetId)) {
                if (match != null) {
                    return null;
                }
                match = candidate;
            }
        }
        return (UserAccount) match;
    }

    // Returns the only account matching, or null when none or several match.
    public final UserAccount findByUniqueIdentifier(String identifier) {
        // A null identifier matches nothing, since accounts with a null uniqueIdentifier are
        // skipped and equals(null) is false.
        Object match = null;
        for (Object candidate : getAccounts()) {
            String uniqueIdentifier = ((UserAccount) candidate).getUniqueIdentifier();
            if (uniqueIdentifier == null ? false : uniqueIdentifier.equals(identifier)) {
                if (match != null) {
                    return null;
                }
                match = candidate;
            }
        }
        return (UserAccount) match;
    }

    /**
     * Every call parses the stored string again, so edits to returned objects stay in memory until
     * the list is passed to saveAccounts.
     */
    public synchronized List<UserAccount> getAccounts() {
        List<UserAccount> list;
        String json = this.preferences.getString("ACCOUNTS");
        Type type = new AccountListType().getType();
        try {
            list = (List) this.gson.fromJson(json, type);
        } catch (Exception e) {
            this.preferences.clearPrefs();
            CommonUtils.logout(this.context, 1);
            list = null;
        }
        // A null result from Gson, as for a null or empty stored string, becomes CollectionsKt.emptyList().
        return list == null ? CollectionsKt.emptyList() : list;
    }

    public final PrefsStore getPreferences() {
        return this.preferences;
    }

    /**
     * Returns the first account whose selected flag is set, or null when none is selected or the
     * list is empty.
     */
    public final synchronized UserAccount getSelectedAccount() {
        Object next;
        Iterator<UserAccount> it = getAccounts().iterator();
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            if (((UserAccount) next).isSelected()) {
                break;
            }
        }
        return (UserAccount) next;
    }

    /**
     * Removes only the first account equal to the argument; nothing is written when no account
     * matches.
     */
    public final void removeAccount(UserAccount userAccount) {
        Intrinsics.checkNotNullParameter(userAccount, "userAccount");
        List<UserAccount> accounts = CollectionsKt.toMutableList(getAccounts());
        int index = accounts.indexOf(userAccount);
        if (index != this.notFoundIndex) {
            accounts.remove(index);
            saveAccounts(accounts);
        }
    }

    public void clearAccounts() {
        // Writes null under the key rather than an empty JSON array.
        this.preferences.putString("ACCOUNTS", null);
    }

    public synchronized void saveAccounts(List<UserAccount> accounts) {
        // Serializes the whole list, replacing whatever was stored before.
        this.preferences.putString("ACCOUNTS", this.gson.toJson(accounts));
    }

    public final synchronized void selectAccount(UserAccount userAccount) {
        Intrinsics.checkNotNullParameter(userAccount, "userAccount");
        List<UserAccount> accounts = CollectionsKt.toMutableList(getAccounts());
        // Because indexOf uses equals, the argument only needs to equal a stored account; the flag
        // is set on the stored object at that index.
        int index = accounts.indexOf(userAccount);
        if (index != this.notFoundIndex) {
            deselectAll(accounts);
            accounts.get(index).setSelected(true);
            saveAccounts(accounts);
        }
    }

    /**
     * Replaces the first stored account equal to the argument with the argument itself, so its
     * current state is what gets saved; accounts not found are ignored.
     */
    public final void updateAccount(UserAccount userAccount) {
        Intrinsics.checkNotNullParameter(userAccount, "userAccount");
        List<UserAccount> accounts = CollectionsKt.toMutableList(getAccounts());
        int index = accounts.indexOf(userAccount);
        if (index != this.notFoundIndex) {
            accounts.set(index, userAccount);
            saveAccounts(accounts);
        }
    }
}
