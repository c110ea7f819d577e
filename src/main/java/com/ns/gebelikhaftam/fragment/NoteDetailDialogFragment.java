/*
 * Shows a dialog for writing a new pregnancy note or editing an existing one, and borrows the
 * database of its NotDefteriActivity host. The id argument picks the mode: a negative value
 * creates a note, otherwise it is a position in the getAllNotes list, and that note's text
 * pre-fills the field. On confirm the note is stored with the current pregnancy week, the host
 * reloads its list and the dialog closes. Empty text shows a warning instead and leaves the dialog
 * open.
 */
package com.ns.gebelikhaftam.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ns.gebelikhaftam.NotDefteriActivity;
import com.ns.gebelikhaftam.R;
import com.ns.gebelikhaftam.database.PregnancyDatabase;
import com.ns.gebelikhaftam.helper.AppUtils;
import com.ns.gebelikhaftam.models.NoteDataModel;

import java.util.Date;
import java.util.List;

public class NoteDetailDialogFragment extends DialogFragment {
    /**
     * Taken from the host activity in onViewCreated, so it is null until the view exists, and the
     * host must be a NotDefteriActivity or the cast fails.
     */
    public PregnancyDatabase database;

    /**
     * Pass -1 for a new note; a non-negative id is read as an index into getAllNotes, not as a
     * record key.
     */
    public static NoteDetailDialogFragment newInstance(int id) {
        NoteDetailDialogFragment fragment = new NoteDetailDialogFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.note_detail_layout, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        database = ((NotDefteriActivity)getActivity()).dataStore;

        final int id = getArguments().getInt("id", -1);
        final EditText txtNote = (EditText) view.findViewById(R.id.txtNote);
        LinearLayout btnConfirm = (LinearLayout)view.findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The week comes from today's date at save time, so saving an edit also moves an
                // old note to the current week.
                int week = AppUtils.getPregnancyWeek(getActivity(), new Date());
                String desc = txtNote.getText().toString();

                if(!desc.equals("")) {
                    if(id < 0) {
                        database.insertNote(new NoteDataModel(desc, week));
                    } else {
                        // The list is fetched again and indexed by id, so the position must still
                        // match the order the host displayed.
                        List<NoteDataModel> data = database.getAllNotes();
                        NoteDataModel model = data.get(id);
                        model.setHafta(week);
                        model.setDesc(desc);
                        database.updateNote(model);
                    }

                    database.close();

                    ((NotDefteriActivity)getActivity()).loadNotes();
                    dismiss();
                } else {
                    AppUtils.showTitledDialog(getActivity(),
                            getString(R.string.note_defteri_warning_title),
                            getString(R.string.note_defteri_warning_message));
                }
            }
        });

        if(id >= 0) {
            List<NoteDataModel> data = database.getAllNotes();
            NoteDataModel model = data.get(id);
            txtNote.setText(model.getDesc());
        }

        LinearLayout cancelBtn = (LinearLayout) view.findViewById(R.id.btnCancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog =  super.onCreateDialog(savedInstanceState);
        dialog.getWindow().getAttributes().windowAnimations =
                R.style.MyAnimation_Window;
        // Must be requested before the dialog gets its content, which the DialogFragment sets
        // after this method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }
}
