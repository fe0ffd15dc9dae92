/*
 * Keeps the user's accounts in a UserAccountStore and caches one "current" account in a static
 * field that overrides the store's selected account. The constructor publishes itself as the
 * static instance, and the companion reaches the manager only through that instance. Accounts
 * enter through createAccount, which only caches, or through addAccount and loadFromPreferences,
 * which write to the store. They are then selected, updated or saved by unique identifier and
 * removed through the same store. The static currentAccount is consulted first by
 * getCurrentAccount and getAuthorizationHeader, so selectAccount and the companion clear it to let
 * the store's selection show through.
 */
package account;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import app.analytics.AnalyticsManager;
import app.cache.PrefsStore;
import app.config.AppConfig;
import app.data.repository.UserAccountStore;
import app.util.AuthType;
import app.util.AuthTypeMapper;

import com.android.consumerapp.alertSettings.helper.AlertSettingPreferenceModel;
import com.android.consumerapp.alertSettings.model.Preference;
import com.android.consumerapp.core.model.Asset;
import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.core.model.user.UserPreferences;
import com.android.consumerapp.geofence.model.Geofence;
import com.android.consumerapp.signin.model.AccountModel;
import com.android.consumerapp.signin.model.Identity;
import com.android.consumerapp.signin.model.UserModel;

import kotlin.text.Charsets;

import com.android.consumerapp.core.exception.AccountNotFoundException;
import com.android.consumerapp.core.exception.ApiErrorException;
import com.android.consumerapp.core.exception.MaxAccountLimitException;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Singleton which maintains all accounts associated with this user. An account is a grouping of
 * preferences, geofences, assets associated with a user.
 */
public class AccountManager {

  /**
   * Static entry point for clearing the cached account or resetting everything without holding a
   * manager reference.
   */
  public static final AccountsCompanion Companion = new AccountsCompanion();

  /**
   * Set by the constructor, so the most recently constructed manager is the one getInstance
   * returns; it stays null until a manager is built.
   */
  private static AccountManager instance;
  /**
   * Static, so one cached account is shared by every instance and by the static setter; null means
   * "use the store's selected account".
   */
  private static UserAccount currentAccount;
  private final UserAccountStore repository;

  public final static AccountManager getInstance() {
    return instance;
  }

  public static final void setCurrentAccount(UserAccount userAccount) {
    currentAccount = userAccount;
  }

  public AccountManager(UserAccountStore repository) {
    this.repository = repository;
    instance = this;
  }

  /**
   * Collects geofences from the store's preferences using indexed keys "geofence_id_N" and
   * "geofence_name_N", stopping at the first index whose id is empty. For example, with ids stored
   * for indexes 0 and 1 only, index 2 reads empty and the two geofences are returned. Since the
   * loop runs up to and including maxDevices, at most maxDevices + 1 entries come back.
   */
  private List<Geofence> buildGeofences(Context context) {
    List<Geofence> geofences = new ArrayList<>();
    int maxDevices = AppConfig.INSTANCE.getMaxDevices();
    for (int i = 0; i <= maxDevices; i++) {
      Geofence geoFence = new Geofence();
      geoFence.setId(repository.getPreferences().getString("geofence_id_" + i));
      geoFence.setName(repository.getPreferences().getString("geofence_name_" + i));
      if (!TextUtils.isEmpty(geoFence.getId())) {
        geofences.add(geoFence);
      } else {
        return geofences;
      }
    }
    return geofences;
  }


  /**
   * When a new account is added, the number of existing accounts is checked first.
   *
   * @param userAccount - corresponding to new account being added
   * @throws ApiErrorException     if the user identifier is not set
   * @throws MaxAccountLimitException in case of maximum number of accounts are already logged into
   */
  public void addAccount(UserAccount userAccount) throws MaxAccountLimitException, ApiErrorException {

    List<UserAccount> accounts = getAccounts();
    // The postpone time is stamped before the checks below, so the passed object is changed even
    // when it is rejected.
    userAccount.setRecallPostponeUntilTime(System.currentTimeMillis());

    // The account count is compared with getLockoutAttempts(), and a null list counts as zero.
    // With a limit of 3 and three stored accounts, 3 <= 3 holds and the add is refused. With two
    // stored accounts it proceeds.
    if (AppConfig.INSTANCE.getLockoutAttempts() <= (accounts != null ? accounts.size() : 0)) {
      throw new MaxAccountLimitException();
    }

    if (userAccount.getUniqueIdentifier() == null) {
      throw new ApiErrorException("User Identifier not set.");
    }

    // add in underlying repository
    repository.addAccount(userAccount);
  }

