package app.data.repository;

import com.android.consumerapp.core.model.user.UserAccount;

import eg.a_2;

import java.util.List;

/**
 * Its e() result is the Type that getAccounts passes to Gson.fromJson.
 */
public final class AccountListType extends a_2<List<? extends UserAccount>> {
    AccountListType() {
    }
}
