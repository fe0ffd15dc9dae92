/*
 * Keeps one selected index over a list of duration labels. Binding marks the row at that index as
 * selected, a tap moves the index and redraws every row, and getSelectedDuration turns the label
 * at the index into a LocationShareDuration. That duration carries the label and the integer the
 * label starts with.
 */
package adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.android.consumerapp.followme.model.LocationShareDuration;
import com.spireon.kahu.R;

import java.util.List;

import app.databinding.TextClickBindingBase;

/**
 * Rows of the follow-me duration list (layout adapter_follow_me_expiry_time), one label per
 * duration such as "4 hours". A tap on a row selects it; the first row starts selected.
 */
public class ExpiryTimeAdapter extends RecyclerView.Adapter<ExpiryTimeAdapter.ExpiryTimeViewHolder> {

    private final List<String> expiryTimes;
    /**
     * Index into expiryTimes. getSelectedDuration reads the row at this index, so the list must
     * not be empty or get throws IndexOutOfBoundsException.
     */
    private int selectedIndex = 0;

    public ExpiryTimeAdapter(List<String> expiryTimes) {
        // The list is kept by reference, not copied, so a caller's later changes show after the
        // next notify.
        this.expiryTimes = expiryTimes;
    }

    /**
     * The selected label with the number it starts with, for example "4 hours" gives 4.
     */
    public LocationShareDuration getSelectedDuration() {
        String label = expiryTimes.get(selectedIndex);
        // Only the first space-separated word is parsed, and the unit word is not. A label that
        // doesn't start with an integer makes parseInt throw NumberFormatException.
        return new LocationShareDuration(label, Integer.parseInt(TextUtils.split(label, " ")[0]));
    }

    @Override
    public int getItemCount() {
        return expiryTimes.size();
    }

    @Override
    public ExpiryTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextClickBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.adapter_follow_me_expiry_time, parent, false);
        return new ExpiryTimeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ExpiryTimeViewHolder holder, int position) {
        holder.binding.textView.setText(expiryTimes.get(position));
        holder.binding.textView.setSelected(position == selectedIndex);
        holder.binding.setOnClickListener(v -> {
            // The position is read when the row is tapped, not captured at bind time, because a
            // recycled holder may be showing another row by then.
            selectedIndex = holder.getBindingAdapterPosition();
            // Every row is rebound, so the previously selected row also loses its selected state,
            // not just the tapped row gaining it.
            notifyDataSetChanged();
        });
    }

    static class ExpiryTimeViewHolder extends RecyclerView.ViewHolder {
        final TextClickBindingBase binding;

        ExpiryTimeViewHolder(TextClickBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
