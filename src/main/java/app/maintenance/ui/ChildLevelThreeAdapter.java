/*
 * Serves the innermost level of the maintenance list: each row shows one string from the list
 * given to the constructor. Rows are inflated from item_maintenance_child_level_three with data
 * binding. ChildLevelTwoAdapter creates one of these adapters for each nested list.
 */
package app.maintenance.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.spireon.kahu.R;

import java.util.ArrayList;

import app.databinding.TitleTextBinding;

public final class ChildLevelThreeAdapter extends RecyclerView.Adapter<ChildLevelThreeAdapter.ChildLevelThreeViewHolder> {

    /**
     * The list is held by reference, not copied. Changes made to it show up only after a notify
     * call on this adapter.
     */
    private final ArrayList<String> items;

    public ChildLevelThreeAdapter(ArrayList<String> listData) {
        this.items = listData;
    }

    public final class ChildLevelThreeViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatTextView textView;

        public ChildLevelThreeViewHolder(TitleTextBinding itemView) {
            super(itemView.getRoot());
            this.textView = itemView.textLabel;
        }

        public final AppCompatTextView getTextView() {
            return textView;
        }
    }

    @Override
    public ChildLevelThreeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TitleTextBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_maintenance_child_level_three, parent, false);
        return new ChildLevelThreeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ChildLevelThreeViewHolder holder, int position) {
        // Position maps straight to the list index, so position 0 shows the first string.
        holder.textView.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
