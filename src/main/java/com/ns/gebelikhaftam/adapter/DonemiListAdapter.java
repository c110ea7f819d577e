package com.ns.gebelikhaftam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ns.gebelikhaftam.R;
import com.ns.gebelikhaftam.models.GebelikDonemiItem;

import java.util.ArrayList;

/**
 * Adapter for a list of topics, each row its image and title, using a layout chosen by the caller.
 */
public class DonemiListAdapter extends BaseAdapter {

    private ArrayList<GebelikDonemiItem> items;
    private LayoutInflater inflater;
    int layoutId;
    Context context;

    public DonemiListAdapter(ArrayList<GebelikDonemiItem> items, Context context, int layoutId) {
        this.items = items;
        this.layoutId = layoutId;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Returns the position itself, which the screens use as an index into their list.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null)
            view = inflater.inflate(layoutId, parent, false);

        GebelikDonemiItem item = items.get(position);
        ImageView image = (ImageView) view.findViewById(R.id.imgItem);
        image.setImageResource(context.getResources().getIdentifier(item.ImagePath, null, context.getPackageName()));
        ((TextView) view.findViewById(R.id.txtTitle)).setText(item.Title);
        return view;
    }
}
