/*
 * Edits or creates a single checklist entry of type 1 or 2, using a title field and a category
 * spinner filled from the database for that type. An id of -1 in the arguments means a new entry;
 * a non-negative id loads the stored row to prefill both fields. On confirm, a non-empty title is
 * written into a model, passed to the target CheckListFragment2's saveData, and the dialog closes;
 * an empty title only shows a warning. The spinner listener keeps categoryId and categoryName
 * current, and confirm reads them from there.
 */
package com.ns.gebelikhaftam.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ns.gebelikhaftam.CheckListActivity;
import com.ns.gebelikhaftam.R;
import com.ns.gebelikhaftam.adapter.CheckListCategoryAdapter;
import com.ns.gebelikhaftam.database.PregnancyDatabase;
import com.ns.gebelikhaftam.helper.AppUtils;
import com.ns.gebelikhaftam.models.CheckListCategoryModel;
import com.ns.gebelikhaftam.models.CheckListDataModel;
import com.ns.gebelikhaftam.models.GebelikCore;

import java.util.List;

public class CheckListDetailDialog extends DialogFragment {

    public PregnancyDatabase repository;
    /**
     * Category of the spinner's current selection, written by the selection listener and by the
     * prefill step, and read when confirm builds the model.
     */
    int categoryId;
    String categoryName;
    private CheckListCategoryAdapter categoryAdapter;
    private List<CheckListCategoryModel> categories;
    /**
     * The page that made the dialog, kept as its target fragment so that a restored dialog reports
     * to the recreated page.
     */
    CheckListFragment2 listener;

    public CheckListDetailDialog() {

    }

    /**
     * The arguments hold only ids, so after recreation the dialog rebuilds its content from the
     * database; the target request code 0 is not read here.
     */
    public static CheckListDetailDialog newInstance(CheckListFragment2 listener, int id, int typeId){
        CheckListDetailDialog f = new CheckListDetailDialog();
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
        return inflater.inflate(R.layout.checklist_detail_layout, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host activity must be a CheckListActivity, and the dialog uses that activity's
        // database.
        repository = ((CheckListActivity)this.getActivity()).database;
        listener = (CheckListFragment2) getTargetFragment();

        Bundle args = getArguments();
        final int id = args.getInt("id", -1);
        final int typeId = args.getInt("typeid", 1);

        TextView titleTextView = (TextView)view.findViewById(R.id.txtChecklistDetailTitle);
        // Types other than 1 and 2 keep the layout's own title text.
        switch(typeId)
        {
            case 1:
                titleTextView.setText(R.string.check_list_need_material_tab_title);
                break;
            case 2:
                titleTextView.setText(R.string.check_list_hospitalbag_tab_title);
                break;
            default:
                break;
        }

        categories = repository.getCheckListCategories(typeId, GebelikCore.CurrentLanguage);
        categoryAdapter = new CheckListCategoryAdapter(getActivity(),
                R.layout.custom_spinner_layout,
                R.layout.custom_spinner_dropdown_layout, R.id.Name, categories);

        Spinner categorySpinner = (Spinner) view.findViewById(R.id.spinnerCategory);
        // The listener is set before the adapter, so the spinner's first automatic selection also
        // fills categoryId and categoryName, and a new entry confirmed without touching the
        // spinner gets the first category.
        categorySpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                CheckListCategoryModel category = categories.get(position);
                categoryId = category.categoryId;
                categoryName = category.categoryName;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        categorySpinner.setAdapter(categoryAdapter);

        final EditText txtMaterial = (EditText)view.findViewById(R.id.txtTitle);

        LinearLayout btnConfirm = (LinearLayout) view.findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = txtMaterial.getText().toString();

                if(!title.equals("") ){

                    CheckListDataModel item = new CheckListDataModel();
                    // A new entry starts from an empty model; an existing one is reloaded so that
                    // fields the dialog does not edit, such as its completion flag, keep their
                    // stored values.
                    if(id < 0) {
                        item.title = title;
                        item.categoryId = categoryId;
                        item.categoryName = categoryName;
                        item.typeid = typeId;
                    }
                    else {
                        item = repository.getCheckList(id);
                        item.title = title;
                        item.categoryId = categoryId;
                        item.categoryName = categoryName;
                        item.typeid = typeId;
                    }
                    listener.saveData(item);
                    dismiss();
                }
                else{
                    AppUtils.showTitledDialog(getActivity(),getString(R.string.note_defteri_warning_title),getString(R.string.note_defteri_warning_message));
                }
            }
        });

        // Prefill for editing: the stored category is recorded and the spinner is moved to that
        // category's position in the adapter.
        if(id >= 0)
        {
            CheckListDataModel item = repository.getCheckList(id);
            txtMaterial.setText(item.getTitle());
            categoryId = item.categoryId;
            categoryName = item.categoryName;
            CheckListCategoryModel model = findCategory(item.categoryId);
            int pos = categoryAdapter.getPosition(model);
            categorySpinner.setSelection(pos);
        }

        LinearLayout btnCancel = (LinearLayout)view.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Linear search over the loaded categories; returns null when no category has the given id.
     */
    public CheckListCategoryModel findCategory(int id)
    {
        for(CheckListCategoryModel dataItem : categories)
        {
            if(dataItem.categoryId == id)
                return dataItem;
        }
        return null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The no-title feature is requested here because it must come before the dialog's content
        // is set, which DialogFragment does later.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().getAttributes().windowAnimations = R.style.MyAnimation_Window;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }
}
