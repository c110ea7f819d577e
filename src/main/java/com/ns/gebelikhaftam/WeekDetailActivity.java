/*
 * Week-by-week pager: one page per week from GebelikCore.GetWeekData, with tabs, opening at the
 * page of the current week (GebelikCore.Week, 1-based).
 */
package com.ns.gebelikhaftam;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.ns.gebelikhaftam.adapter.WeeklyPagerAdapter;
import com.ns.gebelikhaftam.models.GebelikCore;

public class WeekDetailActivity extends BaseToolbarActivity {
    WeeklyPagerAdapter weeklyAdapter;
    private ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_week_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(R.string.week_detail_page_title);

        weeklyAdapter = new WeeklyPagerAdapter(getSupportFragmentManager());
        weeklyAdapter.setItems(GebelikCore.GetWeekData(this));

        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(weeklyAdapter);
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
        // Week 6 is the page with Id 6 at position 5; the pager keeps the position in range.
        viewPager.setCurrentItem(GebelikCore.Week - 1, false);
    }
}
