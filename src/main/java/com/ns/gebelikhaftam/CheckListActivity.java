/*
 * Shows four checklist pages in a ViewPager with a manually filled TabLayout, and keeps tabs,
 * pages and the action bar title in step. Swiping a page moves the tab highlight through
 * TabLayoutOnPageChangeListener. Selecting a tab sets a per-tab title and moves the pager. A
 * PregnancyDatabase is opened on creation and held in a public field.
 */
package com.ns.gebelikhaftam;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.ns.gebelikhaftam.adapter.CheckListPagerAdapter;
import com.ns.gebelikhaftam.database.PregnancyDatabase;

public class CheckListActivity  extends BaseToolbarActivity  {
    public ViewPager viewPager;
    public CheckListPagerAdapter pagerAdapter;

    public PregnancyDatabase database;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_checklist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This title is shown before any tab selection event fires, and matches the first tab's.
        getSupportActionBar().setTitle(R.string.appointment_date_tab_title);

        database = new PregnancyDatabase(getApplicationContext());

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.check_list_doctor_calendar_tab_title));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.check_list_need_material_tab_title));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.check_list_hospitalbag_tab_title));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.check_list_todo_tab_title));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = (ViewPager) findViewById(R.id.pager);

        // The adapter receives the tab count, 4 here, so pages and tabs stay equal in number.
        pagerAdapter = new CheckListPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);
        // Swipes update the selected tab, and the tab listener below moves the pager, so each
        // drives the other.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition())
                {
                    case 0: {
                        // The first tab's title comes from appointment_date_tab_title rather than
                        // the tab label resource.
                        getSupportActionBar().setTitle(R.string.appointment_date_tab_title);
                        break;
                    }
                    case 1: {
                        getSupportActionBar().setTitle(R.string.check_list_need_material_tab_title);
                        break;
                    }
                    case 2: {
                        getSupportActionBar().setTitle(R.string.check_list_hospitalbag_tab_title);
                        break;
                    }
                    case 3: {
                        getSupportActionBar().setTitle(R.string.check_list_todo_tab_title);
                        break;
                    }
                }

                // Moving the pager here completes the tab-to-page direction for every tab,
                // including positions without a title case.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_note, menu);
        // The note menu is inflated first; the base class result then decides whether the menu is
        // shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No items are handled here; every selection goes to the base class.
        return super.onOptionsItemSelected(item);
    }
}
