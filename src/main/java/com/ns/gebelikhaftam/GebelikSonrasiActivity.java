/*
 * Lists the post-pregnancy topics and opens the detail screen for the one tapped. It reuses
 * DonemiListAdapter and the same row layout as the pregnancy-period list, but loads its items from
 * GebelikCore.GetGebelikSonrasiData. The tapped item's Id goes out as the "GebelikSonrasi_Id"
 * extra, which GebelikSonrasiDetayActivity reads.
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

public class GebelikSonrasiActivity extends BaseToolbarActivity {
	ArrayList<GebelikDonemiItem> sonrasiItems;
	DonemiListAdapter adapter;
	ListView listView;
	
	/* (non-Javadoc)
     * @see com.ns.gebelikhaftam.BaseToolbarActivity#getLayoutId()
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_gebelik_sonrasi;
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		getSupportActionBar().setTitle(R.string.gebelik_sonrasi_page_title);
		
		// The view id is the same one the pregnancy-period screen uses, so both layouts must
		// define it.
		listView = (ListView)findViewById(R.id.listview_gebelikDonemi);
		sonrasiItems = GebelikCore.GetGebelikSonrasiData(this);
		
		adapter = new DonemiListAdapter(sonrasiItems, this, R.layout.gebelik_dashboard_listview_data);
		listView.setAdapter(adapter);
		
		adapter.notifyDataSetChanged();
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
			public void onItemClick(AdapterView<?> idAdapter, View view, int p_intPos , long p_lngId) {				
				// The row's adapter item is cast to int and used as an index into sonrasiItems, so
				// getItem must return an Integer.
				int index = (int) adapter.getItem(p_intPos);
				GebelikDonemiItem item = sonrasiItems.get(index);
				
				Intent i = new Intent(GebelikSonrasiActivity.this, GebelikSonrasiDetayActivity.class);
				// The key must match the one GebelikSonrasiDetayActivity reads; there, a missing
				// extra falls back to Id 1.
				i.putExtra("GebelikSonrasi_Id", item.Id);
				GebelikSonrasiActivity.this
						.startActivity(i);
			}
        });
	}
}
