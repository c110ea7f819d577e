package com.ns.gebelikhaftam.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.ns.gebelikhaftam.models.SelectViewModel;

import java.util.List;

/**
 * Spinner adapter for the appointment types; each row shows the type's Text.
 */
public class AppointmentTypeAdapter extends ArrayAdapter<SelectViewModel> {

    public AppointmentTypeAdapter(Context context, int layoutId, int dropDownLayoutId, int textViewId, List<SelectViewModel> items) {
        super(context, layoutId, textViewId, items);
        setDropDownViewResource(dropDownLayoutId);
    }
}
