/*
 * Tracks the user's weight records with a list, three summary figures and an entry dialog.
 * onCreate opens PregnancyDatabase and finds the summary views before setupListView, because
 * setupListView calls loadKiloData, which reads dataStore and writes those views. loadKiloData
 * fetches all records and stores the first and last weights as preferences through
 * saveKiloSettings. It then reads those preferences back for the summary and rebuilds the adapter.
 * Long-press selection deletes the checked records from the database and the adapter, then reloads
 * everything.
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
import android.widget.TextView;

import com.ns.gebelikhaftam.adapter.KiloListAdapter;
import com.ns.gebelikhaftam.database.PregnancyDatabase;
import com.ns.gebelikhaftam.fragment.WeightEntryDialogFragment;
import com.ns.gebelikhaftam.helper.PreferenceHelper;
import com.ns.gebelikhaftam.models.KiloDataModel;

import java.util.List;

public class KiloTakibiActivity extends BaseToolbarActivity {
     

    ListView listView = null;
    LinearLayout dataContainer = null;

    /**
     * Opened in onCreate; every load and every delete goes through it.
     */
    public PregnancyDatabase dataStore;
    KiloListAdapter adapter;
    /**
     * Replaced on every loadKiloData call, together with the adapter built around it.
     */
    List<KiloDataModel> kiloItems;
    
    TextView preKiloText;
    TextView currentKiloText;
    TextView kiloDiffText;
    
    /**
     * Shows the weight entry dialog.
     * 
     * @param p_intPos - position of the list item, or -1
     */
    private void showEntryDialog(int p_intPos)
    {        
        FragmentManager l_fmgManager = getSupportFragmentManager();
        // -1 comes from Yeni_Kilo_Gir_Click for a new entry; list clicks pass the tapped row's
        // position.
        WeightEntryDialogFragment l_dialog = WeightEntryDialogFragment.newInstance(p_intPos);
        l_dialog.show(l_fmgManager, "Kilo Giri\u015fi");      
    }
    
    /* (non-Javadoc)
     * @see com.ns.gebelikhaftam.BaseToolbarActivity#getLayoutId()
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_kilotakibi;
    }
    
    /**
     * Has the View-parameter signature of a click handler, and passes -1 so the dialog is opened
     * for a new entry rather than a row.
     */
    public void Yeni_Kilo_Gir_Click(View p_vieView) {
    	showEntryDialog(-1);
    }
    
    public void saveKiloSettings( List<KiloDataModel> p_kiloDatas ){
    	
    	// Takes the first and last records, in the order dataStore returned them, as the earlier
    	// and the latest weight. For weights 60.0, 62.5 and 64.0 it stores "60.0" and "64.0". An
    	// empty list stores "0.0" for both.
    	int l_intDataCount = p_kiloDatas.size();
    	double l_dblEskiKilo = 0;
    	double l_dblSonKilo = 0;

    	if( 0 != l_intDataCount){
    		l_dblEskiKilo = p_kiloDatas.get(0).getKilo();
    		l_dblSonKilo = p_kiloDatas.get(l_intDataCount -1).getKilo();
    	}
    	// Stored as strings, so loadKiloData parses them back with Double.parseDouble.
    	PreferenceHelper.putString(this, getString(R.string.EskiKilo_SettingsKey), String.valueOf(l_dblEskiKilo));
    	PreferenceHelper.putString(this, getString(R.string.SonKilo_SettingsKey), String.valueOf(l_dblSonKilo));
    }
    
    /**
     * Sets up the list view with its header and the multi-choice delete mode.
     */
    public void setupListView() {
        final LayoutInflater l_inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  
        // Inflated with no parent; it is only attached when dataContainer.addView runs at the end
        // of this method.
        View l_vieHeaderView = l_inflater.inflate(R.layout.kilo_takibi_listview_header, null);

        // The list lives inside the header layout, so it is looked up there and not in the
        // activity's own view tree.
        listView = (ListView) l_vieHeaderView.findViewById(R.id.ListData);
        // Modal multiple choice starts the contextual action mode on long-press and routes
        // selection changes to the listener below.
        listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
    
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> p_adpParent, View p_vieView, int p_intPos , long p_lngId)
            {
            	showEntryDialog(p_intPos);
            }
        });
        
        listView.setMultiChoiceModeListener( new AbsListView.MultiChoiceModeListener() {
        	
        	@Override
            public void onItemCheckedStateChanged(ActionMode mode, int position,
                    long id, boolean checked) {
                // Update the title in the CAB and toggle the item's selection
        		    mode.setTitle(listView.getCheckedItemCount() + " Selected");
        		    // The adapter keeps its own selection, which the delete action reads back
        		    // through getSelectedItems.
        		    adapter.toggle(position);
            }
        	
            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                // Respond to clicks on the actions in the CAB
                switch (item.getItemId()) {
                    case R.id.delete:
                    	SparseBooleanArray selected = adapter.getSelectedItems();
                    	
                    	// Walks the selection from its highest key down, so removing one row never
                    	// shifts the positions of rows still to be removed. With rows 1 and 4
                    	// selected, row 4 goes first.
                    	for (int i = (selected.size() - 1); i >= 0; i--) {
                            if (selected.valueAt(i)) {
                            	KiloDataModel selectedItem = (KiloDataModel)adapter.getItem(selected.keyAt(i));
                            	dataStore.deleteKilo(selectedItem.getId());
                                adapter.removeItem(selectedItem);
                            }
                        }
                        // Finishing the mode triggers onDestroyActionMode, which clears the
                        // adapter's selection.
                        mode.finish(); // Action picked, so close the CAB
                        dataStore.close();
                        // Rebuilds the summary figures and a fresh adapter from the database after
                        // the deletions.
                        loadKiloData();
                        
                        return true;
                    default:
                        return false;
                }
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Inflate the menu for the CAB
                MenuInflater inflater = mode.getMenuInflater();
                inflater.inflate(R.menu.kilo_main, menu);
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
        
        // Must come after listView is assigned above, since loadKiloData sets its adapter.
        loadKiloData();
        
        dataContainer.addView(l_vieHeaderView);
    }
    
    public void loadKiloData(){
    	kiloItems = dataStore.getAllKilo();
    	saveKiloSettings( kiloItems );
    	
        // Read back from preferences rather than from the list; "0" is the fallback when nothing
        // was stored.
        Double l_dblEskiKilo = Double.parseDouble(PreferenceHelper.getString(this, getString(R.string.EskiKilo_SettingsKey), "0"));
        Double l_dblSonKilo = Double.parseDouble(PreferenceHelper.getString(this, getString(R.string.SonKilo_SettingsKey), "0"));
        
    	preKiloText.setText(String.format("%.1f", l_dblEskiKilo) + " kg");
    	currentKiloText.setText(String.format("%.1f", l_dblSonKilo) + " kg");
    	// The difference is latest minus earliest, so 64.0 and 60.0 give "4.0 kg", and a loss
    	// shows as negative. The format uses the default locale, so the decimal separator may be a
    	// comma.
    	kiloDiffText.setText(String.format("%.1f", (l_dblSonKilo - l_dblEskiKilo)) + " kg");

    	// A new adapter each time, so any selection the old one held is dropped.
    	adapter = new KiloListAdapter(this, R.layout.kilo_takibi_listview_data, kiloItems);
    	listView.setAdapter(adapter);
    	
    	adapter.notifyDataSetChanged();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(R.string.kilo_takibi_page_title);

        // Opened before setupListView, because its loadKiloData call reads from the database.
        dataStore = new PregnancyDatabase(getApplicationContext());
        
        dataContainer = (LinearLayout) findViewById(R.id.dataLayoutLinear);
        preKiloText = (TextView)findViewById(R.id.txtHamilelikOncesi);
        currentKiloText = (TextView)findViewById(R.id.txtSimdikiKilo);
        kiloDiffText = (TextView)findViewById(R.id.txtTotalAralik);

        // Runs last because it needs dataStore, dataContainer and the three summary views.
        setupListView();
    }
    
    @Override
    public void onResume() {
      super.onResume();

    }
}
