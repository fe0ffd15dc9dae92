/*
 * Builds a fixed menu from two parallel resource arrays, with no data list behind it. The row at
 * each position shows the label and icon at that index and, when tapped, reports that index to the
 * SupportOptionListener given at construction. The row count comes from the label array alone.
 */
package app.account.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SupportItemBinding;

import com.spireon.kahu.R;

import org.jetbrains.annotations.NotNull;

/**
 * Lists the support options as rows: position 0 is email, 1 is call and 2 is account deletion.
 * The row position is the option id handed to the listener.
 */
public final class SupportAdapter extends RecyclerView.Adapter<SupportAdapter.SupportViewHolder> {
    /**
     * Must match OPTION_ICONS in length and order. The row count is taken from this array, so a
     * label with no icon at the same index makes binding throw ArrayIndexOutOfBoundsException.
     */
    private static final int[] OPTION_LABELS = {R.string.send_email, R.string.label_call_us, R.string.lbl_delete_account};
    /**
     * The first two rows share one icon. Reordering this array without reordering OPTION_LABELS
     * pairs labels with the wrong icons.
     */
    private static final int[] OPTION_ICONS = {R.drawable.ic_support, R.drawable.ic_support, R.drawable.ic_delete};

    /**
     * The listener is required non-null and is called on every tap without a check.
     */
    private final SupportOptionListener listener;

    public interface SupportOptionListener {
        void onOptionSelected(int optionId);
    }

    public final class SupportViewHolder extends RecyclerView.ViewHolder {
        private final SupportItemBinding binding;

        public SupportViewHolder(@NotNull SupportItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @NotNull
        public final SupportItemBinding getBinding() {
            return this.binding;
        }
    }

    public SupportAdapter(@NotNull SupportOptionListener listener) {
        super();
        this.listener = listener;
    }

    @NotNull
    @Override
    public SupportViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        SupportItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_support, parent, false);
        return new SupportViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NotNull SupportViewHolder holder, int position) {
        SupportItemBinding binding = holder.getBinding();
        binding.tvSupportOption.setText(OPTION_LABELS[position]);
        binding.ivSupportIcon.setImageResource(OPTION_ICONS[position]);
        // The position read at tap time is the option id.
        binding.getRoot().setOnClickListener(v -> listener.onOptionSelected(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // This is 3 as long as the arrays stay unchanged. The id a listener receives is an index
        // into both arrays, so inserting an option shifts the ids of later options.
        return OPTION_LABELS.length;
    }
}
