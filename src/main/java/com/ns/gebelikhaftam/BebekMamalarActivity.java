/*
 * Shows the baby food list from GebelikCore.GetBebekMamalarData through a DonemiListAdapter.
 * Tapping an entry opens BebekMamalarDetayActivity with that entry's Id. Each visit also advances
 * a stored counter under the BebekMamalari_New_Sticker setting.
 */
package com.ns.gebelikhaftam;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ns.gebelikhaftam.adapter.DonemiListAdapter;
import com.ns.gebelikhaftam.helper.PreferenceHelper;
import com.ns.gebelikhaftam.models.GebelikCore;
import com.ns.gebelikhaftam.models.GebelikDonemiItem;

import java.util.ArrayList;

public class BebekMamalarActivity  extends BaseToolbarActivity {
    ListView listView;
    ArrayList<GebelikDonemiItem> items;
    DonemiListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bebek_mamalar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.bebek_mamalar_page_title);

        //Icon new alert marker
        int visits = PreferenceHelper.getInt(this, getString(R.string.BebekMamalari_New_Sticker_SettingsKey), 1);
        // The counter starts at 1 and rises by one per visit until it reaches 4. Visits read 1, 2
        // and 3 and write 2, 3 and 4; later visits leave 4 untouched.
        if (visits < 4)
        {
            visits++;
            PreferenceHelper.putInt(BebekMamalarActivity.this, getString(R.string.BebekMamalari_New_Sticker_SettingsKey), visits);
        }

        listView = (ListView) findViewById(R.id.listview_gebelikDonemi);
        items = GebelikCore.GetBebekMamalarData(this);
        adapter = new DonemiListAdapter(items, this, R.layout.gebelik_dashboard_listview_data);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> tmp, View view, int position, long id) {
                // The adapter's getItem returns an Integer index into items, not the item itself,
                // so the row position is mapped through the adapter before indexing items.
                final int itemPos = (Integer) adapter.getItem(position);

                GebelikDonemiItem item = items.get(itemPos);

                Intent intent = new Intent(BebekMamalarActivity.this, BebekMamalarDetayActivity.class);
                // BebekMamalarDetayActivity reads this key with a default of 1.
                intent.putExtra("BebekMamalar_Id", item.Id);
                startActivity(intent);
            }
        });
    }
}
