/*
 * Edits or creates one question entry in a dialog with only a title field, and reports to a target
 * CheckListFragment. Every saved entry gets category id -2 and the question tab title as its
 * category name, whatever its type. An id above 0 reloads the stored row first so its other fields
 * are kept. An empty title shows a warning and leaves the dialog open.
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
import android.widget.TextView;

import com.ns.gebelikhaftam.CheckListActivity;
import com.ns.gebelikhaftam.R;
import com.ns.gebelikhaftam.database.PregnancyDatabase;
import com.ns.gebelikhaftam.helper.AppUtils;
import com.ns.gebelikhaftam.models.CheckListDataModel;

public class CheckListQuestionDialog extends DialogFragment {
    public PregnancyDatabase repository;
    CheckListFragment listener;

    public CheckListQuestionDialog() {

    }

    public static CheckListQuestionDialog newInstance(CheckListFragment listener, int id, int typeId){
        CheckListQuestionDialog f = new CheckListQuestionDialog();
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putInt("typeid", typeId);
        f.setArguments(args);
        f.setTargetFragment(listener, 0);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.checklist_detail_todo_layout, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        repository = ((CheckListActivity)this.getActivity()).database;
        listener = (CheckListFragment) getTargetFragment();

        Bundle args = getArguments();
        final int id = args.getInt("id", -1);
        // Type 4 is used when the arguments carry no type.
        final int typeId = args.getInt("typeid", 4);

        TextView titleTextView = (TextView)view.findViewById(R.id.txtChecklistDetailTitle);
        titleTextView.setText(R.string.check_list_question_tab_title);

        final EditText txtMaterial = (EditText)view.findViewById(R.id.txtTitle);

        LinearLayout btnConfirm = (LinearLayout) view.findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = txtMaterial.getText().toString();

                if(!title.equals("") ){

                    CheckListDataModel item = new CheckListDataModel();
                    // Only a positive id reloads the stored row; any other id, including the -1
                    // used for a new entry, starts from an empty model.
                    if(id > 0) {
                        item = repository.getCheckList(id);
                    }
                    item.title = title;
                    // The fixed id -2 puts every question under one category, so the user never
                    // has to choose one.
                    item.categoryId = -2;
                    item.categoryName = getResources().getString(R.string.check_list_question_tab_title);
                    item.typeid = typeId;

                    listener.saveItem(item);
                    dismiss();
                }
                else{
                    AppUtils.showTitledDialog(getActivity(),getString(R.string.note_defteri_warning_title),getString(R.string.note_defteri_warning_message));
                }
            }
        });

        // For an existing entry, the field starts with its stored title.
        if(id >= 0)
        {
            CheckListDataModel item = repository.getCheckList(id);
            txtMaterial.setText(item.getTitle());
        }

        LinearLayout btnCancel = (LinearLayout)view.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Unlike the other checklist dialogs, this one sets no window animation; the title bar is
        // removed before DialogFragment sets the content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }
}
