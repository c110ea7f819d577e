/*
 * Shows the saved appointment date and type above a list of type 4 checklist entries for the
 * current language. The entries are read from the database that CheckListActivity owns. Tapping
 * the empty-state image opens AppointmentDialogFragment, which calls refreshLabels when confirmed.
 * Tapping a row, or choosing the note_item menu action, opens CheckListQuestionDialog with this
 * fragment and an entry id. A long press enters a modal multi-select mode that mirrors checks into
 * the adapter's selection and deletes the checked entries from the database and the list.
 * loadItems rebuilds items and adapter together, so list positions and items indexes stay in step.
 */
package com.ns.gebelikhaftam.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ns.gebelikhaftam.CheckListActivity;
import com.ns.gebelikhaftam.R;
import com.ns.gebelikhaftam.adapter.ChecklistAdapter;
import com.ns.gebelikhaftam.database.PregnancyDatabase;
import com.ns.gebelikhaftam.helper.DateUtil;
import com.ns.gebelikhaftam.helper.PreferenceHelper;
import com.ns.gebelikhaftam.models.CheckListDataModel;
import com.ns.gebelikhaftam.models.GebelikCore;
import com.ns.gebelikhaftam.models.SelectViewModel;

import java.util.ArrayList;

public class CheckListFragment extends Fragment {
    public PregnancyDatabase database;

    public ListView listView;
    public ArrayList<CheckListDataModel> items;
    public ChecklistAdapter adapter;
    private TextView dateView;
    private TextView typeView;

    public static CheckListFragment newInstance() {
        return new CheckListFragment();
    }

