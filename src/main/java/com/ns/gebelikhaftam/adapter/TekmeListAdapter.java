/*
 * Renders TekmeDataModel rows into tekme_takibi_listview_data, one row per record with its
 * creation date, getStart text, getSure value and getTekme count. Row views are reused through a
 * holder kept in the view tag. The adapter also holds a selection set keyed by row position:
 * toggle and setSelected change it, clearSelection resets it, and each one calls
 * notifyDataSetChanged. Removals through remove or removeItem edit the items list that getView
 * reads.
 */
package com.ns.gebelikhaftam.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ns.gebelikhaftam.R;
import com.ns.gebelikhaftam.helper.DateUtil;
import com.ns.gebelikhaftam.models.TekmeDataModel;

import java.util.List;

public class TekmeListAdapter extends ArrayAdapter {
    LayoutInflater inflater;
    Context context;
    List<TekmeDataModel> items;
    /**
     * Holds a key only while its row is selected, because setSelected deletes the key instead of
     * storing false.
     */
    private SparseBooleanArray selectedItems;

    public TekmeListAdapter(Context context, int resourceId, List items) {
        super(context, resourceId, items);
        selectedItems = new SparseBooleanArray();
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    /** View Holder, Here is the place to bind view data */
    private class ViewHolder {
        TextView dateView;
        TextView startView;
        TextView sessionView;
        TextView kickView;
    }

    public void clearSelection() {
        selectedItems = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    /**
     * A position that was never stored reads as false, so the first toggle selects the row and a
     * second toggle removes the key.
     */
    public void toggle(int position) {
        setSelected(position, !selectedItems.get(position));
    }

    public void setSelected(int position, boolean selected) {
        if (selected) {
            selectedItems.put(position, selected);
        } else {
            selectedItems.delete(position);
        }
        notifyDataSetChanged();
    }
    public void removeItem(TekmeDataModel o)
    {
        items.remove(o);
        this.notifyDataSetChanged();
    }
    public SparseBooleanArray getSelectedItems() {
        return selectedItems;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        final ViewHolder holder;
        // Inflation with a null parent happens only for new rows; recycled rows take their holder
        // back from the tag.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.tekme_takibi_listview_data, null);
            holder.dateView = (TextView)convertView.findViewById(R.id.txtDate);
            holder.startView = (TextView)convertView.findViewById(R.id.txtStart);
            holder.sessionView = (TextView)convertView.findViewById(R.id.txtSession);
            holder.kickView = (TextView) convertView.findViewById(R.id.txtKick);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        TekmeDataModel data = items.get(position);
        // The createdAt text must match the database date format that is passed to parseDate here.
        holder.dateView.setText(
                DateUtil.formatDate(
                        DateUtil.parseDate(data.getCreatedAt(),DateUtil.getDbDateFormat())));

        holder.startView.setText(data.getStart());
        holder.sessionView.setText(data.getSure());
        // String.valueOf turns the count into text; an int passed straight to setText would be
        // read as a string resource id.
        holder.kickView.setText(String.valueOf(data.getTekme()));

        return convertView;
    }

    @Override
    public void remove(Object object) {
        removeItem((TekmeDataModel)object);
    }

}
