/*
 * Shows one sign's detail page from a serialized data item: a picture looked up by resource name,
 * a text view and two tabs that switch that text view between the general description and the
 * family detail. The factory puts the item in the arguments, and onCreateView reads it back, fills
 * the first tab's text at once, and then lets the tab listener swap the text and reset the scroll
 * position.
 */
package com.ns.gebelikhaftam.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ns.gebelikhaftam.R;
import com.ns.gebelikhaftam.helper.HangingIndentHelper;
import com.ns.gebelikhaftam.models.BurcDataItem;

/**
 * A fragment containing a simple view.
 */
public class BurcDetailFragment extends Fragment {

    public BurcDetailFragment() {
    }

    /**
     * Stores the item as a Serializable under the same key onCreateView reads, so it is still
     * there when the system recreates the fragment.
     */
    public static BurcDetailFragment newInstance(BurcDataItem item)
    {
        BurcDetailFragment burcDetailFragment = new BurcDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("burc_section_number", item);
        burcDetailFragment.setArguments(args);
        return burcDetailFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final BurcDataItem item = (BurcDataItem)this.getArguments().getSerializable("burc_section_number");
        View rootView = inflater.inflate(R.layout.fragment_burc, container, false);
        final TextView detailTextView = (TextView) rootView.findViewById(R.id.txtBurcDetail);

        final NestedScrollView nestedScrollView = (NestedScrollView)rootView.findViewById(R.id.nestedScrollView);
        nestedScrollView.setNestedScrollingEnabled(true);

        final ImageView imageView = (ImageView)rootView.findViewById(R.id.imgBurcDetail);
        // With a null type argument, the name in ImageSource must carry its own resource type;
        // getIdentifier returns 0 when nothing matches.
        int drawableResourceId = this.getResources().getIdentifier(item.ImageSource, null, this.getActivity().getPackageName());
        imageView.setImageResource(drawableResourceId);
        Display display = this.getActivity().getWindowManager().getDefaultDisplay();
        // The first tab is selected as it is added, before the listener is registered, so the
        // description text is set here directly instead of through the listener.
        HangingIndentHelper.applyHangingIndent(item.Description, imageView, detailTextView, display);


        TabLayout tabLayout = (TabLayout)rootView.findViewById(R.id.tabDetails);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.GeneralDescription));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.FamilyDetail));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is the general description; any other position shows the family
                // detail.
                if(tab.getPosition() == 0)
                {
                    Display display = getActivity().getWindowManager().getDefaultDisplay();
                    HangingIndentHelper.applyHangingIndent(item.Description, imageView, detailTextView, display);
                }
                else
                {
                    Display display = getActivity().getWindowManager().getDefaultDisplay();
                    HangingIndentHelper.applyHangingIndent(item.FamilyDetail, imageView, detailTextView, display);
                }
                // Jumps back to the top so the new text does not open at the previous text's
                // scroll offset.
                nestedScrollView.scrollTo(0,0);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        return rootView;
    }
}
