/*
 * Binds a list of KiloDataModel rows into the kilo_takibi_listview_data layout, one row per entry
 * with its date, week, value and its change from the row above. The adapter also keeps a selection
 * set keyed by row position, which hosts can toggle, read and clear; every change calls
 * notifyDataSetChanged so the list redraws. Both removeItem and the overridden remove edit the
 * same items list that getView reads.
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
import com.ns.gebelikhaftam.models.KiloDataModel;

import java.util.List;

public class KiloListAdapter extends ArrayAdapter {
    LayoutInflater inflater;
    Context context;
    List<KiloDataModel> items;
    /**
     * Holds only selected positions: setSelected deletes a key instead of storing false, so size()
     * equals the number of selected rows.
     */
    private SparseBooleanArray selectedItems;

    public KiloListAdapter(Context context, int resourceId, List items) {
        super(context, resourceId, items);
        selectedItems = new SparseBooleanArray();
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    /** View Holder, Here is the place to bind view data */
    private class ViewHolder {
        TextView dateView;
        TextView weekView;
        TextView kiloView;
        TextView changeView;
    }
    /**
     * Swaps in a new array instead of emptying the old one, so a reference taken earlier from
     * getSelectedItems keeps its old contents.
     */
    public void clearSelection() {
        selectedItems = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    /**
     * get returns false for a position that was never stored, so the first toggle on a row selects
     * it.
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
    public void removeItem(KiloDataModel o)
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
        if(convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.kilo_takibi_listview_data, null);
            holder.dateView = (TextView)convertView.findViewById(R.id.txtDate);
            holder.weekView = (TextView)convertView.findViewById(R.id.txtWeek);
            holder.kiloView = (TextView)convertView.findViewById(R.id.txtKilo);
            holder.changeView = (TextView) convertView.findViewById(R.id.txtDegisiklik);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        KiloDataModel data = items.get(position);
        // The stored date string is parsed with the database format and then reformatted for
        // display.
        holder.dateView.setText(
                DateUtil.formatDate(
                        DateUtil.parseDate(data.getDate(),DateUtil.getDbDateFormat())));

        holder.weekView.setText(String.valueOf(data.getHafta()));
        // String.format without a Locale uses the device's default locale, so the decimal
        // separator may be a comma.
        holder.kiloView.setText(String.format("%.1f", data.getKilo()));
        // The change is the difference from the previous row in list order. The first row has no
        // previous row and shows 0.0. For example, a row of 63.1 under one of 62.4 prints "0.7
        // kg", and a row of 61.9 under 62.4 prints "-0.5 kg".
        double fark = 0.0;
        if(position > 0)
        {
            KiloDataModel previous = items.get(position - 1);
            fark =  data.getKilo() - previous.getKilo();
        }

        holder.changeView.setText(String.format("%.1f", fark) + " kg");

        return convertView;
    }

    @Override
    public void remove(Object object) {
        // Routes ArrayAdapter's remove through removeItem, so both names change the same items
        // list. The cast throws ClassCastException for anything that is not a KiloDataModel.
        removeItem((KiloDataModel)object);
    }
}
