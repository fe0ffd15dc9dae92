/*
 * Drives the account screen's menu list. The constructor picks one of two string arrays of row
 * titles, depending on whether the user account has a wire-free device. Each row holder matches
 * its title against localized strings to set its text, icon and click behavior. Taps are routed by
 * the text shown on the row: most open an activity through the stored context, and two are gated
 * by the current account's partial-experience flag. The what's-new row builds a list of pages and
 * shows them in a dialog fragment, whose callbacks come back to this adapter for analytics.
 */
package app.account.ui;

import account.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsManager;
import app.cache.PrefsStore;
import kotlin.collections.ArraysKt;
import app.databinding.AccountItemRowBinding;
import feature.WhatsNewFeature;
import app.util.ViewBindings;
import app.whatsnew.WhatsNewData;
import app.whatsnew.WhatsNewFragment;
import app.whatsnew.WhatsNewItem;

import com.android.consumerapp.FragmentWrapperActivity;
import com.android.consumerapp.account.view.ProfileActivity;
import com.android.consumerapp.account.view.SupportActivity;
import com.android.consumerapp.alertSettings.view.AlertsSettingActivity;
import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.home.view.HomeActivity;
import com.google.gson.Gson;
import com.spireon.kahu.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implements the what's-new fragment callbacks so the fragment can report when it is shown and
 * when it finishes; the click handler registers this adapter through setCallbacks.
 */
public final class AccountMenuAdapter extends RecyclerView.Adapter<AccountMenuAdapter.AccountViewHolder> implements WhatsNewFragment.Callbacks {
  /**
   * May be null; most reads check it first and then produce null titles or labels instead of
   * failing.
   */
  private Context context;
  private final FragmentManager fragmentManager;
  /**
   * Row titles; null when the context or its resources are missing, which makes the list empty
   * through getItemCount.
   */
  private String[] titles;
  private final PrefsStore preferences;
  private final AccountManager userAccountManager;
  /**
   * Invoked instead of opening alert preferences or geofences when the current account has only a
   * partial app experience.
   */
  private final Function0<Unit> showPartialDialog;

  public AccountMenuAdapter(
      Context context,
      FragmentManager fragmentManager,
      PrefsStore preferences,
      UserAccount userAccount,
      AccountManager accountManager,
      Function0<Unit> showPartialDialog) {

    // Only these three arguments are checked; context, fragment manager and user account may be
    // null.
    Intrinsics.checkNotNullParameter(preferences, "preferences");
    Intrinsics.checkNotNullParameter(accountManager, "userAccountManager");
    Intrinsics.checkNotNullParameter(showPartialDialog, "showPartialDialog");
    this.context = context;
    this.fragmentManager = fragmentManager;
    this.preferences = preferences;
    this.userAccountManager = accountManager;
    this.showPartialDialog = showPartialDialog;
    // A null account falls through to the standard title array, the same as an account without a
    // wire-free device.
    if (userAccount != null && userAccount.hasWireFreeDevice()) {
      Context context1 = this.context;
      Resources resources1 = context1 != null ? context1.getResources() : null;
      titles = resources1 != null ? resources1.getStringArray(R.array.wf_account_title) : null;
    } else {
      Context context2 = this.context;
      Resources resources2 = context2 != null ? context2.getResources() : null;
      titles = resources2 != null ? resources2.getStringArray(R.array.account_title) : null;
    }
  }

  public final FragmentManager getFragmentManager() {
    return fragmentManager;
  }

  public final Function0<Unit> getShowPartialDialog() {
    return showPartialDialog;
  }

  public final AccountManager getUserAccountManager() {
    return userAccountManager;
  }

  @Override
  public int getItemCount() {
    String[] items = titles;
    // Zero rows when the titles never loaded, so bind is never asked to index a null array.
    return items != null ? items.length : 0;
  }

