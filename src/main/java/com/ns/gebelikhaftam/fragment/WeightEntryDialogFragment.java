/*
 * Shows a dialog for entering or editing a body weight record, and borrows the database of its
 * KiloTakibiActivity host. Two pickers build the weight from whole kilograms and one decimal
 * digit, and a text view holds the date. A negative id means a new entry: the date can be chosen,
 * the kilogram picker starts at the latest stored weight, and a second entry for a date already
 * stored is refused with a warning. Otherwise id is a position in getAllKilo, and that record's
 * weight and date pre-fill the fields.
 */
package com.ns.gebelikhaftam.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ns.gebelikhaftam.KiloTakibiActivity;
import com.ns.gebelikhaftam.R;
import com.ns.gebelikhaftam.database.PregnancyDatabase;
import com.ns.gebelikhaftam.helper.AppUtils;
import com.ns.gebelikhaftam.helper.DateUtil;
import com.ns.gebelikhaftam.helper.MyNumberPicker;
import com.ns.gebelikhaftam.models.KiloDataModel;

import java.util.Date;
import java.util.List;

public class WeightEntryDialogFragment extends DialogFragment {

    public PregnancyDatabase database;

    public static WeightEntryDialogFragment newInstance(int id) {
        WeightEntryDialogFragment fragment = new WeightEntryDialogFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.kilo_girisi_layout, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        database = ((KiloTakibiActivity)getActivity()).dataStore;
        final int id =
                getArguments().getInt("id", -1);
        LinearLayout layout = (LinearLayout)view.findViewById(R.id.linearDateSelect);

        final TextView dateView = (TextView) view.findViewById(R.id.txtDatePicker);
        // The date picker opens only for new entries, so an edited record keeps its stored date.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(id < 0)
                    DatePickerFragment.newInstance(dateView)
                        .show(getActivity().getFragmentManager(), "datePicker");
            }
        });

        // Final one-element arrays let the anonymous listeners write values that the confirm
        // handler reads later; 50 stays as the start value only when no record exists yet.
        final int kilo[] = new int[] { 50 };
        MyNumberPicker numberPicker = (MyNumberPicker) view.findViewById(R.id.numberPicker);
        numberPicker.setMaxValue(200);
        numberPicker.setMinValue(0);
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                kilo[0] = newVal;
            }
        });

        final int gram[] = new int[] { 0 };
        MyNumberPicker numberPicker2 = (MyNumberPicker) view.findViewById(R.id.numberPicker2);
        // The second picker holds a single decimal digit from 0 to 9, that is, tenths of a
        // kilogram.
        numberPicker2.setMaxValue(9);
        numberPicker2.setMinValue(0);
        numberPicker2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                gram[0] = newVal;
            }
        });

        LinearLayout btnConfirm = (LinearLayout)view.findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date date = DateUtil.parseDate(dateView.getText().toString());
                // The weight is built as text, so kilo 72 and digit 5 give "72.5"; the digit
                // always lands in the first decimal place.
                double weight = Double.parseDouble(
                        String.valueOf(kilo[0])+"."+String.valueOf(gram[0]));
                int week = AppUtils.getPregnancyWeek(getActivity(), date);

                List<KiloDataModel> list = database.getKiloByDate(date);
                // The duplicate-date check applies only to new entries, so an edit can keep its
                // own date.
                if(list.size() > 0 && id < 0) {
                    AppUtils.showTitledDialog(getActivity(),
                            getString(R.string.kilo_takibi_giris_warning_title),
                            getString(R.string.kilo_takibi_giris_warning_message));
                } else {
                    if(id<0) {
                        database.insertKilo(new KiloDataModel(DateUtil.formatDbDateTime(date),
                                week, weight));
                    } else {
                        // The id indexes the full list, so it must match the order in which the
                        // host listed the records.
                        List<KiloDataModel> data = database.getAllKilo();
                        KiloDataModel model = data.get(id);
                        model.setDate(DateUtil.formatDbDateTime(date));
                        model.setHafta(week);
                        model.setKilo(weight);

                        database.updateKilo(model);
                    }
                    database.close();
                }

                ((KiloTakibiActivity)getActivity()).loadKiloData();
                // Like the reload just above, this runs after either branch, so the dialog also
                // closes when the duplicate warning has just been shown.
                dismiss();
            }
        });

        Date date = new Date();
        if(id<0) {
            int count = database.getAllKilo().size();
            if(count > 0) {
                List<KiloDataModel> data = database.getAllKilo();
                // The last element of getAllKilo seeds the kilogram picker, rounded to whole
                // kilograms, so 64.6 becomes 65 while the decimal picker stays at 0.
                KiloDataModel model = data.get(count - 1);

                if(model != null) {
                    kilo[0] = (int) Math.round(model.getKilo());
                }
            }
        } else {
            List<KiloDataModel> data = database.getAllKilo();
            KiloDataModel model = data.get(id);
            Double weight = model.getKilo();
            kilo[0] = (int) Math.floor(weight);
            // For 72.5 this gives kilo 72 and digit round(725 - 720) = 5; rounding rather than
            // truncating keeps the digit right when the product lands slightly off a whole number.
            gram[0] = (int)Math.round(weight * 10 - kilo[0] * 10);
            // Stored dates use the database format, while the text view shows the display format
            // that the confirm handler parses back.
            date = DateUtil.parseDate(model.getDate(), DateUtil.getDbDateFormat());
        }

        numberPicker.setValue(kilo[0]);
        numberPicker2.setValue(gram[0]);

        dateView.setText(DateUtil.formatDate(date));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog =  super.onCreateDialog(savedInstanceState);
        // Must be requested before the DialogFragment gives the dialog its content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations =
                R.style.MyAnimation_Window;
        return dialog;
    }
}
