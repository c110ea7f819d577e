/*
 * Lists the pregnancy-period topics and opens the detail screen for the one tapped. onCreate loads
 * the items from GebelikCore and wraps them in a DonemiListAdapter on the list view. The click
 * listener maps the tapped row back to its item and passes the item's Id as the "GebelikDonemi_Id"
 * extra, which GebelikDonemiDetayActivity reads.
 */
package com.ns.gebelikhaftam;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ns.gebelikhaftam.adapter.DonemiListAdapter;
import com.ns.gebelikhaftam.models.GebelikCore;
import com.ns.gebelikhaftam.models.GebelikDonemiItem;

import java.util.ArrayList;

public class GebelikDonemiActivity extends BaseToolbarActivity {
	ArrayList<GebelikDonemiItem> donemiItems;
	DonemiListAdapter adapter;
	ListView listView;
	
	/* (non-Javadoc)
     * @see com.ns.gebelikhaftam.BaseToolbarActivity#getLayoutId()
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_gebelik_donemi;
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		getSupportActionBar().setTitle(R.string.gebelik_donemi_page_title);
		
		listView = (ListView)findViewById(R.id.listview_gebelikDonemi);
		// Kept in a field because the click listener indexes into this same list.
		donemiItems = GebelikCore.GetGebelikDonemiData(this);
		
		adapter = new DonemiListAdapter(donemiItems, this, R.layout.gebelik_dashboard_listview_data);
		listView.setAdapter(adapter);
		
		adapter.notifyDataSetChanged();
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
			public void onItemClick(AdapterView<?> idAdapter, View view, int p_intPos , long p_lngId) {				
				// The adapter's item for a row is cast to int and used as an index into
				// donemiItems. The cast only succeeds if getItem returns an Integer, not the model
				// object.
				int index = (int) adapter.getItem(p_intPos);
				GebelikDonemiItem item = donemiItems.get(index);
				
				Intent i = new Intent(GebelikDonemiActivity.this, GebelikDonemiDetayActivity.class);
				// The key must match the one GebelikDonemiDetayActivity reads; there, a missing
				// extra falls back to Id 1.
				i.putExtra("GebelikDonemi_Id", item.Id);
				GebelikDonemiActivity.this
						.startActivity(i);
			}
        });
	}
}
