/*
 * A RecyclerView adapter that lists Alert objects as rows inflated from
 * adapter_alert_history_home_screen. Binding puts the alert on the row's
 * AbstractAlertDetailBinding, shows its timestamp as an ordinal month-day title and a 12-hour
 * time, and picks an icon from the alert code. A tap on the row's rl_item view serializes that
 * alert with Gson, opens AlertLocationActivity with the JSON under "alert_object", and logs a
 * TAP_ALERT analytics event carrying the same JSON. updateAlerts swaps the list and AssetData and
 * redraws every row.
 */
package com.android.consumerapp.dashboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.consumerapp.alerts.model.Alert;
import com.android.consumerapp.alerts.view.AlertLocationActivity;
import com.android.consumerapp.core.model.AssetData;
import com.google.gson.Gson;
import com.spireon.kahu.R;

import java.util.HashMap;
import java.util.List;

import app.analytics.AnalyticsManager;
import app.databinding.AbstractAlertDetailBinding;
import app.util.DateUtils;

import kotlin.jvm.internal.Intrinsics;

public final class AlertHistoryAdapter extends RecyclerView.Adapter<AlertHistoryAdapter.AlertViewHolder> {

    private List<Alert> alerts;

    /**
     * May be null. When it is, row taps skip the activity launch but still log the analytics
     * event.
     */
    private final Context context;

    private AssetData assetData;

    public AlertHistoryAdapter(List<Alert> alerts, Context context, AssetData assetData) {
        Intrinsics.checkNotNullParameter(alerts, "alerts");
        Intrinsics.checkNotNullParameter(assetData, "assetData");
        this.alerts = alerts;
        this.context = context;
        this.assetData = assetData;
    }

    public static final List getAlerts(AlertHistoryAdapter adapter) {
        return adapter.alerts;
    }

    public static final Context getContext(AlertHistoryAdapter adapter) {
        return adapter.context;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(AlertViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // 8 is View.GONE, so the row's progress bar is hidden on every bind.
        holder.getBinding().progressBar.setVisibility(8);
        holder.getBinding().setAlert(alerts.get(i));
        holder.getBinding().titleText.setText(DateUtils.INSTANCE.formatMonthDayOrdinal(alerts.get(i).getTimestamp()));
        // The view named mileageText receives the alert's time of day in 12-hour form.
        holder.getBinding().mileageText.setText(DateUtils.formatTime12h(alerts.get(i).getTimestamp()));
        String alertCode = alerts.get(i).getAlertCode();
        // Only GEO_EXIT, SPEED, GEO_ENTER and EXT_PWR_LOW set an icon. A null or any other code
        // leaves the image view showing whatever it had before, which for a recycled holder is the
        // earlier row's icon.
        if (alertCode != null) {
            switch (alertCode) {
                case "GEO_EXIT":
                    holder.getBinding().iconView.setImageResource(R.drawable.ic_geofence_exit_alert);
                    break;
                case "SPEED":
                    holder.getBinding().iconView.setImageResource(R.drawable.ic_speed_alert);
                    break;
                case "GEO_ENTER":
                    holder.getBinding().iconView.setImageResource(R.drawable.ic_geofence_enter_alert);
                    break;
                case "EXT_PWR_LOW":
                    holder.getBinding().iconView.setImageResource(R.drawable.ic_low_battery_alert);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public AlertViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself. The
        // cast below throws ClassCastException if the layout's binding is not an
        // AbstractAlertDetailBinding.
        final ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.adapter_alert_history_home_screen, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n            Lay…, parent, false\n        )");
        AbstractAlertDetailBinding abstractAlertDetailBinding = (AbstractAlertDetailBinding) binding;
        return new AlertViewHolder(abstractAlertDetailBinding);
    }

    /**
     * Replaces the list reference instead of merging, then notifyDataSetChanged rebinds all
     * visible rows.
     */
    public final void updateAlerts(List<Alert> results, AssetData assetData) {
        Intrinsics.checkNotNullParameter(results, "results");
        Intrinsics.checkNotNullParameter(assetData, "assetData");
        this.assetData = assetData;
        alerts = results;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Equivalent to alerts.size(), since an empty list yields 0 on either branch.
        return alerts.isEmpty() ^ true ? alerts.size() : 0;
    }

    @Override
    public long getItemId(int i) {
        // Ids are row positions, so an item's id changes when rows before it are added or removed.
        return (long) i;
    }

    public final class AlertViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private AbstractAlertDetailBinding binding;

        public AlertViewHolder(AbstractAlertDetailBinding abstractAlertDetailBinding) {
            super(abstractAlertDetailBinding.getRoot());
            binding = abstractAlertDetailBinding;
            // Registers this holder as the binding's click listener, which is how onClick receives
            // taps on the row.
            binding.setClickListener(this);
        }

        private final void trackAlertTap(String str) {
            HashMap<String, Object> hashMap = new HashMap<>();
            // The whole alert JSON goes into the event map under "extraData".
            hashMap.put("extraData", str);
            AnalyticsManager.Companion.getInstance().trackEventWithMap("TAP_ALERT", hashMap);
        }

        public final AbstractAlertDetailBinding getBinding() {
            return binding;
        }

        @Override
        public void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            if (view.getId() == R.id.rl_item) {
                Gson gson = new Gson();
                // getLayoutPosition picks the alert at the row's current position. The JSON is
                // built before the context check, so the tap is tracked below either way.
                String jsonString = gson.toJson(alerts.get(getLayoutPosition()));
                if (context != null) {
                    Intent intent = new Intent(context, AlertLocationActivity.class);
                    intent.putExtra("alert_object", jsonString);
                    context.startActivity(intent);
                }
                Intrinsics.checkNotNullExpressionValue(jsonString, "jsonString");
                trackAlertTap(jsonString);
            }
        }
    }
}
