package com.ns.gebelikhaftam.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TextView;

import com.ns.gebelikhaftam.helper.DateUtil;
import com.ns.gebelikhaftam.models.GebelikCore;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker that reads from and writes to a TextView, with text in the DateUtil format.
 */
public class DatePickerFragment extends DialogFragment
        implements DatePickerDialog.OnDateSetListener {

    int textResourceId;
    TextView targetView;

    public static DatePickerFragment newInstance(TextView targetView) {
        DatePickerFragment dialog = new DatePickerFragment();
        dialog.targetView = targetView;
        Bundle args = new Bundle();
        args.putInt("textResourceId", targetView.getId());
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);

        // This changes the process-wide default locale to the app language before the picker is
        // built.
        Locale.setDefault(new Locale(GebelikCore.CurrentLanguage));
        // When the fragment is recreated without going through newInstance, the view is looked up
        // by an id from the arguments instead.
        if(targetView == null) {
            textResourceId = getArguments().getInt("textResourceId");
            targetView = (TextView) getActivity().findViewById(textResourceId);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A recreated picker's onCreate runs before the activity has set its layout again, so the
        // view is looked up once more here.
        if(targetView == null)
            targetView = (TextView) getActivity().findViewById(textResourceId);
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        // Empty text falls back to today; otherwise the text must parse with DateUtil.parseDate.
        if(!targetView.getText().toString().matches(""))
            c.setTimeInMillis(DateUtil.parseDate(targetView.getText().toString()).getTime());

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT,this, year, month, day);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Write the chosen date into the target view
        Calendar c = Calendar.getInstance();
        // Calendar months are zero-based, matching the month the picker passes, so 0 means
        // January.
        c.set(year, month, day);
        targetView.setText(DateUtil.formatDate(c.getTimeInMillis()));
    }
}
