/*
 * Note book screen: lists notes from PregnancyDatabase and opens a note dialog from a list tap or,
 * for a new note, from the options menu. It also deletes several notes at once through long-press
 * selection. onCreate opens the database and finds the container before setupListView, which needs
 * both. The list view lives in an inflated header layout that is added to dataContainer once
 * loadNotes has given it an adapter, and every deletion ends with loadNotes rebuilding the
 * adapter.
 */
package com.ns.gebelikhaftam;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ns.gebelikhaftam.adapter.NoteListAdapter;
import com.ns.gebelikhaftam.database.PregnancyDatabase;
import com.ns.gebelikhaftam.fragment.NoteDetailDialogFragment;
import com.ns.gebelikhaftam.models.NoteDataModel;

import java.util.List;

public class NotDefteriActivity extends BaseToolbarActivity {

    ListView listView = null;
    LinearLayout dataContainer = null;

    /**
     * Opened in onCreate; both loadNotes and the delete action use it.
     */
    public PregnancyDatabase dataStore;
    NoteListAdapter adapter;
    /**
     * Replaced on every loadNotes call, together with the adapter built around it.
     */
    List<NoteDataModel> notes;
    
    /**
     * Shows the note dialog.
     * 
     * @param p_intPos - position of the list item, or -1
     */
    private void showNoteDialog(int p_intPos)
    {        
        FragmentManager l_fmgManager = getSupportFragmentManager();
        // -1 comes from the menu for a new note; list clicks pass the tapped row's position.
        NoteDetailDialogFragment l_dialog = NoteDetailDialogFragment.newInstance(p_intPos);
        l_dialog.show(l_fmgManager, "Yeni Not");      
    }
    
    /* (non-Javadoc)
     * @see com.ns.gebelikhaftam.BaseToolbarActivity#getLayoutId()
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_notdefteri;
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_note, menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected( MenuItem p_mitItem )
    {
        switch (p_mitItem.getItemId())
        {
            // Only the add-note item is handled here; every other item goes to the superclass.
            case R.id.note_item:            	
                showNoteDialog(-1);
                return true;
            default:
                return super.onOptionsItemSelected(p_mitItem);
        }
    }

    /**
     * Sets up the list view with its header and the multi-choice delete mode.
     */
    public void setupListView() {
        final LayoutInflater l_inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  
        // Inflated with no parent and attached to dataContainer only at the end of this method.
        View l_vieHeaderView = l_inflater.inflate(R.layout.note_listview_header, null);

        // The list is found inside the header layout, not in the activity's own views.
        listView = (ListView) l_vieHeaderView.findViewById(R.id.ListData);
        // Modal multiple choice starts the contextual action mode on long-press and sends
        // selection changes to the listener below.
        listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
    
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> p_adpParent, View p_vieView, int p_intPos , long p_lngId)
            {
            	showNoteDialog(p_intPos);
            }
        });
        
        listView.setMultiChoiceModeListener( new AbsListView.MultiChoiceModeListener() {
        	
        	@Override
            public void onItemCheckedStateChanged(ActionMode mode, int position,
                    long id, boolean checked) {
                // Update the title in the CAB and toggle the item's selection
        		    mode.setTitle(listView.getCheckedItemCount() + " Selected");
        		    // The adapter tracks the selection itself; the delete action reads it back
        		    // through getSelectedItems.
        		    adapter.toggle(position);
            }
        	
            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                // Respond to clicks on the actions in the CAB
                switch (item.getItemId()) {
                    case R.id.delete:
                    	SparseBooleanArray selected = adapter.getSelectedItems();
                    	
                    	// Goes from the highest selected key down, so removing one row never
                    	// shifts the positions of rows still to be removed. With rows 0 and 3
                    	// selected, row 3 goes first.
                    	for (int i = (selected.size() - 1); i >= 0; i--) {
                            if (selected.valueAt(i)) {
                            	NoteDataModel selectedItem = (NoteDataModel)adapter.getItem(selected.keyAt(i));
                            	dataStore.deleteNote(selectedItem.getId());
                                adapter.removeItem(selectedItem);
                            }
                        }
                        // Finishing the mode triggers onDestroyActionMode, which clears the
                        // adapter's selection.
                        mode.finish(); // Action picked, so close the CAB
                        // Rebuilds the list from the database, so it shows only the notes that
                        // were not deleted.
                        loadNotes();
                        
                        return true;
                    default:
                        return false;
                }
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Inflate the menu for the CAB
                MenuInflater inflater = mode.getMenuInflater();
                inflater.inflate(R.menu.note_main, menu);
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // The CAB is removed, so the selection is cleared; the rows stay
            	adapter.clearSelection();
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // False reports that the action menu was not changed.
                return false;
            }
        });
        
        // Must follow the listView assignment above, since loadNotes sets its adapter.
        loadNotes();
        
        dataContainer.addView(l_vieHeaderView);
    }
    
    public void loadNotes(){
    	notes = dataStore.getAllNotes();

    	// A new adapter on every load, so a selection held by the previous one is dropped.
    	adapter = new NoteListAdapter(this, R.layout.note_listview_data, notes);
    	listView.setAdapter(adapter);
    	
    	adapter.notifyDataSetChanged();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(R.string.not_defteri_page_title);

        // Opened before setupListView, because loadNotes reads from it.
        dataStore = new PregnancyDatabase(getApplicationContext());
        
        dataContainer = (LinearLayout) findViewById(R.id.dataLayoutLinear);

        // Runs last because it uses both dataStore and dataContainer.
        setupListView();
    }
}
