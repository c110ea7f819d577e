/*
 * Shows the checklist entries of one type as a flat list in which each category row is followed by
 * its entries, and keeps that list in step with the database shared through CheckListActivity.
 * loadItems rebuilds the list and a fresh ItemAdapter from the database. Tapping an entry or the
 * add menu item opens the dialog for the type, and the dialog calls saveData back to update or
 * insert the row. Long-press multi-selection lets entries be deleted, and the adapter's own
 * checked state mirrors the list's selection.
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
import android.widget.ListView;

import com.ns.gebelikhaftam.CheckListActivity;
import com.ns.gebelikhaftam.R;
import com.ns.gebelikhaftam.database.PregnancyDatabase;
import com.ns.gebelikhaftam.models.CheckListCategoryModel;
import com.ns.gebelikhaftam.models.CheckListDataModel;
import com.ns.gebelikhaftam.models.GebelikCore;
import com.ns.gebelikhaftam.checklist.Entry;
import com.ns.gebelikhaftam.checklist.ItemAdapter;
import com.ns.gebelikhaftam.checklist.ListItem;
import com.ns.gebelikhaftam.checklist.Section;

import java.util.ArrayList;
import java.util.List;

public class CheckListFragment2 extends Fragment
{
    public ListView listView;

    public ItemAdapter adapter;
    /**
     * Flat list behind the adapter; positions reported by the ListView index straight into it, and
     * loadItems replaces it with a new list each time.
     */
    ArrayList<ListItem> items = new ArrayList<ListItem>();
    public int typeId;
    public List<CheckListDataModel> dataItems;
    public List<CheckListCategoryModel> categories;
    public PregnancyDatabase repository;


    public CheckListFragment2() {
    }

    public static CheckListFragment2 newInstance(int typeId)
    {
        CheckListFragment2 fragment = new CheckListFragment2();
        Bundle args = new Bundle();
        args.putInt("typeId", typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        typeId = this.getArguments().getInt("typeId");

        View view = inflater.inflate(R.layout.checklist_fragment, container,
                false);

        this.listView = (ListView)view.findViewById(R.id.ListData);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Category rows are ignored; an entry opens its dialog in edit mode with its own
                // id.
                ListItem item = items.get(i);
                if(!item.isSection())
                {
                    Entry dataItem = (Entry)item;
                    openNewDialog(dataItem.id, typeId);
                }
            }
        });

        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        listView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {

            @Override
            public void onItemCheckedStateChanged(ActionMode actionMode, int i, long l,
                                                  boolean b) {
                // Update the CAB title with the number of checked items

                actionMode.setTitle(listView.getCheckedItemCount() + " Selected");

                // The adapter keeps its own record of checked positions, toggled here on each
                // change and read back when deleting.
                adapter.toggleChecked(i);
            }

            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                // Respond to clicks on the actions in the CAB


                switch (menuItem.getItemId()) {
                    case R.id.delete:


                        SparseBooleanArray keys = adapter.getCheckedItems();
                        // Positions are visited from the highest down, so removing an entry and
                        // reloading do not shift the positions still to be visited; category rows
                        // are skipped even when checked.
                        for (int j = (keys.size() - 1); j >= 0; j--) {
                            if (keys.valueAt(j)) {

                                ListItem itemData = (ListItem)adapter.getItem(keys.keyAt(j));
                                if(!itemData.isSection()) {
                                    Entry entry = (Entry) itemData;
                                    repository.deleteCheckList(entry.id);
                                    adapter.removeItem(itemData);
                                    loadItems();

                                }
                            }
                        }

                        actionMode.finish(); // Action picked, so close the CAB

                        repository.close();

                        return true;
                    default:
                        return false;
                }
            }

            @Override
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                // Inflate the menu for the CAB
                MenuInflater inflater = actionMode.getMenuInflater();
                inflater.inflate(R.menu.kilo_main, menu);
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {
                // Clear the checked state when the CAB is removed
                adapter.clearChecked();
            }

            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                // Returning false tells the framework the action menu was not changed.
                return false;
            }
        });
        repository = ((CheckListActivity)this.getActivity()).database;
        // The database must be taken from the activity before loadItems, because loadItems queries
        // it at once.
        loadItems();
        return view;
    }

    /**
     * Fetches this type's categories and every entry in the current language, then adds each
     * category followed by the entries whose categoryId matches; entries with no matching category
     * are left out. For example, categories 1 and 2 with entries x (category 2) and y (category 1)
     * give [section 1, y, section 2, x]. A new adapter is set each time, so the counts in the
     * section rows are read fresh.
     */
    public void loadItems()
    {
        items = new ArrayList<ListItem>();
        categories  = repository.getCheckListCategories(typeId, GebelikCore.CurrentLanguage);
        dataItems = repository.getCheckListsByLang(GebelikCore.CurrentLanguage);
        for(CheckListCategoryModel category : categories)
        {
            items.add(new Section(category.categoryId, category.categoryName, category.completeCount, category.count));
            for(CheckListDataModel item : dataItems)
            {
                if(category.categoryId == item.categoryId)
                    items.add(new Entry(item.id, item.title, item.complete, item.categoryId, item.categoryName));
            }
        }
        adapter = new ItemAdapter(getActivity(), items, this);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void openNewDialog(int id, int typeId)
    {
        // Types 1 and 2 use the category dialog and type 3 uses the category-free to-do dialog;
        // any other type opens nothing. Both dialogs report back to this fragment as their target.
        switch(typeId)
        {
            case 1:
            case 2:
                CheckListDetailDialog m = CheckListDetailDialog.newInstance(this, id, typeId);
                m.show(getActivity().getSupportFragmentManager(), "Yeni Malzeme");
                break;
            case 3:
                CheckListTodoDialog t = CheckListTodoDialog.newInstance(this, id, typeId);
                t.show(getActivity().getSupportFragmentManager(), "Yeni Malzeme");
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onOptionsItemSelected receives the add item from the activity's menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Turns an Entry from the adapter into a data model with this fragment's type and the current
     * language, then saves it the same way as a dialog result.
     */
    public void saveItem(Entry item)
    {
        CheckListDataModel model = new CheckListDataModel(item.id, item.title, typeId,item.sectionId, item.note,GebelikCore.CurrentLanguage, item.checked);
        saveData(model);
    }

    public void saveData(CheckListDataModel item)
    {
        // A positive id is an existing row: the database is updated and the shown Entry is changed
        // in place. Any other id is inserted and the whole list is reloaded, so the new row
        // appears under its category.
        if(item.id > 0 )
        {
            repository.updateCheckList(item);
            Entry dataItem = findDataItem(item.id);
            boolean moved = dataItem.sectionId != item.categoryId;
            dataItem.title = item.title;
            dataItem.sectionId = item.categoryId;
            dataItem.note = item.categoryName;
            dataItem.checked = item.complete;
            // An entry moved to another category is shown under its new section, with both
            // sections' counts read again.
            if(moved)
                loadItems();
        }
        else
        {
            item.setLang(GebelikCore.CurrentLanguage);
            repository.insertCheckList(item);
            loadItems();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.note_item:
                // An id of -1 opens the dialog for a new entry.
                openNewDialog(-1, typeId);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Linear search over the shown entries only, skipping category rows; returns null if no entry
     * has the id.
     */
    public Entry findDataItem(int id)
    {
        for(ListItem listItem : items)
        {
            if(!listItem.isSection())
            {
                Entry dataItem = (Entry)listItem;
                if(dataItem.id == id)
                    return dataItem;
            }
        }
        return null;
    }

}
