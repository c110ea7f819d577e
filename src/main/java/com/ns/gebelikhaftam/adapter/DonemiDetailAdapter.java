/*
 * Expandable list in which every detail becomes a group with exactly one child, its Description.
 * Ids are plain positions and are not stable, so the list does not track rows across data changes.
 * The details list and the inflater are package-visible, so subclasses such as the favourite
 * adapter reuse them when drawing groups.
 */
package com.ns.gebelikhaftam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ns.gebelikhaftam.R;
import com.ns.gebelikhaftam.models.GebelikDonemiDetailItem;

import java.util.ArrayList;

/**
 * Expandable list of a topic's details: the Title is the group, the Description its one child.
 */
public class DonemiDetailAdapter extends BaseExpandableListAdapter {

    Context context;
    /**
     * Shared with subclasses, which index it by group position.
     */
    ArrayList<GebelikDonemiDetailItem> details;
    LayoutInflater inflater;

    public DonemiDetailAdapter(Context context, ArrayList<GebelikDonemiDetailItem> details) {
        this.context = context;
        this.details = details;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return details.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always 1, so any childPosition other than 0 never reaches getChild or getChildView.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return details.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return details.get(groupPosition).Description;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions. With hasStableIds false, the list does not rely on them once the
        // data changes.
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
        // The same group layout serves collapsed and expanded groups, since isExpanded is not
        // used.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.list_group, parent, false);
        ((TextView) view.findViewById(R.id.txtGroupTitle)).setText(details.get(groupPosition).Title);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.list_child, parent, false);
        ((TextView) view.findViewById(R.id.txtChildText)).setText(details.get(groupPosition).Description);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // True so the Description row can be tapped.
        return true;
    }
}
