/*
 * Maps tab positions to fragments. Position 0 gets CheckListFragment, and every later position
 * gets CheckListFragment2 with that position as its type. The numberOfTabs passed in therefore
 * decides how many checklist types are reachable.
 */
package com.ns.gebelikhaftam.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ns.gebelikhaftam.fragment.CheckListFragment;
import com.ns.gebelikhaftam.fragment.CheckListFragment2;

/**
 * The checklist tabs: the appointment and questions first, then the checklist types 1
 * (materials), 2 (hospital bag) and 3 (to-do).
 */
public class CheckListPagerAdapter extends FragmentStatePagerAdapter {

    int numberOfTabs;

    public CheckListPagerAdapter(FragmentManager fm, int numberOfTabs) {
        super(fm);
        this.numberOfTabs = numberOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0)
            return CheckListFragment.newInstance();
        // For example, position 2 yields CheckListFragment2.newInstance(2), and position 0 never
        // reaches this line.
        return CheckListFragment2.newInstance(position);
    }

    @Override
    public int getCount() {
        return numberOfTabs;
    }
}
