/*
 * Displays one week of pregnancy details, taken from the WeeklyDataItem passed to newInstance: a
 * drawable picked by the week's Id and an HTML description. Tapping the image opens a dialog with
 * no title that shows the same drawable. The dialog closes on a tap on the image or outside it.
 */
package com.ns.gebelikhaftam.fragment;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ns.gebelikhaftam.R;
import com.ns.gebelikhaftam.models.WeeklyDataItem;

public class WeekDetailFragment2 extends Fragment {

    public static WeekDetailFragment2 newInstance(WeeklyDataItem weeklyDataItem) {
        WeekDetailFragment2 fragment = new WeekDetailFragment2();
        Bundle args = new Bundle();
        // The item travels as a Serializable argument, so onCreateView can rebuild the page after
        // the fragment is recreated.
        args.putSerializable("week_section_number", weeklyDataItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        WeeklyDataItem weeklyDataItem =
                (WeeklyDataItem)getArguments().getSerializable("week_section_number");

        View rootView = inflater.inflate(R.layout.fragment_week_detail, container, false);
        ImageView imgWeekDetail = (ImageView)rootView.findViewById(R.id.imgWeekDetail);
        // The drawable is looked up by name, so Id 12 resolves hafta_12 in the app package;
        // getIdentifier returns 0 when no such drawable exists.
        imgWeekDetail.setImageResource(
                getResources().getIdentifier("@drawable/hafta_" + weeklyDataItem.Id, null,
                        getActivity().getPackageName()));
        // The Id is kept on the view so the click handler can resolve the same drawable from the
        // clicked view alone.
        imgWeekDetail.setTag(weeklyDataItem.Id);

        imgWeekDetail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ImageView iv = (ImageView)v;
                final Dialog previewDialog = new Dialog(getActivity());
                previewDialog.setCanceledOnTouchOutside(true);
                previewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                previewDialog.setContentView(R.layout.preview_image);
                ImageView ivPreview = (ImageView)previewDialog.findViewById(R.id.iv_preview_image);

                // Setting it as the background rather than the image makes the drawable stretch to
                // fill the preview view's bounds.
                ivPreview.setBackgroundResource(
                        getResources().getIdentifier("@drawable/hafta_" + iv.getTag(), null,
                                getActivity().getPackageName()));

                ivPreview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each click on the image creates a new dialog, so this one is dismissed.
                        previewDialog.dismiss();
                    }
                });
                previewDialog.show();
            }
        });

        TextView txtWeekDetail = (TextView)rootView.findViewById(R.id.txtWeekDetail);
        // Android N added the mode flag and deprecated the one-argument form, which older versions
        // still need.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtWeekDetail.setText(Html.fromHtml(weeklyDataItem.Description,
                    Html.FROM_HTML_MODE_LEGACY));
        } else {
            txtWeekDetail.setText(Html.fromHtml(weeklyDataItem.Description));
        }

        return rootView;
    }
}
