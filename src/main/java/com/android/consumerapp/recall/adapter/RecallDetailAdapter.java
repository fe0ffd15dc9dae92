/*
 * Feeds an ExpandableListView from one RecallItem. The group count follows the headers list, and
 * every group has exactly one child whose text is chosen by group position. Group rows show the
 * header with an arrow rotated by expanded state. Child rows show the section text, with a date
 * line only in group 0. Rows are recycled by binding to convertView when one is given.
 */
package com.android.consumerapp.recall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import androidx.databinding.DataBindingUtil;

import com.android.consumerapp.recall.model.RecallItem;
import com.spireon.kahu.R;

import java.util.List;

import app.databinding.ImageTextBinding;
import app.databinding.TitleSubtitleBinding2;

/**
 * Sections of one recall: a group per header given, in order, each with one child holding that
 * section's text - the description (under the effective date), the risk, then the remedy.
 */
public final class RecallDetailAdapter extends BaseExpandableListAdapter {

    private final List<String> headers;
    private final RecallItem recall;
    /**
     * Starts empty, so no date line shows until setEffectiveDate gives a non-empty value; null
     * also hides it.
     */
    private String effectiveDate = "";

    public RecallDetailAdapter(List<String> headers, RecallItem recall) {
        this.headers = headers;
        this.recall = recall;
    }

    /**
     * A new date reaches only rows bound after this call; rows already on screen change when the
     * list binds them again.
     */
    public final void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    @Override
    public int getGroupCount() {
        return headers.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public String getGroup(int groupPosition) {
        return headers.get(groupPosition);
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        // Position picks the section, not the header text: 0 is the description, 1 the risk, and 2
        // or any later group the remedy. With four headers, groups 2 and 3 both show the remedy.
        switch (groupPosition) {
            case 0:
                return recall.getDescription();
            case 1:
                return recall.getRisk();
            default:
                return recall.getRemedy();
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions double as ids; hasStableIds returns false, so the list does not rely on them
        // staying the same after a data change.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A non-null convertView came from an earlier call of this method, so binding it reuses
        // that row instead of inflating a new one.
        ImageTextBinding binding = convertView == null
                ? DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_recall_group, parent, false)
                : DataBindingUtil.bind(convertView);
        binding.textView.setText(getGroup(groupPosition));
        // The arrow points down when the group is open.
        binding.imageView.setRotation(isExpanded ? 180f : 0f);
        // Applies the values now rather than on the next frame, so a recycled row does not briefly
        // show its old header.
        binding.executePendingBindings();
        return binding.getRoot();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TitleSubtitleBinding2 binding = convertView == null
                ? DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_recall_child_type_1, parent, false)
                : DataBindingUtil.bind(convertView);
        // Only the description section carries the effective date line.
        boolean showDate = groupPosition == 0 && effectiveDate != null && !effectiveDate.isEmpty();
        // A recycled child may come from group 0, so later groups must hide the title and clear
        // its text.
        binding.titleView.setVisibility(showDate ? View.VISIBLE : View.GONE);
        binding.titleView.setText(showDate ? effectiveDate : null);
        binding.subtitleView.setText(getChild(groupPosition, childPosition));
        binding.executePendingBindings();
        return binding.getRoot();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children cannot be selected, so taps on section text do nothing.
        return false;
    }
}
