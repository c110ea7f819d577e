/*
 * Kick counter: the first tap of a session records its start, every tap adds a kick, and finish
 * saves the session (start time, duration, count) through PregnancyDatabase.insertTekme. The saved
 * sessions are listed through TekmeListAdapter and deleted by long-press selection, as the weight
 * screen does it.
 */
package com.ns.gebelikhaftam;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ns.gebelikhaftam.adapter.TekmeListAdapter;
import com.ns.gebelikhaftam.database.PregnancyDatabase;
import com.ns.gebelikhaftam.models.TekmeDataModel;

import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Kick-session screen. The running session lives only in sessionStart and kickCount until
 * Tekme_Bitir_Click writes it to the database.
 */
public class TekmeTakibiActivity extends BaseToolbarActivity {

    /**
     * Found inside the inflated header view, not in the activity layout. It is set in
     * setupListView.
     */
    ListView listView = null;
    LinearLayout dataContainer = null;
    /**
     * Created in onCreate and used for every insert, delete and reload on this screen.
     */
    public PregnancyDatabase dataStore;
    /**
     * Replaced by each loadTekmeData call, so the selection listener reads this field each time
     * instead of holding one adapter.
     */
    TekmeListAdapter adapter;
    List<TekmeDataModel> tekmeItems;
    TextView kickCountText;

    /**
     * Start of the running session; null while no session runs.
     */
    Date sessionStart;
    /**
     * Kicks in the running session. It goes back to 0 when the session is saved.
     */
    int kickCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tekme_takibi;
    }

    /**
     * Only the first tap sets the start, so the duration runs from the first kick, not from
     * opening the screen.
     */
    public void Tekme_Click(View p_vieView) {
        if (sessionStart == null) {
            sessionStart = new Date();
        }
        kickCount++;
        kickCountText.setText(String.valueOf(kickCount));
    }

    public void Tekme_Bitir_Click(View p_vieView) {
        // Finishing before any tap saves nothing, so no empty session is stored.
        if (sessionStart == null) {
            return;
        }
        // Whole seconds, with the remainder dropped. For example, 125,600 ms gives 125.
        long seconds = (System.currentTimeMillis() - sessionStart.getTime()) / 1000;
        // Start as 24-hour hours and minutes.
        String start = DateFormat.format("HH:mm", sessionStart).toString();
        // 125 s becomes "02:05". Minutes do not wrap at 60, so 3725 s becomes "62:05". Locale.US
        // keeps the digits ASCII.
        String duration = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
        dataStore.insertTekme(new TekmeDataModel(start, duration, kickCount));

        // Clearing the start lets the next tap open a new session.
        sessionStart = null;
        kickCount = 0;
        kickCountText.setText("0");
        // Reloads from the database so the saved session appears in the list.
        loadTekmeData();
    }

    public void setupListView() {
        // The header is inflated without a parent and is attached to dataContainer at the end of
        // this method.
        LayoutInflater l_inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View l_vieHeaderView = l_inflater.inflate(R.layout.tekme_takibi_listview_header, null);

        listView = (ListView) l_vieHeaderView.findViewById(R.id.ListData);
        // Long-pressing a row starts an action mode in which rows can be checked.
        listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
        listView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {

            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
                mode.setTitle(listView.getCheckedItemCount() + " Selected");
                // Mirrors each check change into the adapter's position-keyed selection, which the
                // delete action reads.
                adapter.toggle(position);
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                if (item.getItemId() != R.id.delete) {
                    return false;
                }
                // Keys are positions in the adapter that was current when the rows were checked.
                SparseBooleanArray selected = adapter.getSelectedItems();
                // From the highest position down, so a removal never shifts a row still to go.
                for (int i = (selected.size() - 1); i >= 0; i--) {
                    if (selected.valueAt(i)) {
                        TekmeDataModel selectedItem = (TekmeDataModel) adapter.getItem(selected.keyAt(i));
                        dataStore.deleteTekme(selectedItem.getId());
                        adapter.removeItem(selectedItem);
                    }
                }
                // Finishing the mode calls onDestroyActionMode, which clears the selection. The
                // reload then rebuilds the rows from the database with a new adapter.
                mode.finish();
                loadTekmeData();
                return true;
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // The inflated menu must contain an item with id delete, the only action handled
                // above.
                mode.getMenuInflater().inflate(R.menu.kilo_main, menu);
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                adapter.clearSelection();
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // False because the menu never changes after it is created.
                return false;
            }
        });

        // Needs listView, so it must follow the assignment above. It also needs dataStore, so it
        // runs only after onCreate has set it.
        loadTekmeData();
        dataContainer.addView(l_vieHeaderView);
    }

    public void loadTekmeData() {
        tekmeItems = dataStore.getAllTekme();
        adapter = new TekmeListAdapter(this, R.layout.tekme_takibi_listview_data, tekmeItems);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done after super.onCreate, which installs the toolbar as the action bar.
        getSupportActionBar().setTitle(R.string.tekme_takibi_page_title);

        // dataStore, dataContainer and kickCountText must be set before setupListView, which uses
        // the first two, and before any tap, which uses the third.
        dataStore = new PregnancyDatabase(getApplicationContext());
        dataContainer = (LinearLayout) findViewById(R.id.dataLayoutLinear);
        kickCountText = (TextView) findViewById(R.id.txtKickCount);
        setupListView();
    }
}
