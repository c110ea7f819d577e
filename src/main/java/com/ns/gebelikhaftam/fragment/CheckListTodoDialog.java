/*
 * Edits or creates one to-do entry in a dialog with only a title field, and reports to the target
 * CheckListFragment2 through saveData. An id of -1 means a new entry; a non-negative id reloads
 * the stored row, prefills the title and keeps the row's other fields on save. Every saved entry
 * gets category id -1 and the to-do tab title as its category name, so to-dos need no category
 * list. An empty title only shows a warning.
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

public class CheckListTodoDialog extends DialogFragment {
    public PregnancyDatabase repository;
    /**
     * Read back from the target fragment in onViewCreated, so after recreation it points to the
     * current page.
     */
    CheckListFragment2 listener;

    public CheckListTodoDialog() {

    }

    /**
     * Only ids go into the arguments; the entry itself is read from the database when the view is
     * built.
     */
    public static CheckListTodoDialog newInstance(CheckListFragment2 listener, int id, int typeId){
        CheckListTodoDialog f = new CheckListTodoDialog();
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
        listener = (CheckListFragment2) getTargetFragment();

        Bundle args = getArguments();
        final int id = args.getInt("id", -1);
        // Type 1 is used when the arguments carry no type.
        final int typeId = args.getInt("typeid", 1);

        TextView titleTextView = (TextView)view.findViewById(R.id.txtChecklistDetailTitle);
        titleTextView.setText(R.string.check_list_todo_tab_title);

        final EditText txtMaterial = (EditText)view.findViewById(R.id.txtTitle);

        LinearLayout btnConfirm = (LinearLayout) view.findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = txtMaterial.getText().toString();

                if(!title.equals("") ){

                    CheckListDataModel item = new CheckListDataModel();
                    // Both branches set the same title, category and type; they differ only in
                    // whether the model starts empty or from the stored row.
                    if(id < 0) {
                        item.title = title;
                        item.categoryId = -1;
                        item.categoryName = getResources().getString(R.string.check_list_todo_tab_title);
                        item.typeid = typeId;
                    }
                    else {
                        item = repository.getCheckList(id);
                        item.title = title;
                        item.categoryId = -1;
                        item.categoryName = getResources().getString(R.string.check_list_todo_tab_title);
                        item.typeid = typeId;
                    }
                    // saveData updates the row when its id is positive and inserts it otherwise,
                    // then refreshes the list.
                    listener.saveData(item);
                    dismiss();
                }
                else{
                    AppUtils.showTitledDialog(getActivity(),getString(R.string.note_defteri_warning_title),getString(R.string.note_defteri_warning_message));
                }
            }
        });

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
        // The window animation style is set on the attributes before the window is shown, and the
        // no-title feature is requested before DialogFragment sets the content.
        dialog.getWindow().getAttributes().windowAnimations = R.style.MyAnimation_Window;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }
}
