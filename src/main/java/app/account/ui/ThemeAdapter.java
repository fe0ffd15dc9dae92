/*
 * Shows the theme choices as a list with one radio button per row and applies the one the user
 * taps. The choices are light, dark and, on Android Pie or later, follow-system. The stored
 * "themePrefs" value is a night mode value (1 light, 2 dark, -1 system), not a row position. The
 * constructor reads it into selectedTheme, and onBindViewHolder uses it to decide which row's
 * button is checked. A tap runs from the button's click listener through onOptionClicked to
 * applyTheme, which saves the value, tells the listener, rebinds every row, switches the night
 * mode and notifies widgets and analytics.
 */
package app.account.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsManager;
import app.cache.PrefsStore;
import app.databinding.PlanSelectionBinding;
import app.util.IntentUtils;
import app.util.NightModeController;

import com.android.consumerapp.account.view.ThemeActivity;
import com.spireon.kahu.R;

import org.jetbrains.annotations.NotNull;

public final class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {
    /**
     * Holds a night mode value rather than a row position; each row in onBindViewHolder compares
     * it against its own value.
     */
    private int selectedTheme;
    private final PrefsStore preferences;
    private final ThemeActivity themeActivity;
    /**
     * Set to the activity in the constructor, so the hosting ThemeActivity receives the label of
     * every newly applied theme.
     */
    private ThemeAdapter.ThemeListener listener;

    public interface ThemeListener {
        void onThemeChanged(String theme);
    }

    public final class ThemeViewHolder extends RecyclerView.ViewHolder {
        private final PlanSelectionBinding binding;

        public ThemeViewHolder(@NotNull PlanSelectionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @NotNull
        public final PlanSelectionBinding getBinding() {
            return this.binding;
        }
    }

    public ThemeAdapter(@NotNull PrefsStore preferences, @NotNull ThemeActivity themeActivity) {
        super();
        this.preferences = preferences;
        this.themeActivity = themeActivity;
        // Defaults to -1 when nothing is stored, so the follow-system row starts out checked.
        this.selectedTheme = preferences.getIntOrDefault("themePrefs", -1);
        this.listener = themeActivity;
    }

    private void applyTheme(int v) {
        // Map the option position to the stored night mode value and its label
        int night;
        String details;
        // Row 0 maps to 1 (light), row 1 to 2 (dark) and any other row to -1 (system); for
        // example, tapping row 1 yields night 2 and the label "dark".
        if (v != 0) {
            if (v == 1) {
                night = 2;
                details = "dark";
            } else {
                night = -1;
                details = "system";
            }
        } else {
            night = 1;
            details = "light";
        }

        int currentTheme = this.preferences.getIntOrDefault("themePrefs", -1);
        // Tapping the choice that is already stored does nothing, so no rebind, night mode switch
        // or broadcast takes place.
        if (currentTheme != night) {
            this.preferences.putInt("themePrefs", night);

            if (this.listener != null) {
                this.listener.onThemeChanged(details);
            }

            // selectedTheme must change before notifyDataSetChanged so that the rebind checks the
            // new row while bindOption clears the others.
            this.selectedTheme = night;

            this.notifyDataSetChanged();

            NightModeController.INSTANCE.setNightMode(night);

            this.themeActivity.sendWidgetUpdateBroadcasts();

            AnalyticsManager.Companion.getInstance().setThemeTag();
        }
    }

    private void bindOption(ThemeViewHolder holder, int option) {
        // Each row's group holds exactly one button, rebuilt on every bind; its id is the row
        // position, which onOptionClicked and the check calls rely on.
        holder.getBinding().planRadioGroup.clearCheck();
        holder.getBinding().planRadioGroup.removeAllViews();
        RadioButton radioButton = new RadioButton(holder.getBinding().getRoot().getContext());
        radioButton.setId(option);
        holder.getBinding().planRadioGroup.addView(radioButton);

        radioButton.setOnClickListener(v -> onOptionClicked(holder, option, this, v));
    }

    private static final void onOptionClicked(ThemeViewHolder holder, int option, ThemeAdapter this$0, View v) {
        holder.getBinding().planRadioGroup.clearCheck();
        // The group is cleared first so only the tapped button ends up checked; the view id, equal
        // to the row position, is then passed on as the option, with 0 used when the view is null.
        if (v != null && option == v.getId()) holder.getBinding().planRadioGroup.check(v.getId());
        this$0.applyTheme(v != null ? v.getId() : 0);
    }

    @Override
    public void onBindViewHolder(ThemeViewHolder holder, int position) {
        this.bindOption(holder, position);
        switch (position) {
            case 0:
                holder.getBinding().iconImage.setImageResource(R.drawable.ic_theme_day);
                holder.getBinding().subtitleText.setText(holder.getBinding().getRoot().getContext().getResources().getString(R.string.lbl_light));
                holder.getBinding().titleText.setText(holder.getBinding().getRoot().getContext().getResources().getString(R.string.lbl_light_description));
                if (this.selectedTheme == 1) holder.getBinding().planRadioGroup.check(position);
                break;
            case 1:
                holder.getBinding().iconImage.setImageResource(R.drawable.ic_theme_night);
                holder.getBinding().subtitleText.setText(holder.getBinding().getRoot().getContext().getResources().getString(R.string.lbl_dark));
                holder.getBinding().titleText.setText(holder.getBinding().getRoot().getContext().getResources().getString(R.string.lbl_dark_description));
                if (this.selectedTheme == 2) holder.getBinding().planRadioGroup.check(position);
                break;
            case 2:
                holder.getBinding().iconImage.setImageResource(R.drawable.ic_theme_system);
                holder.getBinding().subtitleText.setText(holder.getBinding().getRoot().getContext().getResources().getString(R.string.lbl_follow_system));
                holder.getBinding().titleText.setText(holder.getBinding().getRoot().getContext().getResources().getString(R.string.lbl_follow_system_description));
                if (this.selectedTheme == -1) holder.getBinding().planRadioGroup.check(position);
                break;
        }
    }

    @Override
    @NotNull
    public ThemeViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        PlanSelectionBinding v = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.adapter_theme,
                parent,
                false
        );
        return new ThemeViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // The follow-system row exists only on Pie or later; below that only the light and dark
        // rows are shown.
        return IntentUtils.INSTANCE.isPieOrLater() ? 3 : 2;
    }
}
