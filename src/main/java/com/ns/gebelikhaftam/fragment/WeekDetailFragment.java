/*
 * Displays one WeeklyDataItem passed in through the fragment's arguments: an image found by a name
 * built from the item's Id, and its Description rendered as HTML. The item travels in the
 * arguments bundle, so it is available again when the system recreates the fragment.
 */
package com.ns.gebelikhaftam.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ns.gebelikhaftam.R;
import com.ns.gebelikhaftam.models.WeeklyDataItem;

public class WeekDetailFragment extends Fragment {

    public static WeekDetailFragment newInstance(WeeklyDataItem weeklyDataItem) {
        WeekDetailFragment fragment = new WeekDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("week_section_number", weeklyDataItem);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Reads the item under the same key that newInstance wrote. A fragment created without
        // newInstance has no arguments and fails here.
        final WeeklyDataItem weeklyDataItem = (WeeklyDataItem) getArguments().getSerializable("week_section_number");

        View rootView = inflater.inflate(R.layout.fragment_aygelisim_detail, container,
                false);

        ImageView photoImageView = (ImageView) rootView.findViewById(R.id.imgWeekDetail);

        photoImageView.setImageResource(
                getResources()
                        .getIdentifier("@drawable/month_" +weeklyDataItem.Id, null, getActivity().getPackageName()));

        final TextView detailTextView = (TextView) rootView.findViewById(R.id.txtWeekDetail);

        // From Android N the flagged fromHtml is used. Older versions only have the one-argument
        // form, whose deprecation warning the annotation above suppresses.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            detailTextView.setText(Html.fromHtml(weeklyDataItem.Description, Html.FROM_HTML_MODE_LEGACY));
        }
        else
        {
            detailTextView.setText(Html.fromHtml(weeklyDataItem.Description));
        }

        return rootView;
    }

}
