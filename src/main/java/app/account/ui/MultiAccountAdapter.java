/*
 * Backs the account-switching list with a mutable copy of the given accounts; adding, removing,
 * replacing and updating assets all change that copy and redraw the whole list. Each row shows a
 * vehicle description built from the account's asset and a tint chosen from a color array by the
 * account's position in the account manager. Each row also gets a click handler that forwards taps
 * on unselected accounts to the registered listener. The adapter keeps the binding of the row
 * inflated last, so edit mode can be toggled on it.
 */
package app.account.ui;

import account.AccountManager;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsManager;
import app.databinding.UserAccountBinding;

import com.android.consumerapp.core.model.Asset;
import com.android.consumerapp.core.model.AssetData;
import com.android.consumerapp.core.model.user.UserAccount;
import com.spireon.kahu.R;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class MultiAccountAdapter extends RecyclerView.Adapter<MultiAccountAdapter.MultiAccountViewHolder> {
  /**
   * Kept as passed; the displayed list is filled from it once, in the constructor.
   */
  private final ArrayList<UserAccount> accounts;
  /**
   * Color resource array read once in the constructor; null when there is no context.
   */
  private final TypedArray vehicleColors;
  /**
   * The list that rows are bound from; every position below indexes into it.
   */
  private ArrayList<UserAccount> displayedAccounts;
  private OnAccountSelectedListener listener;
  private UserAccountBinding binding;
  private Context context;
  private final AccountManager userAccountManager;

  public MultiAccountAdapter(Context context, ArrayList<UserAccount> accounts, AccountManager userAccountManager) {
    Intrinsics.checkNotNullParameter(userAccountManager, "userAccountManager");
    this.context = context;
    this.accounts = accounts;
    this.userAccountManager = userAccountManager;
    displayedAccounts = new ArrayList<>();
    if (accounts != null) {
      displayedAccounts.addAll(accounts);
    }
    Context context1 = this.context;
    Resources resources;
    TypedArray colors;
    if (context1 != null && (resources = context1.getResources()) != null) {
      colors = resources.obtainTypedArray(R.array.multi_vehicle_color_codes);
    } else {
      colors = null;
    }
    vehicleColors = colors;
  }

  public final void addAccount(UserAccount account) {
    if (account != null) {
      displayedAccounts.add(account);
      notifyDataSetChanged();
    }
  }

  /**
   * Fills an AssetData with the color, make, model and year of the account's asset and returns its
   * combined text, trimmed. Each field is null when the position is out of range or the account
   * has no asset. The result can be empty, which bind shows as NA.
   */
  public final String getAssetDescription(int position) {
    AssetData data = new AssetData();
    UserAccount account = (UserAccount) CollectionsKt.getOrNull(displayedAccounts, position);
    String year = null;
    Asset asset;
    String color;
    if (account != null && (asset = account.getAsset()) != null) {
      color = asset.getColor();
    } else {
      color = null;
    }
    data.setColor(color);
    UserAccount account1 = (UserAccount) CollectionsKt.getOrNull(displayedAccounts, position);
    Asset asset1;
    String make;
    if (account1 != null && (asset1 = account1.getAsset()) != null) {
      make = asset1.getMake();
    } else {
      make = null;
    }
    data.setMake(make);
    UserAccount account2 = (UserAccount) CollectionsKt.getOrNull(displayedAccounts, position);
    Asset asset2;
    String model;
    if (account2 != null && (asset2 = account2.getAsset()) != null) {
      model = asset2.getModel();
    } else {
      model = null;
    }
    data.setModel(model);
    UserAccount account3 = (UserAccount) CollectionsKt.getOrNull(displayedAccounts, position);
    if (account3 != null) {
      Asset asset3 = account3.getAsset();
      if (asset3 != null) {
        year = asset3.getYear();
      }
    }
    data.setYear(year);
    return StringsKt.trim(data.getAssetData()).toString();
  }

  @Override
  public int getItemCount() {
    return displayedAccounts.size();
  }

  public final Context getContext() {
    return context;
  }

  public final UserAccount getAccount(int position) {
    return (UserAccount) CollectionsKt.getOrNull(displayedAccounts, position);
  }

  public final TypedArray getVehicleColors() {
    return vehicleColors;
  }

  @Override
  public void onBindViewHolder(MultiAccountViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    holder.bind(position);
  }

  @Override
  public MultiAccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    this.binding = (UserAccountBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.multi_account_row_item, parent, false);
    UserAccountBinding binding = this.binding;
    Intrinsics.checkNotNull(binding);
    return new MultiAccountViewHolder(binding);
  }

  /**
   * The position must be within the displayed list; ArrayList.remove throws for out-of-range
   * positions.
   */
  public final void removeAccount(int position) {
    displayedAccounts.remove(position);
    notifyDataSetChanged();
  }

  public final void setListener(OnAccountSelectedListener listener) {
    Intrinsics.checkNotNullParameter(listener, "listener");
    this.listener = listener;
  }

  /**
   * A null list leaves the current rows unchanged.
   */
  public final void updateAccounts(ArrayList<UserAccount> list) {
    if (list != null) {
      displayedAccounts.clear();
      displayedAccounts.addAll(list);
      notifyDataSetChanged();
    }
  }

  /**
   * Affects only the row whose binding was inflated last, through its loading flag.
   */
  public final void setEditMode(boolean editMode) {
    UserAccountBinding binding = this.binding;
    if (binding != null) {
      binding.setIsLoading(editMode);
    }
  }

  /**
   * Changes the account object in place, so the change is visible wherever the same object is
   * held. The list is redrawn even when no account exists at that position.
   */
  public final void updateAsset(int position, Asset asset) {
    UserAccount account = (UserAccount) CollectionsKt.getOrNull(displayedAccounts, position);
    if (account != null) {
      account.setAsset(asset);
    }
    notifyDataSetChanged();
  }

  public interface OnAccountSelectedListener {
    void onAccountSelected(UserAccount account);
  }

  public final class MultiAccountViewHolder extends RecyclerView.ViewHolder {
    private final UserAccountBinding binding;

    /**
     * Tracks the tap for any existing account but notifies the listener only when the account is
     * not already selected. With no listener set, the selection is dropped.
     */
    private static final void selectAccount(MultiAccountAdapter adapter, int position, View it) {
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      UserAccount userAccount = (UserAccount)CollectionsKt.getOrNull(adapter.displayedAccounts, position);
      if (userAccount != null) {
        AnalyticsManager.Companion.getInstance().trackEvent("TAP_BUTTON_ACCOUNT_SCREEN_ACCOUNTS");
        if (!userAccount.isSelected()) {
          OnAccountSelectedListener listener = adapter.listener;
          if (listener != null) {
            listener.onAccountSelected(userAccount);
          }
        }
      }

    }

    public final void bind(final int position) {
      // Builds the description twice; an empty description is shown as NA.
      this.binding.setTitle(((CharSequence)MultiAccountAdapter.this.getAssetDescription(position)).length() == 0 ? "NA" : MultiAccountAdapter.this.getAssetDescription(position));
      this.binding.setUserAccount((UserAccount)CollectionsKt.getOrNull(MultiAccountAdapter.this.displayedAccounts, position));
      Context context = MultiAccountAdapter.this.getContext();
      if (context != null) {
        List<UserAccount> managedAccounts = MultiAccountAdapter.this.userAccountManager.getAccounts();
        if (managedAccounts != null) {
          // The tint follows the account's order in the account manager rather than its row, and
          // the index wraps by the color count; for example, index 5 with 4 colors uses color 1.
          int index = managedAccounts.indexOf(MultiAccountAdapter.this.displayedAccounts.get(position));
          TypedArray colors = MultiAccountAdapter.this.getVehicleColors();
          if (colors != null) {
            int color = colors.getResourceId(index % MultiAccountAdapter.this.getVehicleColors().length(), R.color.vehicle_account_1);
            this.binding.iconRight.setBackgroundTintList(ContextCompat.getColorStateList(context, color));
          }
        }
      }

      MultiAccountAdapter adapter = MultiAccountAdapter.this;
      // Captures the bound position in a new handler on every bind, so a recycled row selects the
      // account it currently shows.
      this.binding.setClickHandler(view -> selectAccount(adapter, position, view));
    }

    public MultiAccountViewHolder(UserAccountBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
