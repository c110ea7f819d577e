/*
 * Binds NoteDataModel rows into the note_listview_data layout as creation date, week and note
 * text, and reuses row views through a holder kept in the view tag. Like the other list adapters
 * here, it tracks a selection keyed by row position. toggle, setSelected and clearSelection update
 * that selection, and each one triggers a redraw. Both remove paths go through removeItem on the
 * list that getView reads.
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
import com.ns.gebelikhaftam.models.NoteDataModel;

import java.util.List;

public class NoteListAdapter extends ArrayAdapter {
    LayoutInflater inflater;
    Context context;
    List<NoteDataModel> items;
    /**
     * Only true entries are kept, because deselecting deletes the key, so keyAt and size cover
     * selected rows alone.
     */
    private SparseBooleanArray selectedItems;

    public NoteListAdapter(Context context, int resourceId, List items) {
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
        TextView noteView;
    }
    /**
     * A fresh array replaces the old one, so results returned earlier by getSelectedItems are not
     * emptied.
     */
    public void clearSelection() {
        selectedItems = new SparseBooleanArray();
        notifyDataSetChanged();
    }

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
    public void removeItem(NoteDataModel o)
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
        // A new row view is inflated only when the list has none to recycle. The holder saved with
        // setTag spares the findViewById lookups when the row is reused.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.note_listview_data, null);
            holder.dateView = (TextView)convertView.findViewById(R.id.txtDate);
            holder.weekView = (TextView)convertView.findViewById(R.id.txtWeek);
            holder.noteView = (TextView)convertView.findViewById(R.id.txtNote);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        NoteDataModel data = items.get(position);
        // getCreatedAt is parsed in the database date format and then formatted for display.
        holder.dateView.setText(
                DateUtil.formatDate(
                        DateUtil.parseDate(data.getCreatedAt(),DateUtil.getDbDateFormat())));

        holder.weekView.setText(String.valueOf(data.getHafta()));
        holder.noteView.setText(data.getDesc());

        return convertView;
    }

    @Override
    public void remove(Object object) {
        // The cast means only NoteDataModel objects can be passed here.
        removeItem((NoteDataModel)object);
    }
}
