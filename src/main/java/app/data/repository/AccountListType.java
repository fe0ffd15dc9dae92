/*
 * Supplies the Gson runtime Type for a list of UserAccount subtypes, which
 * UserAccountStore.getAccounts uses to parse the stored accounts JSON.
 */
package app.data.repository;

import com.android.consumerapp.core.model.user.UserAccount;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class AccountListType extends TypeToken<List<? extends UserAccount>> {
    AccountListType() {
    }
}
