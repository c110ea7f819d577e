package com.ns.gebelikhaftam.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.ns.gebelikhaftam.fragment.WeekDetailFragment;
import com.ns.gebelikhaftam.models.WeeklyDataItem;

import java.util.ArrayList;

/**
 * Pager with a month detail page for each item, titled like the weekly pager.
 */
public class MonthlyPagerAdapter extends WeeklyPagerAdapter {

    public MonthlyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(ArrayList<WeeklyDataItem> data) {
        setItems(data);
    }

    @Override
    public Fragment getItem(int position) {
        return WeekDetailFragment.newInstance(items.get(position));
    }
}
