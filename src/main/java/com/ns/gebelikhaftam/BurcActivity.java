/*
 * Shows a tabbed pager of BurcDataItem pages from GebelikCore.GetBurcData, opening on the page
 * stored under the BurcId setting. The options menu shows that stored item's icon as an animated
 * action view, looked up by name from its ImageSource. The stored id is read again when the menu
 * is built, but only once in onCreate for page selection.
 */
package com.ns.gebelikhaftam;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.ns.gebelikhaftam.adapter.BurcPagerAdapter;
import com.ns.gebelikhaftam.helper.PreferenceHelper;
import com.ns.gebelikhaftam.models.BurcDataItem;
import com.ns.gebelikhaftam.models.GebelikCore;

import java.util.ArrayList;

public class BurcActivity  extends BaseToolbarActivity {
    ArrayList<BurcDataItem> burcData;
    BurcPagerAdapter pagerAdapter;

    private ViewPager viewPager;
    /**
     * Stored ids are 1-based while pager pages are 0-based, so onResume selects page selectedIndex
     * - 1; id 1 opens the first page.
     */
    int selectedIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_burc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Data Initialize
        selectedIndex = PreferenceHelper.getInt(BurcActivity.this, getString(R.string.BurcId_SettingsKey), 1);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle(R.string.title_activity_burc);
        burcData = GebelikCore.GetBurcData(this);
        pagerAdapter = new BurcPagerAdapter(getSupportFragmentManager(), this);
        pagerAdapter.setData(burcData);

        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_burc, menu);
        MenuItem item = menu.findItem(R.id.burc_item);

        int selectedBurcId = PreferenceHelper.getInt(BurcActivity.this, getString(R.string.BurcId_SettingsKey), 1);
        BurcDataItem burcDataItem = GebelikCore.GetBurcDataById(this, selectedBurcId);
        // With a null type argument, getIdentifier only resolves names that already carry a type,
        // as in type/name; it returns 0 when nothing matches.
        int drawableResourceId = this.getResources().getIdentifier(burcDataItem.ImageSource + "_icon", null, this.getPackageName());

        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ImageView view = (ImageView) li.inflate(R.layout.menu_burc_icon_layout, null);
        view.setImageResource(drawableResourceId);
        // The heartbeat animation starts on the inflated view before it becomes the menu item's
        // action view.
        view.startAnimation(AnimationUtils.loadAnimation(BurcActivity.this, R.anim.heartbeat_animation));

        item.setActionView(view);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Deferred by 100 ms so the pager has its pages before the jump; a stored id of 3 selects
        // page 2. Because selectedIndex is read only in onCreate, every resume returns to that
        // page, even after the user swiped elsewhere.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(selectedIndex - 1);
            }
        }, 100);
    }
}
