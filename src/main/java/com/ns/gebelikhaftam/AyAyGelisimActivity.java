/*
 * Builds a tabbed pager of month-by-month data. GebelikCore.GetAyAyData supplies the
 * WeeklyDataItem list and MonthlyPagerAdapter turns it into pages. The TabLayout then mirrors
 * those pages as tabs. Data is loaded once in onCreate and is not reloaded on resume.
 */
package com.ns.gebelikhaftam;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.ns.gebelikhaftam.adapter.MonthlyPagerAdapter;
import com.ns.gebelikhaftam.models.GebelikCore;
import com.ns.gebelikhaftam.models.WeeklyDataItem;

import java.util.ArrayList;

public class AyAyGelisimActivity extends BaseToolbarActivity {
    ArrayList<WeeklyDataItem> monthlyData;
    MonthlyPagerAdapter monthlyAdapter;

    private ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ay_ay_gelisim_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle(R.string.ay_ay_gelisim_page_title);
        monthlyData = GebelikCore.GetAyAyData(this);
        monthlyAdapter = new MonthlyPagerAdapter(getSupportFragmentManager());
        // Data is handed over before the adapter is attached, so the pager reads the full page
        // count on its first layout.
        monthlyAdapter.setData(monthlyData);

        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(monthlyAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager builds tabs from the adapter's pages and titles, so it must follow
        // setAdapter. Afterwards, switching either a tab or a page keeps the other in step.
        tabLayout.setupWithViewPager(viewPager);
    }
}
