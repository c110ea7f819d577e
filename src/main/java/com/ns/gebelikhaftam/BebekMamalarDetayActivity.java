/*
 * Shows the details of one baby food entry in an expandable list that keeps one group open at a
 * time. The entry id comes from the intent, with a default of 1. loadDetails fetches the entry
 * through GebelikCore and builds a fresh DetailExpandableAdapter. The favorite menu item flips
 * favoriteMode and reloads, so only details that have a stored baby food row are listed.
 */
package com.ns.gebelikhaftam;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;

import com.ns.gebelikhaftam.adapter.DetailExpandableAdapter;
import com.ns.gebelikhaftam.database.PregnancyDatabase;
import com.ns.gebelikhaftam.models.GebelikCore;
import com.ns.gebelikhaftam.models.GebelikDonemiDetailItem;
import com.ns.gebelikhaftam.models.GebelikDonemiItem;

import java.util.ArrayList;

public class BebekMamalarDetayActivity extends BaseToolbarActivity {
    public PregnancyDatabase database;
    ExpandableListView expandableList;
    ArrayList<GebelikDonemiDetailItem> details;
    DetailExpandableAdapter detailsAdapter;
    int itemId;
    /**
     * A boxed Boolean, set to false in onCreate before loadDetails first reads it.
     */
    Boolean favoriteMode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bebek_mamalar_detay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        database = new PregnancyDatabase(getApplicationContext());

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.gebelik_donemi_detay_page_title);

        favoriteMode = false;
        expandableList = (ExpandableListView) findViewById(R.id.expListView);
        expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Returning false leaves child clicks to the list's default handling.
                return false;
            }
        });
        expandableList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Held inside the listener so it persists between expand events; -1 means no group has
            // been expanded yet.
            int lastExpanded = -1;
            @Override
            public void onGroupExpand(int groupPosition) {
                if (groupPosition != lastExpanded){
                    // Collapsing the previous group keeps at most one open; for example, expanding
                    // group 2 after group 0 collapses group 0. Re-expanding the same group skips
                    // the collapse.
                    expandableList.collapseGroup(lastExpanded);
                }
                lastExpanded = groupPosition;

                // Scrolls the newly expanded group to the top of the list, then calls
                // onListGroupExpanded.
                expandableList.setSelection(groupPosition);
                onListGroupExpanded();
            }
        });

        expandableList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
            }
        });

        Intent startingIntent = getIntent();
        // Falls back to entry 1 when the extra is missing.
        itemId = startingIntent.getIntExtra("BebekMamalar_Id", 1);

        loadDetails();
    }

    private void loadDetails()
    {
        GebelikDonemiItem item = GebelikCore.GetBebekMamaDataById(this, itemId);
        // In favorite mode, a detail is kept only if getBabyFood finds a stored row for this item
        // id and detail id. For example, with three details and one stored row, a single group is
        // shown.
        if (favoriteMode)
        {
            details = new ArrayList<>();
            for (GebelikDonemiDetailItem detail : item.Details) {
                if (database.getBabyFood(itemId, detail.Id) != null)
                    details.add(detail);
            }
        }
        else
            details = item.Details;

        // A new adapter on each load resets the list, so any expanded group closes when the mode
        // changes.
        detailsAdapter = new DetailExpandableAdapter(BebekMamalarDetayActivity.this, itemId, details);
        // Replaces the generic title set in onCreate with the entry's own title.
        getSupportActionBar().setTitle(item.Title);
        expandableList.setAdapter(detailsAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_favorite, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = true;
        switch(item.getItemId()) {
            case R.id.favorite_item:
                // The list is reloaded and then the icon swapped: favorite_menu shows while
                // filtering, unfavorite_menu otherwise.
                favoriteMode = !favoriteMode;
                loadDetails();
                if (favoriteMode)
                    item.setIcon(R.drawable.favorite_menu);
                else
                    item.setIcon(R.drawable.unfavorite_menu);
                break;
            default:
                // Other items, such as the home button, fall through to the base class.
                retVal = super.onOptionsItemSelected(item);
        }

        return retVal;
    }
}
