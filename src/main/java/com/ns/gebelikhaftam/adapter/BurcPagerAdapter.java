/*
 * Builds one BurcDetailFragment for each BurcDataItem and uses that item's Title as the tab text.
 * The list starts empty and setData swaps it in, so the pager has no pages until then.
 */
package com.ns.gebelikhaftam.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ns.gebelikhaftam.fragment.BurcDetailFragment;
import com.ns.gebelikhaftam.models.BurcDataItem;

import java.util.ArrayList;

/**
 * Pager with a detail page for each zodiac sign, titled with the sign's name.
 */
public class BurcPagerAdapter extends FragmentStatePagerAdapter {

    Context context;
    ArrayList<BurcDataItem> items = new ArrayList<BurcDataItem>();

    public BurcPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    /**
     * Keeps the given list itself rather than a copy. A pager that is already showing picks up the
     * new count only after notifyDataSetChanged.
     */
    public void setData(ArrayList<BurcDataItem> data) {
        items = data;
    }

    @Override
    public Fragment getItem(int position) {
        return BurcDetailFragment.newInstance(items.get(position));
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
