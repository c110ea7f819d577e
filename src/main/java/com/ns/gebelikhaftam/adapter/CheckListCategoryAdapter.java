/*
 * Spinner adapter that draws each category into the text view textViewId of layoutId, and uses
 * dropDownLayoutId for the rows of the opened list.
 */
package com.ns.gebelikhaftam.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.ns.gebelikhaftam.models.CheckListCategoryModel;

import java.util.List;

/**
 * Spinner adapter for checklist categories; each row shows the categoryName.
 */
public class CheckListCategoryAdapter extends ArrayAdapter<CheckListCategoryModel> {

    /**
     * textViewId must name a TextView inside layoutId, since ArrayAdapter writes each item's
     * toString() into it.
     */
    public CheckListCategoryAdapter(Context context, int layoutId, int dropDownLayoutId, int textViewId, List<CheckListCategoryModel> items) {
        super(context, layoutId, textViewId, items);
        setDropDownViewResource(dropDownLayoutId);
    }
}
