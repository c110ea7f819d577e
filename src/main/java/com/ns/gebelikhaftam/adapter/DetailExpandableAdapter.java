/*
 * Adds a favourite star to each group of the base detail list. A favourite is stored as a row
 * keyed by the food's itemId and the detail's Id. Each draw and each click reads that row again,
 * so the database alone decides the star's state.
 */
package com.ns.gebelikhaftam.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ns.gebelikhaftam.R;
import com.ns.gebelikhaftam.database.PregnancyDatabase;
import com.ns.gebelikhaftam.models.BabyFoodDataModel;
import com.ns.gebelikhaftam.models.GebelikDonemiDetailItem;

import java.util.ArrayList;

/**
 * The baby-food details: each group also has a favourite toggle, stored in TableFood with the
 * food's id as parent and the detail's Id as item.
 */
public class DetailExpandableAdapter extends DonemiDetailAdapter {

    /**
     * The food's id, used as the parent key of every favourite row this adapter reads or writes.
     */
    int itemId;
    PregnancyDatabase database;

    public DetailExpandableAdapter(Context context, int itemId, ArrayList<GebelikDonemiDetailItem> details) {
        super(context, details);
        this.itemId = itemId;
        database = new PregnancyDatabase(context);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The base class inflates or reuses the row and sets its title. This method only adds the
        // star.
        View view = super.getGroupView(groupPosition, isExpanded, convertView, parent);
        final GebelikDonemiDetailItem detail = details.get(groupPosition);
        ImageView favorite = (ImageView) view.findViewById(R.id.imgFavorite);
        // The base adapter never touches imgFavorite, so it is shown here for every group.
        favorite.setVisibility(View.VISIBLE);
        favorite.setImageResource(database.getBabyFood(itemId, detail.Id) != null ? R.drawable.favorite_menu : R.drawable.unfavorite_menu);
        favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the row up again at click time, so a stale icon cannot add a duplicate or
                // delete the wrong row.
                BabyFoodDataModel stored = database.getBabyFood(itemId, detail.Id);
                if (stored == null)
                    database.insertBabyFood(new BabyFoodDataModel(itemId, detail.Id));
                else
                    database.deleteBabyFood(stored.getId());
                // Redraws the groups so getGroupView reads the database again and the icon follows
                // the change.
                notifyDataSetChanged();
            }
        });
        return view;
    }
}
