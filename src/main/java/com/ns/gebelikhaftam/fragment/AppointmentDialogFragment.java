/*
 * A dialog where the user picks an appointment date and time and an appointment type. Each choice
 * is stored in preferences as soon as it is made, under the AppointmentDate and
 * AppointmentCategory keys, and the dialog reads the same keys on open to prefill its date label
 * and spinner. The checklist page that opened it is held as the target fragment, and the confirm
 * button has that page re-read the keys through refreshLabels before the dialog closes. The host
 * activity must be a CheckListActivity, because the database is taken from it.
 */
package com.ns.gebelikhaftam.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ns.gebelikhaftam.CheckListActivity;
import com.ns.gebelikhaftam.R;
import com.ns.gebelikhaftam.adapter.AppointmentTypeAdapter;
import com.ns.gebelikhaftam.database.PregnancyDatabase;
import com.ns.gebelikhaftam.helper.DateUtil;
import com.ns.gebelikhaftam.helper.PreferenceHelper;
import com.ns.gebelikhaftam.models.GebelikCore;
import com.ns.gebelikhaftam.models.SelectViewModel;

import java.util.ArrayList;
import java.util.Calendar;

public class AppointmentDialogFragment extends DialogFragment {
    public PregnancyDatabase database;
    private AppointmentTypeAdapter categoryAdapter;
    Calendar calendar;
    private ArrayList<SelectViewModel> categories;
    /**
     * The callback fragment is kept as the target fragment, so the fragment manager hands the
     * recreated page back when the dialog is restored.
     */
    CheckListFragment checklistFragment;

    /**
     * The request code 0 is not read anywhere here; only the target link is read back, in
     * onViewCreated.
     */
    public static AppointmentDialogFragment newInstance(CheckListFragment checklistFragment) {
        AppointmentDialogFragment dlg = new AppointmentDialogFragment();
        dlg.setTargetFragment(checklistFragment, 0);
        return dlg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.appointment_detail_layout, container);
    }

    public void showDatePicker(final View dateView){

        // A stored value of 0 or less means no date has been saved yet, so the picker starts from
        // the current moment instead.
        long time = PreferenceHelper.getLong(getActivity(), getResources().getString(R.string.AppointmentDate_SettingsKey), 0L);

        final Calendar c = Calendar.getInstance();
        if (time > 0) {
            java.util.Date date = new java.util.Date(time);
            c.setTime(date);
        }
        // calendar and c are the same object, so the date chosen in the first dialog is still
        // there when the time listener adds the hour and minute.
        calendar = c;
        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // set(year, month, day) leaves the hour and minute of the starting time untouched,
                // which is why the time dialog opens at them. The month is zero-based, as
                // DatePicker supplies it.
                calendar.set(year, monthOfYear, dayOfMonth);

                // The time dialog opens only after a date has been set. The false argument selects
                // the 12-hour clock display.
                new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        TextView date = (TextView) dateView;
                        long longtime = calendar.getTimeInMillis();
                        String dateText = DateUtil.formatDateTime(longtime);
                        date.setText(dateText);

                        // The pick is saved immediately, before any confirm tap.
                        PreferenceHelper.putLong(getActivity(), getResources().getString(R.string.AppointmentDate_SettingsKey), longtime);
                    }
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), false).show();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host activity is cast to CheckListActivity, so any other host activity throws
        // ClassCastException here.
        database = ((CheckListActivity) getActivity()).database;
        checklistFragment = (CheckListFragment) getTargetFragment();
        TextView infoTitle = (TextView) view.findViewById(R.id.txtChecklistDetailTitle);
        infoTitle.setText(R.string.appointment_date_tab_title);
        categories = GebelikCore.GetAppointmentTypes(getActivity());
        categoryAdapter = new AppointmentTypeAdapter(getActivity(), R.layout.custom_spinner_layout,R.layout.custom_spinner_dropdown_layout, R.id.Name, categories);

        final TextView txtDatePicker = (TextView) view.findViewById(R.id.txtDatePicker);
        txtDatePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(v);
            }
        });

        long time = PreferenceHelper.getLong(getActivity(), getResources().getString(R.string.AppointmentDate_SettingsKey), 0L);
        if (time > 0) {
            String dateText = DateUtil.formatDateTime(time);
            txtDatePicker.setText(dateText);
        }

        final Spinner spinnerCategory = (Spinner) view.findViewById(R.id.spinnerCategory);
        // The listener is attached before the adapter, so the spinner's initial selection of the
        // first entry also arrives here.
        spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(
                    AdapterView<?> parent, View view,
                    int position, long id) {
                SelectViewModel curr = categories.get(position);
                // Entries whose Value is 0 or below are never saved, so picking one leaves the
                // previously stored type in place.
                if (curr.Value > 0) {
                    PreferenceHelper.putInt(getActivity(), getResources().getString(R.string.AppointmentCategory_SettingsKey), curr.Value);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerCategory.setAdapter(categoryAdapter);

        // A stored type moves the spinner to that entry. That selection passes through the
        // listener above and stores the same value again.
        int categoryId = PreferenceHelper.getInt(getActivity(), getResources().getString(R.string.AppointmentCategory_SettingsKey), 0);
        if (categoryId != 0) {
            SelectViewModel item = GebelikCore.GetAppointmentTypeById(getActivity(), categoryId);
            spinnerCategory.setSelection(categoryAdapter.getPosition(item));
        }

        LinearLayout btnConfirm = (LinearLayout) view.findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Both values are already in preferences, so confirm only makes the checklist page
            // re-read them. Closing the dialog any other way keeps the saved picks but leaves that
            // page's labels as they were.
            checklistFragment.refreshLabels();
                dismiss();
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Edits the window's attributes object in place to use the MyAnimation_Window style for
        // its animations.
        dialog.getWindow().getAttributes().windowAnimations = R.style.MyAnimation_Window;
        // The no-title feature is requested here, before the dialog's content view is set, which
        // requestWindowFeature requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

}
