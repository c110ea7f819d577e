/*
 * Draws checklist rows and keeps a position-keyed selection for the list's multi-choice mode. The
 * tick writes the new state back through the owning CheckListFragment. The rows live in the list
 * passed in, which removeItem changes in place.
 */
package com.ns.gebelikhaftam.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ns.gebelikhaftam.R;
import com.ns.gebelikhaftam.fragment.CheckListFragment;
import com.ns.gebelikhaftam.models.CheckListDataModel;

import java.util.List;

/**
 * Adapter for the question rows: the title and a tick that flips the item's complete and saves it
 * through the fragment. Selection is keyed by position, as in the weight list adapter.
 */
public class ChecklistAdapter extends ArrayAdapter {
    LayoutInflater inflater;
    int layoutId;
    List<CheckListDataModel> items;
    CheckListFragment fragment;
    /**
     * Only selected positions are stored, because toggle deletes the key instead of storing false.
     */
    private SparseBooleanArray selectedItems = new SparseBooleanArray();

    public ChecklistAdapter(Context context, int layoutId, List items, CheckListFragment fragment) {
        super(context, layoutId, items);
        this.layoutId = layoutId;
        this.items = items;
        this.fragment = fragment;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Swaps in a new map instead of clearing the old one. Any map obtained earlier from
     * getSelectedItems keeps its old entries.
     */
    public void clearSelection() {
        selectedItems = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    public void toggle(int position) {
        if (selectedItems.get(position))
            selectedItems.delete(position);
        else
            selectedItems.put(position, true);
        notifyDataSetChanged();
    }

    /**
     * Returns the live map, keyed by row position and not by item id.
     */
    public SparseBooleanArray getSelectedItems() {
        return selectedItems;
    }

    /**
     * Removes by equals from the shared list, so every later row moves up one position.
     */
    public void removeItem(CheckListDataModel item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when there is one. Every field is set again below, so no value
        // from the old row survives.
        View view = convertView != null ? convertView : inflater.inflate(layoutId, parent, false);
        final CheckListDataModel item = items.get(position);
        ((TextView) view.findViewById(R.id.txtTitle)).setText(item.title);

        ImageView imgChecked = (ImageView) view.findViewById(R.id.imgChecked);
        imgChecked.setImageResource(item.complete == 1 ? R.drawable.tick : R.drawable.untick);
        imgChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only 1 counts as done. 1 becomes 0, and any other value, such as 0, becomes 1.
                item.complete = item.complete == 1 ? 0 : 1;
                // The changed item goes to the fragment's addItem. This adapter does not redraw
                // the tick itself.
                fragment.addItem(item);
            }
        });
        return view;
    }
}
