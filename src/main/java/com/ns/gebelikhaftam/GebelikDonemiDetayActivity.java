/*
 * Shows one pregnancy-period topic as an expandable list of its detail sections. The Id arrives as
 * the "GebelikDonemi_Id" extra, and GebelikCore resolves it to an item. The item's Details feed a
 * DonemiDetailAdapter, and the expand listener keeps only one section open at a time.
 */
package com.ns.gebelikhaftam;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;

import com.ns.gebelikhaftam.adapter.DonemiDetailAdapter;
import com.ns.gebelikhaftam.models.GebelikCore;
import com.ns.gebelikhaftam.models.GebelikDonemiDetailItem;
import com.ns.gebelikhaftam.models.GebelikDonemiItem;

import java.util.ArrayList;

public class GebelikDonemiDetayActivity extends BaseToolbarActivity {

	ExpandableListView expandableListView;
	DonemiDetailAdapter adapter;
	ArrayList<GebelikDonemiDetailItem> details;
	
	int itemId;
	
	@Override
    protected int getLayoutId() {
        return R.layout.activity_gebelik_donemi_detay;
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.gebelik_donemi_detay_page_title);
		
		// Without the extra the screen falls back to Id 1, so a launch with no Id still shows a
		// topic.
		itemId = getIntent().getIntExtra("GebelikDonemi_Id", 1);
	
		GebelikDonemiItem item = GebelikCore.GetGebelikDonemiDataById(this, itemId);
		
		// The adapter works on the item's own Details list, so the sections come straight from the
		// resolved item.
		details = item.Details;
		
		adapter = new DonemiDetailAdapter(this, details);

		getSupportActionBar().setTitle(item.Title);
		
		expandableListView = (ExpandableListView)findViewById(R.id.expListView);
		expandableListView.setAdapter(adapter);
		
		expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener(){

			@Override
			public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
				// Returning false leaves child clicks unhandled, so the list's default handling
				// still applies.
				return false;
			}			
		});
		
		expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

		    // Remembers the open group across callbacks; -1 means no group has been expanded yet.
		    int lastGroup = -1;
		   
		    @Override
		    public void onGroupExpand(int groupPosition) {
		        // Expanding group 3 while group 1 is open collapses 1 and records 3. Expanding the
		        // group already recorded skips the collapse.
		        if (groupPosition != lastGroup)
		            expandableListView.collapseGroup(lastGroup);

		        lastGroup = groupPosition;
		        expandableListView.setSelection(groupPosition);
		        onListGroupExpanded();
		    }
		});
		
		expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
			
			@Override
			public void onGroupCollapse(int groupPosition) {
			}
		});
	}
}