    /**
     * Each label is overwritten only when its preference exists; otherwise the layout's own text
     * stays. dateView and typeView must be bound first, which is why onCreateView finds them
     * before calling this.
     */
    public void refreshLabels() {

        long time = PreferenceHelper.getLong(getActivity(), getResources().getString(R.string.AppointmentDate_SettingsKey), 0L);
        if (time > 0) {
            String dateText = DateUtil.formatDateTime(time);
            dateView.setText(dateText);
        }

        int categoryId = PreferenceHelper.getInt(getActivity(), getResources().getString(R.string.AppointmentCategory_SettingsKey), 0);
        if (categoryId > 0) {
            SelectViewModel item = GebelikCore.GetAppointmentTypeById(getActivity(), categoryId);
            typeView.setText(item.Text);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The database is fetched before loadItems below needs it.
        database = ((CheckListActivity) getActivity()).database;
        View view = inflater.inflate(R.layout.appointment_fragment, container, false);

        dateView = (TextView) view.findViewById(R.id.txtAppointmentDate);
        typeView= (TextView) view.findViewById(R.id.txtAppointmentType);

        refreshLabels();

        ImageView imgEmpty = (ImageView) view.findViewById(R.id.imgEmpty);
        imgEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppointmentDialogFragment dialogFragment = AppointmentDialogFragment.newInstance(CheckListFragment.this);
                dialogFragment.show(getActivity().getSupportFragmentManager(), "Yeni Malzeme");
            }
        });

        listView = (ListView) view.findViewById(R.id.ListData);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CheckListDataModel currentItem = items.get(position);
                openEditor(currentItem.id);
            }
        });
        // MULTIPLE_MODAL starts the action mode on a long press. Plain taps still reach the click
        // listener above while no mode is active.
        listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
        listView.setMultiChoiceModeListener(
            new AbsListView.MultiChoiceModeListener() {

                @Override
                public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
                    // Here you can do something when items are selected/de-selected,
                    // such as update the title in the CAB
                    mode.setTitle(listView.getCheckedItemCount() + " Selected");
                    // Keeps the adapter's own selection array in step with the list's checked
                    // state, because the delete action reads the adapter rather than the ListView.
                    adapter.toggle(position);
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    // Respond to clicks on the actions in the CAB
                    switch (item.getItemId()) {
                        case R.id.delete:
                            SparseBooleanArray selectedItems = adapter.getSelectedItems();

                            final int selCount = selectedItems.size();
                            // SparseBooleanArray keeps its keys in ascending order, so walking
                            // from the last index deletes the highest positions first. For
                            // example, with rows 1 and 3 selected, row 3 goes first and position 1
                            // still points at the same entry.
                            for (int i = selCount - 1; i >= 0 ; i--) {
                                if (selectedItems.valueAt(i)) {
                                    int position = selectedItems.keyAt(i);
                                    // After the first deletion, loadItems has replaced adapter, so
                                    // later lookups read the reloaded list. selectedItems remains
                                    // the snapshot taken above.
                                    CheckListDataModel curr = (CheckListDataModel) adapter.getItem(position);
                                    database.deleteCheckList(curr.id);
                                    adapter.removeItem(curr);
                                    loadItems();
                                }
                            }
                            mode.finish(); // Action picked, so close the CAB
                            database.close();
                            return true;
                        default:
                            return false;
                    }
                }

                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    // Inflate the menu for the CAB
                    MenuInflater inflater = mode.getMenuInflater();
                    // The menu comes from kilo_main, which supplies the delete item handled above.
                    inflater.inflate(R.menu.kilo_main, menu);
                    return true;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {
                    // Clear the adapter's selection when the CAB is removed; the rows stay.
                    adapter.clearSelection();
                }
                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    // Returning false tells the framework the menu was not changed.
                    return false;
                }
            }
        );

        this.loadItems();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without this call, the fragment would not receive onOptionsItemSelected for menu items.
        setHasOptionsMenu(true);
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Builds a fresh model with the type forced to 4 and the current language, keeps the given id,
     * title, category and completion, and hands it to saveItem.
     */
    public void addItem(CheckListDataModel item) {

        int uid = item.id;
        String title = item.title;
        int typeId = 4;
        int category = item.categoryId;
        String categoryName = item.categoryName;

        String lang = GebelikCore.CurrentLanguage;
        int completed = item.complete;

        CheckListDataModel listDataModel = new CheckListDataModel(uid,title,typeId, category,categoryName,lang, completed);
        this.saveItem(listDataModel);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem mi) {
        boolean retVal = false;
        switch (mi.getItemId())
        {
            case R.id.note_item:
                // -1 fails saveItem's id > 0 test, so an entry carrying this id is inserted rather
                // than updated.
                openEditor(-1);
                retVal = true;
                break;
            default:
                retVal = super.onOptionsItemSelected(mi);
                break;
        }
        return retVal;
    }

    public void loadItems() {
        // The type literal 4 matches the one used by addItem and openEditor.
        items = database.getCheckListsByLangAndType(GebelikCore.CurrentLanguage, 4);

        // Each load creates a new adapter, which also starts with an empty selection.
        adapter = new ChecklistAdapter(this.getActivity(), R.layout.checklist_question_listview_data, items, this);

        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void openEditor(int checkListId) {
        CheckListQuestionDialog d = CheckListQuestionDialog.newInstance(this, checkListId, 4);
        d.show(getActivity().getSupportFragmentManager(), "Yeni Malzeme");
    }

    public void saveItem(CheckListDataModel checkListItem) {
        // An id above 0 updates an existing row; any other id inserts a new one.
        if (checkListItem.id > 0) {
            this.database.updateCheckList(checkListItem);

            // The in-memory entry is patched instead of reloading the list. The id must be present
            // in items, because findItemById returns null otherwise and the next line would throw
            // NullPointerException.
            CheckListDataModel question = this.findItemById(checkListItem.id);
            question.title = checkListItem.title;
            question.categoryId = checkListItem.categoryId;
            question.categoryName = checkListItem.categoryName;
            question.complete = checkListItem.complete;

        } else {
            checkListItem.setLang(GebelikCore.CurrentLanguage);
            this.database.insertCheckList(checkListItem);
            // Reloading after the insert brings in the new row as the database stored it.
            loadItems();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A linear scan that returns the first entry with the given id, or null when none matches.
     */
    public CheckListDataModel findItemById(int uid) {
        for (CheckListDataModel item : items) {
            if (item.id == uid) return item;
        }
        return null;
    }
}
