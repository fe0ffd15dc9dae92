/*
 * Shows an alert history list, one row per alert with its date, time and an icon chosen by alert
 * code. A trailing loading row appears while LoadMoreChecker reports more pages. updateAlerts
 * swaps in a new list and redraws every row. Tapping a row turns its alert into Gson JSON, opens
 * AlertLocationActivity with it in the "alert_object" extra and logs a TAP_ALERT analytics event
 * with the same JSON. The inner holder reads the adapter's alerts and context, so it is an inner
 * (non-static) class.
 */
package app.alerthistory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsManager;
import app.databinding.AlertItemBinding;
import app.util.DateUtils;

import com.android.consumerapp.alerts.model.Alert;
import com.android.consumerapp.alerts.view.AlertLocationActivity;
import com.android.consumerapp.core.model.AssetData;
import com.google.gson.Gson;
import com.spireon.kahu.R;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AlertHistoryAdapter extends RecyclerView.Adapter<AlertHistoryAdapter.AlertViewHolder> {
    /**
     * Replaced wholesale by updateAlerts; the adapter keeps the caller's list reference.
     */
    private List<Alert> alerts;
    private final Context context;
    /**
     * May be null, in which case no loading row is ever added.
     */
    private final LoadMoreChecker loadMoreChecker;

    private AssetData assetData;

    public AlertHistoryAdapter(List<Alert> alerts, Context context, AssetData assetData, LoadMoreChecker loadMoreChecker) {
        Intrinsics.checkNotNullParameter(alerts, "alerts");
        Intrinsics.checkNotNullParameter(assetData, "assetData");
        this.alerts = alerts;
        this.context = context;
        this.assetData = assetData;
        this.loadMoreChecker = loadMoreChecker;
    }

    /**
     * The progress bar is hidden on every bind. The row at index alerts.size() exists only when
     * getItemCount added it, and it shows the loading panel instead of an alert.
     */
    @Override
    @SuppressLint({"SetTextI18n"})
    public void onBindViewHolder(AlertViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.getBinding().progressBar.setVisibility(8);
        if (position == this.alerts.size()) {
            holder.showLoading();
            return;
        }
        holder.showItem();
        holder.getBinding().setAlert(this.alerts.get(position));
        // The title shows the alert's date as month and ordinal day, and the message shows its
        // 12-hour time.
        holder.getBinding().titleText.setText(DateUtils.INSTANCE.formatMonthDayOrdinal(this.alerts.get(position).getTimestamp()));
        holder.getBinding().messageText.setText(DateUtils.formatTime12h(this.alerts.get(position).getTimestamp()));
        String alertCode = this.alerts.get(position).getAlertCode();
        if (alertCode != null) {
            // Only these four codes set an icon here; any other code keeps whatever image the
            // layout or a previous bind left.
            switch (alertCode) {
                case "EXT_PWR_LOW":
                    holder.getBinding().icon.setImageResource(R.drawable.ic_low_battery_alert);
                    break;
                case "GEO_ENTER":
                    holder.getBinding().icon.setImageResource(R.drawable.ic_alert_list_geofence_entry);
                    break;
                case "GEO_EXIT":
                    holder.getBinding().icon.setImageResource(R.drawable.ic_geofence_exit);
                    break;
                case "SPEED":
                    holder.getBinding().icon.setImageResource(R.drawable.ic_speed_alert);
                    break;
            }
        }
    }

    @Override
    public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Data binding inflation, cast to AlertItemBinding because the holder needs its typed
        // fields.
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_alert_history, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n            Lay…, parent, false\n        )");
        AlertItemBinding alertItemBinding = (AlertItemBinding) inflate;
        return new AlertViewHolder(alertItemBinding);
    }

    /**
     * notifyDataSetChanged rebinds every row, with no item-level change events.
     */
    public final void updateAlerts(List<Alert> results, AssetData assetData) {
        Intrinsics.checkNotNullParameter(results, "results");
        Intrinsics.checkNotNullParameter(assetData, "assetData");
        this.assetData = assetData;
        this.alerts = results;
        notifyDataSetChanged();
    }

    /**
     * An empty list gives 0 rows even when more can load. With 20 alerts and canLoadMore true,
     * there are 21 rows, and row 20 is the loading row.
     */
    @Override
    public int getItemCount() {
        int size = (this.alerts.isEmpty() ^ true) ? this.alerts.size() : 0;
        LoadMoreChecker loadMoreChecker = this.loadMoreChecker;
        // One extra row for the load-more indicator
        if ((loadMoreChecker != null && loadMoreChecker.canLoadMore()) && size > 0) {
            size++;
        }
        return size;
    }

    @Override
    public long getItemId(int position) {
        // IDs follow row position, so an alert's ID changes when rows shift.
        return position;
    }

    /**
     * Registers itself as the binding's click handler, so clicks from the layout arrive in
     * onClick.
     */
    public final class AlertViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private AlertItemBinding binding;

        public AlertViewHolder(AlertItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            binding.setClickHandler(this);
        }

        public final AlertItemBinding getBinding() {
            return this.binding;
        }

        public final void showItem() {
            this.binding.leftPanel.setVisibility(0);
            this.binding.rightPanel.setVisibility(8);
        }

        public final void showLoading() {
            this.binding.leftPanel.setVisibility(8);
            this.binding.rightPanel.setVisibility(0);
        }

        @Override
        public void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            // Only clicks on the rl_item view open the alert; other ids are ignored.
            if (view.getId() == R.id.rl_item) {
                Gson gson = new Gson();
                Intent intent = new Intent(context, AlertLocationActivity.class);
                // getLayoutPosition indexes the adapter's current alerts list.
                String json = gson.toJson(alerts.get(this.getLayoutPosition()));
                intent.putExtra("alert_object", json);
                Context context2 = context;
                // context is not null-checked in the constructor, so the activity launch is
                // skipped when it is null, but the tap is still tracked.
                if (context2 != null) {
                    context2.startActivity(intent);
                }
                trackTap(json);
            }
        }

        private final void trackTap(String extraData) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("extraData", extraData);
            AnalyticsManager.Companion.getInstance().trackEventWithMap("TAP_ALERT", params);
        }
    }

    /**
     * Asked on every getItemCount call, so its answer decides whether the loading row exists.
     */
    public interface LoadMoreChecker {
        boolean canLoadMore();
    }
}
