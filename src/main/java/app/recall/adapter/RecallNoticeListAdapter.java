/*
 * Shows recalls as RecyclerView rows bound through ClickableTextsBinding. submitRecalls replaces
 * the whole list and redraws every row. onBindViewHolder fills four texts from one RecallItem and
 * sets a click listener. That listener builds an Intent for RecallDetailsActivity and starts it
 * from the activity when one was given, otherwise from the context.
 */
package app.recall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.consumerapp.recall.activities.RecallDetailsActivity;
import com.android.consumerapp.recall.model.RecallItem;
import com.spireon.kahu.R;

import java.util.ArrayList;

import app.databinding.ClickableTextsBinding;
import app.util.CommonUtils;

/**
 * One row per recall: risk type, name, risk rank and effective date. Tapping a row opens
 * RecallDetailsActivity with that recall and its effective date.
 */
public final class RecallNoticeListAdapter extends RecyclerView.Adapter<RecallNoticeListAdapter.RecallViewHolder> {

    private final Context context;
    private final FragmentActivity activity;
    /**
     * The adapter's own list; submitRecalls copies the caller's items into it, so later changes to
     * the caller's list do not show until the next submit.
     */
    private final ArrayList<RecallItem> recalls = new ArrayList<>();

    public RecallNoticeListAdapter(Context context, FragmentActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * Clears before adding, so each call replaces the rows instead of appending; an empty list
     * shows no rows, and a null list throws in addAll.
     */
    public final void submitRecalls(ArrayList<RecallItem> items) {
        recalls.clear();
        recalls.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecallViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ClickableTextsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_recall_notice_list, parent, false);
        return new RecallViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecallViewHolder holder, int position) {
        RecallItem recall = recalls.get(position);
        // Labels are resolved with the row view's context, not the adapter's stored one.
        Context rowContext = holder.binding.getRoot().getContext();
        holder.binding.firstText.setText(CommonUtils.INSTANCE.getRiskTypeLabel(rowContext, recall));
        holder.binding.secondText.setText(recall.getName());
        holder.binding.thirdText.setText(CommonUtils.INSTANCE.formatRiskRankLabel(rowContext, recall));
        holder.binding.fourthText.setText(recall.getEffective_date());
        // The lambda captures this position's RecallItem, so a recycled holder gets a fresh
        // listener pointing at its new item on every bind.
        holder.binding.setClickListener(view -> openDetails(recall));
        holder.binding.executePendingBindings();
    }

    private void openDetails(RecallItem recall) {
        // Prefers the activity for starting the screen and falls back to the plain context only
        // when activity is null.
        Context launcher = activity != null ? activity : context;
        Intent intent = new Intent(launcher, RecallDetailsActivity.class);
        // The whole RecallItem travels as an extra, next to its effective date under a separate
        // key.
        intent.putExtra("BUNDLE_KEY_RECALLS", recall);
        intent.putExtra("BUNDLE_KEY_RECALL_EFFECTIVE_DATE", recall.getEffective_date());
        launcher.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return recalls.size();
    }

    /**
     * Holds the binding so onBindViewHolder can set the texts without looking up views again.
     */
    public static final class RecallViewHolder extends RecyclerView.ViewHolder {
        final ClickableTextsBinding binding;

        RecallViewHolder(ClickableTextsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
