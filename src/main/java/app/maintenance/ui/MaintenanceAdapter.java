/*
 * Backs a two-level expandable list for a maintenance schedule. setData copies the map's keys into
 * mileages in insertion order. Each group position then indexes that list to get both its header
 * text and, through serviceItems, the TreeMap shown as the group's only child. getChildView wraps
 * that TreeMap in a ChildLevelTwoAdapter inside a vertical RecyclerView. Until setData runs, both
 * fields are empty and the list shows no groups.
 */
package app.maintenance.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.spireon.kahu.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.TreeMap;

import app.databinding.IconTextBinding;

/**
 * Top level of the maintenance schedule: one group per mileage key, in the map's order, and under
 * each group a single child, the ChildLevelTwoAdapter list of that mileage's service actions.
 */
public final class MaintenanceAdapter extends BaseExpandableListAdapter {

    /**
     * Keys of serviceItems in the LinkedHashMap's insertion order; index i here is group i, so
     * this list must be rebuilt whenever serviceItems is replaced.
     */
    private final ArrayList<String> mileages = new ArrayList<>();
    private LinkedHashMap<String, TreeMap<String, ArrayList<String>>> serviceItems = new LinkedHashMap<>();

    /**
     * Keeps the caller's map object itself rather than copying it, so edits to that map change
     * what getChild returns from then on; a null argument throws at keySet().
     */
    public final void setData(LinkedHashMap<String, TreeMap<String, ArrayList<String>>> data) {
        serviceItems = data;
        mileages.clear();
        mileages.addAll(data.keySet());
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mileages.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every mileage has exactly one child row, the nested list, even when its TreeMap is
        // empty.
        return 1;
    }

    @Override
    public String getGroup(int groupPosition) {
        return mileages.get(groupPosition);
    }

    @Override
    public TreeMap<String, ArrayList<String>> getChild(int groupPosition, int childPosition) {
        // childPosition is ignored because the only child of a group is the whole TreeMap for that
        // group's mileage key.
        return serviceItems.get(mileages.get(groupPosition));
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Always 0 in practice, since getChildrenCount reports one child per group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled group row is rebound with DataBindingUtil.bind, so only the first use of a
        // row pays for inflation.
        IconTextBinding binding = convertView == null
                ? DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_maintenance_group, parent, false)
                : DataBindingUtil.bind(convertView);
        binding.tvText.setText(getGroup(groupPosition));
        // The arrow points down when the group is open.
        binding.ivImage.setRotation(isExpanded ? 180f : 0f);
        binding.executePendingBindings();
        return binding.getRoot();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled child is reused only when it is a RecyclerView; its layout manager and
        // adapter are replaced on every call, so nothing from the group it showed before carries
        // over.
        RecyclerView recyclerView = convertView instanceof RecyclerView
                ? (RecyclerView) convertView : new RecyclerView(parent.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext(), RecyclerView.VERTICAL, false));
        // Nested scrolling is off, so the inner list does not take vertical scroll gestures away
        // from the outer expandable list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(new ChildLevelTwoAdapter(getChild(groupPosition, childPosition)));
        return recyclerView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
