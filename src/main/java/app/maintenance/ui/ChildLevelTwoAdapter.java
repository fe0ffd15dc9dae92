/*
 * Serves the middle level of the maintenance list. Each row shows one key of a TreeMap as its
 * title and nests a vertical RecyclerView that lists that key's strings through
 * ChildLevelThreeAdapter. Rows follow the map's sorted key order. Each bind creates a new layout
 * manager and child adapter for the nested list.
 */
package app.maintenance.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.spireon.kahu.R;

import java.util.ArrayList;
import java.util.TreeMap;

import app.util.ViewUtils;

import app.databinding.ServiceItemNamesBindingBase;

public final class ChildLevelTwoAdapter extends RecyclerView.Adapter<ChildLevelTwoAdapter.ChildLevelTwoViewHolder> {

    /**
     * Keys are the row titles, and values are the strings shown beneath them. Because a TreeMap
     * keeps its keys sorted, the key order fixes the row order.
     */
    private final TreeMap<String, ArrayList<String>> serviceItems;

    public ChildLevelTwoAdapter(TreeMap<String, ArrayList<String>> serviceItem) {
        serviceItems = serviceItem;
    }

    public final class ChildLevelTwoViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerView recyclerView;
        private final AppCompatTextView titleView;
        private final Typeface typeface;

        public ChildLevelTwoViewHolder(ServiceItemNamesBindingBase itemView) {
            super(itemView.getRoot());
            this.recyclerView = itemView.rvServiceItemNames;
            this.titleView = itemView.tvServiceItemName;
            // The typeface is loaded once per view holder from the R.string.medium resource, then
            // applied to the title on every bind.
            typeface = ViewUtils.INSTANCE.loadRobotoTypeface(itemView.getRoot().getContext().getResources(), itemView.getRoot().getContext().getString(R.string.medium));
        }

        public final Typeface getTypeface() {
            return typeface;
        }

        public final RecyclerView getRecyclerView() {
            return recyclerView;
        }

        public final AppCompatTextView getTitleView() {
            return titleView;
        }
    }

    @Override
    public ChildLevelTwoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ServiceItemNamesBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_maintenance_child_level_two, parent, false);
        return new ChildLevelTwoViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ChildLevelTwoViewHolder holder, int position) {
        // Copies the sorted key set into a list so it can be indexed by position. For example,
        // keys Brakes and Oil put Oil at position 1. The copy is rebuilt on every bind, which
        // costs time linear in the number of keys.
        holder.titleView.setText(new ArrayList<>(serviceItems.keySet()).get(position));
        holder.titleView.setTypeface(holder.typeface);
        Context context = holder.recyclerView.getContext();
        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        holder.recyclerView.setLayoutManager(manager);
        // The child list is fetched with the title text that was just set. That text is the same
        // key, so each nested list matches its heading.
        holder.recyclerView.setAdapter(new ChildLevelThreeAdapter(serviceItems.get(holder.titleView.getText().toString())));
    }

    @Override
    public int getItemCount() {
        // There is one row per key, not one per string.
        return serviceItems.size();
    }

}