  @Override
  public void onBindViewHolder(AccountViewHolder holder, int position1) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    holder.bind(position1);
  }

  @Override
  public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    // Inflates the row layout without attaching it to the parent; the recycler view attaches it
    // later.
    AccountItemRowBinding binding = (AccountItemRowBinding) DataBindingUtil.inflate(
        LayoutInflater.from(parent.getContext()),
            R.layout.account_item_row, parent, false);
    Intrinsics.checkNotNullExpressionValue(binding, "binding");
    return new AccountViewHolder(binding);
  }

  /**
   * Each holder listens for clicks on its whole row and picks the action from the text currently
   * bound, so bind must run before a click has any effect.
   */
  public final class AccountViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final AccountItemRowBinding binding;

    public AccountViewHolder(AccountItemRowBinding binding) {
      super(binding.getRoot());
      Intrinsics.checkNotNullParameter(binding, "binding");
      this.binding = binding;
      // Registered once per holder; recycling reuses the same listener, which reads the current
      // text at click time.
      binding.getRoot().setOnClickListener(this);
    }

    /**
     * Keeps only the start drawable and empties the end slot, which removes the notification dot
     * that bind sets on the what's-new row. Does nothing when the drawable array is empty.
     */
    private final void restoreCompoundDrawables() {
      Drawable[] drawables = binding.tvAccountItem.getCompoundDrawables();
      Intrinsics.checkNotNullExpressionValue(drawables, "binding.tvAccountItem.compoundDrawables");

      if (drawables.length == 0) {
        return;
      }

      Drawable drawableStart = drawables[0];
      binding.tvAccountItem.setCompoundDrawablesWithIntrinsicBounds(drawableStart, null, null, null);
    }

    /**
     * Builds four fixed pages, each with an image resource URI, a title and a description, and
     * returns them as a JSON array. A null context gives empty strings for the title and
     * description rather than failing. onClick parses this JSON back into an array through
     * WhatsNewPagesTypeToken, so the item fields must survive the round trip through Gson.
     */
    private final String buildWhatsNewPages() {
      List<WhatsNewItem> whatsNewPages = new ArrayList();

      String resourceUri = resourceUri(R.drawable.whats_new_lojack_rebrand);
      Context context = AccountMenuAdapter.this.context;

      String title = context != null ? context.getString(R.string.whats_new_lojack_rebrand_title) : null;
      if (title == null) title = "";

      Context description = AccountMenuAdapter.this.context;

      String str = description != null ? description.getString(R.string.whats_new_lojack_rebrand_desc) : null;
      if (str == null) str = "";

      // The last two constructor arguments are null for every page.
      whatsNewPages.add(new WhatsNewItem(resourceUri, title, str, null, null));
      resourceUri = resourceUri(R.drawable.whats_new_home_screen);
      context = AccountMenuAdapter.this.context;

      title = context != null ? context.getString(R.string.whats_new_home_screen_title) : null;
      if (title == null) title = "";

      description = AccountMenuAdapter.this.context;

      str = description != null ? description.getString(R.string.whats_new_home_screen_desc) : null;
      if (str == null) str = "";

      whatsNewPages.add(new WhatsNewItem(resourceUri, title, str, null, null));
      resourceUri = resourceUri(R.drawable.whats_new_face_n_touch_id);
      context = AccountMenuAdapter.this.context;

      title = context != null ? context.getString(R.string.whats_new_touch_n_face_id_title) : null;
      if (title == null) title = "";

      description = AccountMenuAdapter.this.context;

      str = description != null ? description.getString(R.string.whats_new_touch_n_face_id_desc) : null;
      if (str == null) str = "";

      whatsNewPages.add(new WhatsNewItem(resourceUri, title, str, null, null));
      resourceUri = resourceUri(R.drawable.whats_new_dark_n_light_theme);
      context = AccountMenuAdapter.this.context;

      title = context != null ? context.getString(R.string.whats_new_light_n_dark_theme_title) : null;
      if (title == null) title = "";

      description = AccountMenuAdapter.this.context;

      str = description != null ? description.getString(R.string.whats_new_light_n_dark_theme_desc) : null;
      if (str == null) str = "";

      whatsNewPages.add(new WhatsNewItem(resourceUri, title, str, null, null));

      String json = new Gson().toJson(whatsNewPages);

      Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(whatsNewPages)");
      return json;
    }

    /**
     * Forms an android.resource URI from a fixed package segment, with the numeric resource id
     * appended as the last path segment.
     */
    private final String resourceUri(int resourceId) {
      String uri = Uri.parse("android.resource://app.example/" + resourceId).toString();

      Intrinsics.checkNotNullExpressionValue(uri, "parse(\"android.resource:\u2026 + resourceId).toString()");
      return uri;
    }

    /**
     * Compares the title at this position with each localized label in turn and sets the text,
     * icon and detail visibility for the first match. A title that matches none of them leaves the
     * row's previous contents in place.
     */
    public final void bind(int position1) {
      Context context = itemView.getContext();
      AppCompatTextView textView = binding.tvAccountItem;
      Intrinsics.checkNotNullExpressionValue(textView, "binding.tvAccountItem");
      ViewBindings.setTextViewFont(textView, context.getString(R.string.medium));

      // Only the what's-new row sets the end drawable. Whether the dot shows depends on
      // WhatsNewFeature, and a click removes it through restoreCompoundDrawables and markShown.
      if (Intrinsics.areEqual(titles != null ? titles[position1] : null, context.getString(R.string.lbl_what_s_new))) {
        binding.accountItemDetail.setVisibility(View.GONE);
        binding.tvAccountItem.setText(context.getString(R.string.lbl_what_s_new));

        Drawable icon = ContextCompat.getDrawable(context, R.drawable.ic_whats_new);
        binding.ivAccountItem.setImageDrawable(icon);

        boolean showDot = WhatsNewFeature.Companion.shouldShowDot(context);
        Drawable dot;

        if (showDot) {
          dot = ContextCompat.getDrawable(context, R.drawable.notification_dot);
        } else {
          dot = null;
        }

        // Passing null when no dot is due clears any dot left from an earlier bind of this row.
        binding.tvAccountItem.setCompoundDrawablesWithIntrinsicBounds(null, null, dot, null);
      } else if (Intrinsics.areEqual(titles != null ? titles[position1] : null, context.getString(R.string.accounts))) {
        binding.accountItemDetail.setVisibility(View.GONE);
        binding.tvAccountItem.setText(context.getString(R.string.accounts));

        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_accounts);
        binding.ivAccountItem.setImageDrawable(drawable);
      } else if (Intrinsics.areEqual(titles != null ? titles[position1] : null, context.getString(R.string.lbl_alert_preferences))) {
        binding.accountItemDetail.setVisibility(View.GONE);
        binding.tvAccountItem.setText(context.getString(R.string.lbl_alert_preferences));

        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_alert_preferences);
        binding.ivAccountItem.setImageDrawable(drawable);
      } else if (Intrinsics.areEqual(titles != null ? titles[position1] : null, context.getString(R.string.lbl_geo_fences))) {
        binding.accountItemDetail.setVisibility(View.GONE);
        binding.tvAccountItem.setText(context.getString(R.string.lbl_geo_fences));

        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_geofences);
        binding.ivAccountItem.setImageDrawable(drawable);
      } else if (Intrinsics.areEqual(titles != null ? titles[position1] : null, context.getString(R.string.lbl_profile))) {
        binding.accountItemDetail.setVisibility(View.GONE);
        binding.tvAccountItem.setText(context.getString(R.string.lbl_profile));

        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_profile);
        binding.ivAccountItem.setImageDrawable(drawable);
      } else if (Intrinsics.areEqual(titles != null ? titles[position1] : null, context.getString(R.string.lbl_support))) {
        binding.tvAccountItem.setText(context.getString(R.string.lbl_support));
        binding.accountItemDetail.setVisibility(View.GONE);

        android.graphics.drawable.Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_support);
        binding.ivAccountItem.setImageDrawable(drawable);
      } else if (Intrinsics.areEqual(titles != null ? titles[position1] : null, context.getString(R.string.lbl_subscripiton_management))) {
        binding.tvAccountItem.setText(context.getString(R.string.lbl_subscripiton_management));
        binding.accountItemDetail.setVisibility(View.GONE);

        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_subscription_management);
        binding.ivAccountItem.setImageDrawable(drawable);
      }
    }

    /**
     * Dispatches by comparing the displayed text against the same labels that bind used, and the
     * first matching branch wins. Branches that build an intent fall through to the shared
     * startActivity at the end. The what's-new, accounts and partial-experience paths return or
     * finish without an intent.
     */
    @Override
    public void onClick(View v) {
      String label;
      Intrinsics.checkNotNullParameter(v, "v");
      Intent intent = null;
      CharSequence title = binding.tvAccountItem.getText();
      if (Intrinsics.areEqual(title, context != null ? context.getString(R.string.lbl_what_s_new) : null)) {
        // Clears the dot and records the showing before building the dialog, so the dot stays off
        // even if the dialog fails.
        restoreCompoundDrawables();
        Context context = AccountMenuAdapter.this.context;
        if (context != null) {
          WhatsNewFeature.Companion.markShown(context);
        }

        // Any exception while building or showing the dialog ends the click silently, after the
        // dot has already been cleared.
        try {
          AnalyticsManager.Companion.getInstance().trackEvent("TAP_BUTTON_ACCOUNT_SCREEN_WHATS_NEW");
          // Round-trips the pages through JSON into a WhatsNewItem array, using the type token's
          // array type.
          Object pages = (new Gson()).fromJson(buildWhatsNewPages(), (new WhatsNewPagesTypeToken()).getType());
          Intrinsics.checkNotNullExpressionValue(pages, "Gson().fromJson(\n       \u2026                        )");
          WhatsNewItem[] whatsNewItems = (WhatsNewItem[]) pages;
          String title1 = null;
          Context context1 = AccountMenuAdapter.this.context;
          Resources resources = context1 != null ? context1.getResources() : null;
          if (resources != null) {
            title1 = resources.getString(R.string.whats_new_title_non_ubi);
          }

          // The subtitle joins the app name, a suffix string and a fixed version string. The
          // unchecked context call here is reached only when title1 was read, which needs a
          // non-null context. Without resources, no data, fragment or dialog is created.
          WhatsNewData whatsNewData = title1 != null ? new WhatsNewData(title1, AccountMenuAdapter.this.context.getResources().getString(R.string.app_name) + binding.getRoot().getContext().getString(R.string.suffix_voltage) + "6.12.0", ArraysKt.asList(whatsNewItems)) : null;
          WhatsNewFragment whatsNewFragment;
          if (whatsNewData != null) {
            whatsNewFragment = WhatsNewFragment.Companion.newInstance(whatsNewData);
          } else {
            whatsNewFragment = null;
          }
          if (whatsNewFragment != null) {
            whatsNewFragment.setCallbacks(AccountMenuAdapter.this);
          }

          // The dialog shows only when a fragment manager was supplied and the fragment exists.
          FragmentManager manager = AccountMenuAdapter.this.getFragmentManager();
          if (manager != null && whatsNewFragment != null) {
            whatsNewFragment.show(manager, null);
          }
        } catch (Exception exception) {
          return;
        }
      } else {
        label = AccountMenuAdapter.this.context != null ? AccountMenuAdapter.this.context.getString(R.string.accounts) : null;
        if (Intrinsics.areEqual(title, label)) {
          Context context = AccountMenuAdapter.this.context;
          HomeActivity activity = null;
          // Multi-account switching is handed to HomeActivity. From any other context, or a null
          // one, the tap does nothing because no intent is built.
          if (context instanceof HomeActivity) {
            activity = (HomeActivity) context;
          }

          if (activity != null) {
            activity.launchMultiAccount();
            return;
          }
        } else {
          label = AccountMenuAdapter.this.context != null ? AccountMenuAdapter.this.context.getString(R.string.lbl_profile) : null;
          if (Intrinsics.areEqual(title, label)) {
            intent = new Intent(AccountMenuAdapter.this.context, ProfileActivity.class);
          } else {
            label = AccountMenuAdapter.this.context != null ? AccountMenuAdapter.this.context.getString(R.string.lbl_support) : null;
            if (Intrinsics.areEqual(title, label)) {
              intent = new Intent(AccountMenuAdapter.this.context, SupportActivity.class);
            } else {
              label = AccountMenuAdapter.this.context != null ? AccountMenuAdapter.this.context.getString(R.string.lbl_alert_preferences) : null;
              // A missing current account counts as a full experience, so the screen opens.
              boolean hasPartialExperience = false;
              UserAccount userAccount;
              if (Intrinsics.areEqual(title, label)) {
                userAccount = AccountMenuAdapter.this.getUserAccountManager().getCurrentAccount();
                if (userAccount != null) {
                  hasPartialExperience = userAccount.hasPartialAppExperience();
                }

                if (hasPartialExperience) {
                  AccountMenuAdapter.this.getShowPartialDialog().invoke();
                  return;
                }

                intent = new Intent(AccountMenuAdapter.this.context, AlertsSettingActivity.class);
              } else {
                label = AccountMenuAdapter.this.context != null ? AccountMenuAdapter.this.context.getString(R.string.lbl_geo_fences) : null;
                if (Intrinsics.areEqual(title, label)) {
                  userAccount = AccountMenuAdapter.this.getUserAccountManager().getCurrentAccount();
                  if (userAccount != null) {
                    hasPartialExperience = userAccount.hasPartialAppExperience();
                  }

                  if (hasPartialExperience) {
                    AccountMenuAdapter.this.getShowPartialDialog().invoke();
                    return;
                  }

                  // Geofences and subscription management share one wrapper activity, which is
                  // told which screen to host by the extra value.
                  intent = new Intent(AccountMenuAdapter.this.context, FragmentWrapperActivity.class);
                  intent.putExtra("fragment_wrapper_extra", "GEO_FENCE");
                } else {
                  label = AccountMenuAdapter.this.context != null ? AccountMenuAdapter.this.context.getString(R.string.lbl_subscripiton_management) : null;
                  if (Intrinsics.areEqual(title, label)) {
                    intent = new Intent(AccountMenuAdapter.this.context, FragmentWrapperActivity.class);
                    intent.putExtra("fragment_wrapper_extra", "SUBSCRIPTION");
                    // Analytics is sent before the activity starts, and only for this row.
                    AnalyticsManager.Companion.getInstance().trackEvent("TAP_BUTTON_ACCOUNT_SCREEN_SUBSCRIPTION_MANAGEMENT");
                  }
                }
              }
            }
          }
        }
      }

      // Runs only when a branch built an intent and the context exists.
      if (intent != null) {
        Context startContext = AccountMenuAdapter.this.context;
        if (startContext != null) {
          startContext.startActivity(intent);
        }
      }
    }
  }

  /**
   * Called by WhatsNewFragment through the callbacks registered in onClick.
   */
  @Override
  public void onWhatsNewShown() {
    AnalyticsManager.Companion.getInstance().trackEvent("SCREEN_WHATS_NEW");
  }

  @Override
  public void onWhatsNewFinished() {
    AnalyticsManager.Companion.getInstance().trackEvent("TAP_BUTTON_WHATS_NEW_DONE");
  }
}