  /**
   * Builds a primary account whose authorization header is "Basic " plus the Base64 of
   * "username:password" in UTF-8. The account is only cached as current and is not written to the
   * store.
   */
  public final UserAccount createAccount(String username, String password) {
    String result = username + ":" + password;

    UserAccount userAccount = new UserAccount();
    userAccount.setPrimaryAccount(true);

    Charset charset = Charsets.UTF_8;
    byte[] bytes = result.getBytes(charset);
    // Flag 2 is Base64.NO_WRAP, which keeps the encoded value on one line as an HTTP header needs.
    String encodedString = Base64.encodeToString(bytes, 2);
    userAccount.setAuthorizationHeader("Basic " + encodedString);

    replaceCurrentAccount(userAccount);
    return userAccount;
  }

  public final UserAccount getAccount(String uniqueId) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uniqueId, "uniqueId");

    UserAccount account = repository.findByUniqueIdentifier(uniqueId);
    if (account == null) {
      // sneakyThrow lets the checked AccountNotFoundException escape a method that declares no
      // exceptions; writing "throw" in front satisfies the compiler that this branch ends.
      throw sneakyThrow(new AccountNotFoundException());
    } else {
      return account;
    }
  }

  /**
   * Uses the current account's position in the stored list as the index passed to AuthTypeMapper.
   * The position is compared with NOT_SET's type value, and on a match, or when the list is null,
   * NOT_SET's type is returned.
   */
  public final int getAuthType() {
    List<UserAccount> accounts = getAccounts();
    if (accounts != null) {
      int index = CollectionsKt.indexOf(accounts, getCurrentAccount());
      if (index != AuthType.NOT_SET.getType()) {
        return AuthTypeMapper.companion.fromIndex(index).getType();
      }
    }
    return AuthType.NOT_SET.getType();
  }

  /**
   * Returns list of user accounts from the underlying repository.
   *
   * @return List of UserAccount objects, may be null.
   */
  public List<UserAccount> getAccounts() {
    return this.repository.getAccounts();
  }

  public final String getAuthorizationHeader() {
    // Reads the static cache directly, so unlike getCurrentAccount there is no fallback to the
    // store's selected account; an empty string is returned when nothing is cached or the header
    // is null.
    UserAccount model = currentAccount;
    if (model != null) {
      String str = model.getAuthorizationHeader();
      if (str != null) {
        return str;
      }
    }

    return "";
  }


  /**
   * Returns the current account, falling back to the selected account of the repository.
   *
   * @return UserAccount corresponding to the current logged in account, or null.
   */

  public synchronized UserAccount getCurrentAccount() {
    UserAccount account = this.currentAccount;
    if (account != null) {
      return account;
    } else {
      return getFirstAccount();
    }
  }

  /**
   * Returns the primary account.
   *
   * @return UserAccount, the only primary account; null if there is none or more than one.
   */
  public final UserAccount getPrimaryAccount() {
    // Scans a copy of the stored list for accounts flagged primary. For [A primary, B, C primary],
    // the scan sets single to A, then meets C with found already true, clears single and stops, so
    // null is returned.
    List<UserAccount> accountList = getAccounts();

    if (accountList != null) {
      List<UserAccount> list = CollectionsKt.toMutableList((Collection<UserAccount>) accountList);
      if (!list.isEmpty()) {
        Iterator<?> iterator = list.iterator();
        boolean found = false;
        Object single = null;

        while (iterator.hasNext()) {
          Object item = iterator.next();
          if (((UserAccount) item).isPrimaryAccount()) {
            if (found) {
              single = null;
              break;
            }
            found = true;
            single = item;
          }
        }
        if (found) {
          return (UserAccount) single;
        }
      }
    }
    return null;
  }


  /**
   * Returns the selected account of the underlying repository.
   *
   * @return UserAccount which is the selected account, or null if there is none.
   */

  public synchronized UserAccount getFirstAccount() {
    // The store decides which account is selected; the null check adds nothing beyond returning
    // the store's value.
    UserAccount account = this.repository.getSelectedAccount();
    if (account != null) {
      return account;
    }
    return null;
  }

  public final UserAccount getAccountByAsset(String assetId) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(assetId, "assetId");

    return repository.findByAssetId(assetId);
  }

  /**
   * Rebuilds one account from flat preference keys, marking it primary and selected. It then
   * registers the account through addAccount, so the account limit and the identifier check apply.
   */
  public final void loadFromPreferences(PrefsStore preferences, Context context) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preferences, "preferences");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");

    UserAccount userAccount = new UserAccount();
    userAccount.setToken(preferences.getString("X-Nspire-UserToken"));
    userAccount.setPrimaryAccount(true);
    userAccount.setSelected(true);
    userAccount.setUniqueIdentifier(preferences.getString("userId"));

    userAccount.setIdentity(new Identity());
    Identity identity = userAccount.getIdentity();

    // Each identity and asset field below is set only when the identity's user or account, or the
    // account's asset, is non-null after construction; a null sub-object leaves that field unset.
    UserModel user = null;
    UserModel user1 = null;
    UserModel user2 = null;
    UserModel user3 = null;
    UserModel user4 = null;
    UserModel user5 = null;

    AccountModel account = null;

    if (identity != null) {
      user = identity.getUser();
    }
    if (user != null) {
      user.setId(preferences.getString("userId"));
    }
    Identity identity1 = userAccount.getIdentity();
    if (identity1 != null) {
      user1 = identity1.getUser();
    }
    if (user1 != null) {
      user1.setFirstName(preferences.getString("userFirstName"));
    }


    Identity identity2 = userAccount.getIdentity();
    if (identity2 != null) {
      user2 = identity2.getUser();
    }
    if (user2 != null) {
      user2.setLastName(preferences.getString("userLastName"));
    }


    Identity identity3 = userAccount.getIdentity();
    if (identity3 != null) {
      account = identity3.getAccount();
    }
    if (account != null) {
      account.setId(preferences.getString("accountNumber"));
    }


    Identity identity4 = userAccount.getIdentity();
    if (identity4 != null) {
      user3 = identity4.getUser();
    }
    if (user3 != null) {
      user3.setPhone(preferences.getString("phone"));
    }

    Identity identity5 = userAccount.getIdentity();
    if (identity5 != null) {
      user4 = identity5.getUser();
    }
    if (user4 != null) {
      user4.setEmail(preferences.getString("email"));
    }

    Identity identity6 = userAccount.getIdentity();
    if (identity6 != null) {
      user5 = identity6.getUser();
    }
    if (user5 != null) {
      user5.setUsername(preferences.getString("userName"));
    }

    // Preferences are built from the push flag, the geofences found under indexed keys, the speed,
    // the last-read alert timestamp and an empty alert list.
    userAccount.setPreferences(
            new UserPreferences(
                    preferences.getBoolean("isPushAlert"), buildGeofences(context), preferences.getInt("speed"), preferences.getLong("latest_read_alert_time_stamp"), new ArrayList()));
    userAccount.setAuthorizationHeader(preferences.getString("authorization"));

    userAccount.setInvitationId(preferences.getString("invitationId"));

    userAccount.setAsset(new Asset());

    Asset asset = userAccount.getAsset();
    if (asset != null) {
      asset.setId(preferences.getString("asset_id"));
    }


    Asset asset1 = userAccount.getAsset();
    if (asset1 != null) {
      asset1.setYear(preferences.getString("asset_year"));
    }


    Asset asset2 = userAccount.getAsset();
    if (asset2 != null) {
      asset2.setMake(preferences.getString("asset_make"));
    }


    Asset asset3 = userAccount.getAsset();
    if (asset3 != null) {
      asset3.setModel(preferences.getString("asset_model"));
    }


    Asset asset4 = userAccount.getAsset();
    if (asset4 != null) {
      asset4.setColor(preferences.getString("asset_color"));
    }


    Asset asset5 = userAccount.getAsset();
    if (asset5 != null) {
      asset5.setVin(preferences.getString("asset_vin"));
    }


    Asset asset6 = userAccount.getAsset();
    if (asset6 != null) {
      asset6.setLastUpdated(preferences.getString("lkl_time"));
    }

    try {
      addAccount(userAccount);
    } catch (Exception e) {
      // Checked exceptions from addAccount, such as MaxAccountLimitException, reach the caller
      // unchanged even though this method declares none.
      throw sneakyThrow(e);
    }
  }


  /** check if any of the preferences is enabled
   * @return boolean
   */

  public final boolean isAnyAlertEnabled() {
    // Only the store's selected account is checked; a cached current account that differs is not
    // consulted.
    UserAccount account = getFirstAccount();

    if (account != null) {
      UserPreferences pref = account.getPreferences();

      if (pref != null) {

        ArrayList<AlertSettingPreferenceModel> alertList = pref.getAlertPreference();
        boolean value = false;

        if (alertList != null) {
          Iterator<AlertSettingPreferenceModel> iterator = alertList.iterator();

          while (iterator.hasNext()) {
            AlertSettingPreferenceModel model = iterator.next();

            // The first model whose preference is present and true returns true at once. A null or
            // empty alert list, or one with no enabled entry, yields false.
            if (model.getPreference() != null) {
              Preference preference = model.getPreference();
              if (preference != null && preference.getValue()) {
                value = true;
              } else
                value = false;
            } else {
              value = false;
            }
            if (value) {
              return true;
            }
          }
          return false;
        }
      }
    }
    return false;
  }


  /**
   * Updates the account in the underlying repository.
   *
   * @param userAccount - user account to update.
   * @throws ApiErrorException (if the unique identifier is not set.)
   */

  public final void updateAccount(UserAccount userAccount) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userAccount, "userAccount");

    // The check is thrown as an unchecked exception, so callers are not forced to handle
    // ApiErrorException although the documentation names it.
    if (userAccount.getUniqueIdentifier() == null) {
      throw sneakyThrow(new ApiErrorException("User Identifier not set."));
    }

    repository.updateAccount(userAccount);
  }

  /**
   * Removes the account from the underlying repository.
   *
   * @param userAccount - user account to remove.
   */
  public final void removeAccount(UserAccount userAccount) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userAccount, "userAccount");
    repository.removeAccount(userAccount);
  }

  /**
   * Clears all accounts under this device.
   */
  public void clearAccounts() {
    repository.clearAccounts();
  }


  /**
   * Selects the given account, clears the cached current account and updates analytics.
   *
   * @param userAccount - account to select
   */

  public final synchronized void selectAccount(UserAccount userAccount) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userAccount, "userAccount");

    repository.selectAccount(userAccount);

    // Clearing the cache makes the getCurrentAccount call below return the account the store just
    // selected instead of a previously cached one.
    currentAccount = null;

    AnalyticsManager.Companion.getInstance().identifyUser(getCurrentAccount());
    // The same "true"/"false" value is sent both as an optional tag and as a regular tag.
    AnalyticsManager.Companion.getInstance().setOptionalTag("isPrimaryUser", String.valueOf(userAccount.isPrimaryAccount()));
    AnalyticsManager.Companion.getInstance().setTag("isPrimaryUser", userAccount.isPrimaryAccount() ? "true" : "false");
  }

  public final synchronized void replaceCurrentAccount(UserAccount userAccount) {
    currentAccount = userAccount;
  }

  /**
   * Inserts or replaces one alert setting on the selected account and persists it; nothing happens
   * when no account is selected.
   */
  public final void setAlertPreference(int event, int alertType, String alertName, boolean flag) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(alertName, "preferenceKey");

    UserAccount account = getFirstAccount();

    if (account != null) {
      UserPreferences preferences = account.getPreferences();
      ArrayList<AlertSettingPreferenceModel> list = preferences != null ? preferences.getAlertPreference() : null;
      if (list == null) {
        list = new ArrayList<>();
      }

      boolean contains = false;
      int indexOf = -1;

      // Entries are matched on the pair (event, alertType). If index 0 holds (1, 2), a call with
      // (1, 2) replaces index 0, while (1, 3) is appended. Only the first match is replaced.
      for (int i = 0; i < list.size(); i++) {
        AlertSettingPreferenceModel item = list.get(i);
        if (item.getEvent() == event && item.getAlertType() == alertType) {
          indexOf = i;
          contains = true;
          break;
        }
      }
      Preference preference = new Preference();
      preference.setKey(alertName);
      preference.setValue(flag);
      preference.setNamespace("consumerMobile.SkyLink");
      AlertSettingPreferenceModel newPreference = new AlertSettingPreferenceModel(event, alertType, preference);

      if (contains) {
        list.set(indexOf, newPreference);
      } else {
        list.add(newPreference);
      }

      UserPreferences userPreferences = account.getPreferences();
      // The list is attached only when the account already has preferences. The account is saved
      // either way, so a list created here for null preferences is not stored.
      if (userPreferences != null) {
        userPreferences.setAlertPreference(list);
      }

      saveAccount(account);
    }
  }


  /**
   * Saves the account in the underlying repository.
   *
   * @param userAccount - user account to save.
   * @throws ApiErrorException (if the unique identifier is not set.)
   */

  public void saveAccount(UserAccount userAccount) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userAccount, "userAccount");

    // ensure unique identifier has been set
    if (userAccount.getUniqueIdentifier() == null) {
      throw sneakyThrow(new ApiErrorException("User Identifier not set."));
    }
    this.repository.updateAccount(userAccount);

  }

  // rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  public static final class AccountsCompanion {
    private AccountsCompanion() {
    }

    /**
     * Clears the cached current account.
     */
    public final void clearCurrentAccount() {
      AccountManager accountManager = getInstance();
      if (accountManager != null) {
        accountManager.replaceCurrentAccount((UserAccount) null);
      }
    }

    /**
     * Clears all accounts and the cached current account.
     */

    public final void resetAll() {
      // Store accounts are cleared only when a manager exists. The final static reset runs
      // regardless, so the cache is null even before any manager is constructed.
      AccountManager accountManager = AccountManager.getInstance();
      if (accountManager != null) {
        accountManager.clearAccounts();
      }

      AccountManager accountManager1 = getInstance();
      if (accountManager1 != null) {
        accountManager1.replaceCurrentAccount((UserAccount) null);
      }
      AccountManager.setCurrentAccount((UserAccount) null);
    }

  }

}
