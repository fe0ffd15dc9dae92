/*
 * Lets the user pick among their accounts in a RecyclerView. Row 0 is the account from
 * getFirstAccount, the next rows are the accounts whose isSelected is false, and a final row, when
 * shown, invokes the callback with null to add a vehicle. The constructor filters the account list
 * once into a new list, so later changes to the manager's accounts do not move rows, although each
 * row's tint colour is looked up again in getAccounts at bind time. The colour TypedArray obtained
 * in the constructor stays held until releaseColors is called.
 */
package app.accountselection;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import account.AccountManager;

import app.config.AppConfig;
import app.databinding.HeaderBinding;
import app.util.CommonUtils;
import app.util.IntentUtils;

import com.android.consumerapp.core.model.Asset;
import com.android.consumerapp.core.model.Location;
import com.android.consumerapp.core.model.user.UserAccount;
import com.google.android.gms.maps.model.LatLng;
import com.spireon.kahu.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AccountSelectionAdapter
    extends RecyclerView.Adapter<AccountSelectionAdapter.AccountSelectionViewHolder> {
  /**
   * Kept so bindAccount can find each account's index in the full account list, which picks its
   * tint colour.
   */
  private final AccountManager accountManager;

  // Accounts other than the selected one
  private final List<UserAccount> accounts;
  /**
   * Read once from getFirstAccount and bound at row 0; when it is null, bindAccount shows "NA"
   * texts for that row.
   */
  private final UserAccount selectedAccount;
  /**
   * Receives the tapped account, or null from the add-vehicle row.
   */
  private final Function1<UserAccount, Unit> onAccountSelected;
  private final Context context;

  /**
   * May be null; subtitles then carry no distance part.
   */
  private final LatLng location;

  /**
   * Null when the context has no Resources, in which case no row gets a tint; otherwise it must be
   * released through releaseColors.
   */
  private final TypedArray colorCodes;

  /**
   * binding comes from DataBindingUtil.bind and every use of it checks for null.
   */
  public static final class AccountSelectionViewHolder extends RecyclerView.ViewHolder {
    private final HeaderBinding binding;
    private final View itemView;

    public final HeaderBinding getBinding() {
      return this.binding;
    }

    public AccountSelectionViewHolder(View view) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "view");
      itemView = view;
      this.binding = (HeaderBinding) DataBindingUtil.bind(view);
    }
  }

  public AccountSelectionAdapter(
      AccountManager userAccountManager, Context context, LatLng currentLocation,
      Function1<? super UserAccount, Unit> handleUserAccountSelected) {
    Intrinsics.checkNotNullParameter(userAccountManager, "userAccountManager");
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(handleUserAccountSelected, "handleUserAccountSelected");
    this.accountManager = userAccountManager;
    this.context = context;
    this.location = currentLocation;
    this.onAccountSelected = (Function1<UserAccount, Unit>) handleUserAccountSelected;
    // The selected account is taken separately, and the loop below keeps only accounts with
    // isSelected false, so it is not repeated further down the list.
    selectedAccount = userAccountManager.getFirstAccount();
    List<UserAccount> allAccounts = userAccountManager.getAccounts();
    List<UserAccount> otherAccounts;
    if (allAccounts != null) {
      otherAccounts = new ArrayList<>();
      for (UserAccount account : allAccounts) {
        if (!account.isSelected()) {
          otherAccounts.add(account);
        }
      }
    } else {
      // A null account list leaves accounts null, which getItemCount counts as zero other
      // accounts.
      otherAccounts = null;
    }
    this.accounts = otherAccounts;
    Resources resources = this.context.getResources();
    // obtainTypedArray allocates an array that stays open for every later bind.
    this.colorCodes = resources != null ? resources.obtainTypedArray(R.array.multi_vehicle_color_codes) : null;
  }

  /**
   * Builds the row subtitle: the user address line, or the unable_to_locale_car string when that
   * is empty or the account is null, then a distance part when both the current location and the
   * vehicle's last latitude and longitude are known. For example, an empty address with a vehicle
   * 2.31 miles away becomes the fallback text followed by " | 2.4 " and the mileage suffix.
   */
  private final String buildAccountSubtitle(UserAccount account) {
    String title;
    if (account != null) {
      title = CommonUtils.INSTANCE.getUserAddressLine(account);
    } else {
      title = "";
    }
    if (TextUtils.isEmpty(title)) {
      title = this.context.getString(R.string.unable_to_locale_car);
      Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.unable_to_locale_car)");
    }
    if (this.location != null) {
      Asset asset = account != null ? account.getAsset() : null;
      Location lastLocation = asset != null ? asset.getLastLocation() : null;
      if (lastLocation != null && lastLocation.getLat() != null && lastLocation.getLng() != null) {
        title = title + this.formatDistance(lastLocation);
      }
    }
    return title;
  }

  /**
   * Precondition: lat and lng are non-null, which buildAccountSubtitle checks before calling;
   * checkNotNull throws otherwise.
   */
  private final String formatDistance(Location lastLocation) {
    Double lat = lastLocation.getLat();
    Intrinsics.checkNotNull(lat);
    Double lng = lastLocation.getLng();
    Intrinsics.checkNotNull(lng);
    LatLng vehiclePosition = new LatLng(lat, lng);
    IntentUtils utils = IntentUtils.INSTANCE;
    // Straight-line distance in meters between the vehicle and the current location, converted to
    // miles by IntentUtils.
    double distance = utils.metersToMiles(utils.distanceMeters(vehiclePosition, this.location));
    DecimalFormat format = new DecimalFormat("#.#");
    // CEILING with pattern "#.#" rounds up to one decimal and drops a trailing zero: 2.31 gives
    // "2.4", 2.3 gives "2.3", 3.0 gives "3".
    format.setRoundingMode(RoundingMode.CEILING);
    return " | " + format.format(distance) + " " + this.context.getString(R.string.suffix_mileage);
  }

  /**
   * Fills a recycled holder for one account row and undoes the add-vehicle row's settings. It
   * shows ivEnd, hides ivStart and the divider, and rewires the click to pass this account.
   */
  private final void bindAccount(AccountSelectionViewHolder holder, UserAccount account, int position) {
    HeaderBinding binding = holder.getBinding();
    View ivEnd = binding != null ? binding.ivEnd : null;
    if (ivEnd != null) {
      // 0 is View.VISIBLE and 8 is View.GONE.
      ivEnd.setVisibility(0);
    }
    View ivStart = binding != null ? binding.ivStart : null;
    if (ivStart != null) {
      ivStart.setVisibility(8);
    }
    TextView tvThird = binding != null ? binding.tvThird : null;
    if (tvThird != null) {
      Asset asset;
      String vehicleDisplayName;
      // Falls back to "NA" when the account, its asset or the display name is null.
      if (account == null || (asset = account.getAsset()) == null
          || (vehicleDisplayName = asset.getVehicleDisplayName()) == null) {
        vehicleDisplayName = "NA";
      }
      tvThird.setText(vehicleDisplayName);
    }
    TextView tvSecond = binding != null ? binding.tvSecond : null;
    if (tvSecond != null) {
      String colorName = "NA";
      if (account != null) {
        Asset asset = account.getAsset();
        if (asset != null) {
          String vehicleColorDisplayName = asset.getVehicleColorDisplayName();
          if (vehicleColorDisplayName != null) {
            colorName = vehicleColorDisplayName;
          }
        }
      }
      tvSecond.setText(colorName);
    }
    Asset asset = account != null ? account.getAsset() : null;
    String vehicleColorDisplayName = asset != null ? asset.getVehicleColorDisplayName() : null;
    // The colour line is hidden when the colour name is null or empty, so the "NA" text set above
    // is never visible.
    if (vehicleColorDisplayName == null || vehicleColorDisplayName.length() == 0) {
      if (tvSecond != null) {
        tvSecond.setVisibility(8);
      }
    } else {
      if (tvSecond != null) {
        tvSecond.setVisibility(0);
      }
    }
    TextView tvFirst = binding != null ? binding.tvFirst : null;
    if (tvFirst != null) {
      tvFirst.setText(this.buildAccountSubtitle(account));
    }
    // The tint comes from the account's index in the full list, modulo the array length. With 5
    // codes, index 7 gives 2. An account missing from the list gives indexOf -1, and -1 % 5 is -1,
    // which the range check skips. A null list makes checkNotNull throw.
    if (this.colorCodes != null) {
      List<UserAccount> allAccounts = this.accountManager.getAccounts();
      Integer index = allAccounts != null ? CollectionsKt.indexOf(allAccounts, account) : null;
      Intrinsics.checkNotNull(index);
      int colorIndex = index % this.colorCodes.length();
      if (colorIndex >= 0 && colorIndex < this.colorCodes.length()) {
        // vehicle_account_1 is used when the array entry is not a resource.
        int resourceId = this.colorCodes.getResourceId(colorIndex, R.color.vehicle_account_1);
        if (ivEnd != null) {
          ivEnd.setBackgroundTintList(ContextCompat.getColorStateList(this.context, resourceId));
        }
      }
    }
    View divider = binding != null ? binding.divider : null;
    if (divider != null) {
      divider.setVisibility(8);
    }
    View llRight = binding != null ? binding.llRight : null;
    if (llRight != null) {
      llRight.setOnClickListener(view -> this.onAccountSelected.invoke(account));
    }
  }

  /**
   * Row 0 binds selectedAccount. Rows 1 to accounts.size() bind accounts.get(position - 1). Any
   * later row becomes the add-vehicle row. tvSecond is made visible first because a recycled
   * holder may come from the add-vehicle row, where it was hidden.
   */
  @Override
  public void onBindViewHolder(AccountSelectionViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    HeaderBinding binding = holder.getBinding();
    View tvSecond = binding != null ? binding.tvSecond : null;
    if (tvSecond != null) {
      tvSecond.setVisibility(0);
    }
    if (position == 0) {
      // llLeft is shown on row 0 only when there is at least one other account to switch to.
      if (this.accounts != null && !this.accounts.isEmpty()) {
        View llLeft = binding != null ? binding.llLeft : null;
        if (llLeft != null) {
          llLeft.setVisibility(0);
        }
      }
      this.bindAccount(holder, this.selectedAccount, position);
    } else {
      Integer accountCount = this.accounts != null ? this.accounts.size() : null;
      // Throws when accounts is null.
      Intrinsics.checkNotNull(accountCount);
      if (position <= accountCount) {
        this.bindAccount(holder, this.accounts.get(position - 1), position);
      } else {
        // Last row: add a new vehicle
        TextView tvThird = binding != null ? binding.tvThird : null;
        if (tvThird != null) {
          tvThird.setText(this.context.getText(R.string.add_new_vehicle));
        }
        View ivEnd = binding != null ? binding.ivEnd : null;
        if (ivEnd != null) {
          ivEnd.setVisibility(8);
        }
        View ivStart = binding != null ? binding.ivStart : null;
        if (ivStart != null) {
          ivStart.setVisibility(0);
        }
        View divider = binding != null ? binding.divider : null;
        if (divider != null) {
          divider.setVisibility(0);
        }
        if (tvSecond != null) {
          tvSecond.setVisibility(8);
        }
        View llRight = binding != null ? binding.llRight : null;
        if (llRight != null) {
          llRight.setOnClickListener(view -> this.onAccountSelected.invoke(null));
        }
      }
    }
  }

  /**
   * When the number of other accounts equals getLockoutAttempts() - 1, the count is the selected
   * row plus the others. Otherwise it is two more than the other accounts. If getLockoutAttempts
   * returns 5, then 4 other accounts give 5 rows, and 2 give 4 rows, the last being add-vehicle.
   */
  @Override
  public int getItemCount() {
    int itemCount;
    // The add-vehicle row is left out once the account limit is reached
    if (this.accounts != null && this.accounts.size() == AppConfig.INSTANCE.getLockoutAttempts() - 1) {
      itemCount = this.accounts.size() + 1;
    } else {
      itemCount = (this.accounts != null ? this.accounts.size() : 0) + 2;
    }
    return itemCount;
  }

  @Override
  public AccountSelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    // Every row uses the same layout, inflated without attaching so RecyclerView can add it.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_selection_item, parent, false);
    Intrinsics.checkNotNullExpressionValue(view, "view");
    return new AccountSelectionViewHolder(view);
  }

  /**
   * Call only once no more rows will be bound: the field is not cleared, and bindAccount keeps
   * reading the same array.
   */
  public final void releaseColors() {
    TypedArray colorCodes = this.colorCodes;
    if (colorCodes != null) {
      colorCodes.recycle();
    }
  }
}
