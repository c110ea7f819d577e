/*
 * Fills a caller-supplied row layout with OtherAppModel entries, showing each entry's title and an
 * image looked up by resource name. A row is recycled when the list hands one back, but the image
 * and title views are looked up again on every call.
 */
package com.ns.gebelikhaftam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ns.gebelikhaftam.R;
import com.ns.gebelikhaftam.models.OtherAppModel;

import java.util.ArrayList;

public class OtherAppAdapter extends BaseAdapter {

    private ArrayList<OtherAppModel> items;
    private LayoutInflater inflater = null;
    int layoutId;
    Context context;

    public OtherAppAdapter(ArrayList<OtherAppModel> items, Context context,int layoutId) {
        this.items = items;
        this.layoutId = layoutId;
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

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
        View vi = convertView;
        if (vi == null)
            vi = inflater.inflate(layoutId, null, false);

        ImageView imgApplication = (ImageView) vi.findViewById(R.id.imgApplication);

        TextView txtTitle = (TextView) vi.findViewById(R.id.txtTitle);

        OtherAppModel curr = items.get(position);

        // With a null type argument, getIdentifier needs curr.Image to be a full resource name
        // such as "@drawable/name". It returns 0 when no resource matches.
        imgApplication.setImageResource(context.getResources().getIdentifier(curr.Image,null,context.getPackageName()));

        txtTitle.setText(curr.Title);

        return vi;
    }
}
