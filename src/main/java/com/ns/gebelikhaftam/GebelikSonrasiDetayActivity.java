/*
 * Shows one post-pregnancy topic as an expandable list of its detail sections. The Id comes from
 * the "GebelikSonrasi_Id" extra, and GebelikCore.GetGebelikSonrasiDataById resolves it to an item.
 * The item's Details feed a DonemiDetailAdapter, and the expand listener collapses the previously
 * open section so only one stays open.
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

public class GebelikSonrasiDetayActivity extends BaseToolbarActivity {

	ExpandableListView expandableListView;
	DonemiDetailAdapter adapter;
	ArrayList<GebelikDonemiDetailItem> details;
	
	int itemId;
	
	@Override
    protected int getLayoutId() {
        return R.layout.activity_gebelik_sonrasi_detay;
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.gebelik_sonrasi_page_title);
		
		// A missing extra falls back to Id 1, so the screen always asks GebelikCore for some item.
		itemId = getIntent().getIntExtra("GebelikSonrasi_Id", 1);
	
		GebelikDonemiItem item = GebelikCore.GetGebelikSonrasiDataById(this, itemId);
		
		// The sections shown are exactly the resolved item's Details list.
		details = item.Details;
		
		adapter = new DonemiDetailAdapter(this, details);

		getSupportActionBar().setTitle(item.Title);
		
		expandableListView = (ExpandableListView)findViewById(R.id.expListView);
		expandableListView.setAdapter(adapter);
		
		expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener(){

			@Override
			public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
				// Returning false marks child clicks as unhandled, leaving the list's default
				// handling in place.
				return false;
			}			
		});
		
		expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

		    // Holds the last expanded group between callbacks; it starts at -1 before any
		    // expansion.
		    int lastGroup = -1;
		   
		    @Override
		    public void onGroupExpand(int groupPosition) {
		        // With group 0 open, expanding group 2 collapses 0 and records 2. The same group
		        // expanding again skips the collapse.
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
