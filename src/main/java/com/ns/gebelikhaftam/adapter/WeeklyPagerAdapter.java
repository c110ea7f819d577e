/*
 * Serves one WeekDetailFragment2 page per WeeklyDataItem and uses each item's Title as the page
 * title. The page count follows whichever list was last given to setItems.
 */
package com.ns.gebelikhaftam.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ns.gebelikhaftam.fragment.WeekDetailFragment2;
import com.ns.gebelikhaftam.models.WeeklyDataItem;

import java.util.ArrayList;

public class WeeklyPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The list starts empty, so a pager attached before setItems shows no pages.
     */
    ArrayList<WeeklyDataItem> items = new ArrayList<WeeklyDataItem>();
    public WeeklyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        WeeklyDataItem item = items.get(position);
        return WeekDetailFragment2.newInstance(item);
    }

    public  void setItems(ArrayList<WeeklyDataItem> data)
    {
        // Only the list reference is swapped; no change notification is sent from here.
        items = data;
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).Title;
    }
}
