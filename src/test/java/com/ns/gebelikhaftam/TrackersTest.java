/*
 * Robolectric tests for the tools screen, the kick counter, the weight tracker and the notebook.
 * Each test drives a screen through the Screens helpers, then checks both what the list or figures
 * show and the rows that PregnancyDatabase returns, so screen and storage are verified together.
 * Weight entries and notes go through dialog fragments found by their tag, and deletion goes
 * through the list's multi-choice action mode. The notes test first enters a date on the
 * dashboard, because each note carries the pregnancy week derived from that date.
 */
package com.ns.gebelikhaftam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ActionMode;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.ns.gebelikhaftam.database.PregnancyDatabase;
import com.ns.gebelikhaftam.models.NoteDataModel;
import com.ns.gebelikhaftam.models.TekmeDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrackersTest {

    @Test
    public void toolsOpenTheKickCounterAndTheWeightTracker() {
        // Each button must start its tracker with an intent that names the tracker's class.
        AraclarActivity tools = Screens.start(AraclarActivity.class);
        Screens.click(tools.findViewById(R.id.btnTekmeTakip));
        Screens.started(tools, TekmeTakibiActivity.class);
        Screens.click(tools.findViewById(R.id.btnKiloTakip));
        Screens.started(tools, KiloTakibiActivity.class);
    }

    @Test
    public void kickSessionsAreCountedSavedListedAndDeleted() throws Exception {
        TekmeTakibiActivity kicks = Screens.start(TekmeTakibiActivity.class);
        // Finishing with no kicks saves nothing, so the list is still empty.
        Screens.click(kicks.findViewById(R.id.btnFinish));
        ListView list = (ListView) kicks.findViewById(R.id.ListData);
        assertEquals(0, list.getAdapter().getCount());

        for (int i = 0; i < 3; i++)
            Screens.click(kicks.findViewById(R.id.btnKick));
        assertEquals("3", Screens.text(kicks, R.id.txtKickCount));
        // Waiting just over a second makes the session's duration reach 00:01, as asserted below.
        // Finishing also resets the counter to 0.
        Thread.sleep(1100);
        Screens.click(kicks.findViewById(R.id.btnFinish));
        assertEquals("0", Screens.text(kicks, R.id.txtKickCount));

        // The list is looked up again after each finish, and its adapter is read afresh.
        list = (ListView) kicks.findViewById(R.id.ListData);
        assertEquals(1, list.getAdapter().getCount());
        TekmeDataModel session = (TekmeDataModel) list.getAdapter().getItem(0);
        assertEquals(3, session.getTekme());
        assertEquals("00:01", session.getSure());
        assertTrue(session.getStart().matches("\\d\\d:\\d\\d"));

        // A second session with one kick and no wait adds a second row.
        Screens.click(kicks.findViewById(R.id.btnKick));
        Screens.click(kicks.findViewById(R.id.btnFinish));
        list = (ListView) kicks.findViewById(R.id.ListData);
        assertEquals(2, list.getAdapter().getCount());

        // The order of the two rows is not assumed: the position of the three-kick session is
        // found and deleted, and the one-kick session must be the row left in the database.
        int position = ((TekmeDataModel) list.getAdapter().getItem(0)).getTekme() == 3 ? 0 : 1;
        Screens.deleteSelected(list, position);
        List<TekmeDataModel> left = new PregnancyDatabase(kicks).getAllTekme();
        assertEquals(1, left.size());
        assertEquals(1, left.get(0).getTekme());
    }

    /**
     * Tag of the weight entry dialog fragment, used both for new entries and for edits.
     */
    private static final String WEIGHT = "Kilo Giri\u015fi";

    /**
     * NumberPicker.setValue does not notify its listener, so the change listener is called by hand
     * with the old and new values, as a user's scroll would do.
     */
    private static void pick(View dialog, int id, int value) {
        NumberPicker picker = (NumberPicker) dialog.findViewById(id);
        int old = picker.getValue();
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    /**
     * Opens the entry dialog, picks a date daysAgo back, sets the kilograms and the second picker,
     * then confirms. The second picker counts tenths: 64 and 5 show as 64.5 kg.
     */
    private static void enterWeight(KiloTakibiActivity weights, int daysAgo, int kilo, int gram) {
        Screens.click(weights.findViewById(R.id.btnNewKilo));
        View dialog = Screens.dialog(weights, WEIGHT);
        Screens.click(dialog.findViewById(R.id.linearDateSelect));
        Screens.pickDate(Screens.daysFromToday(-daysAgo));
        pick(dialog, R.id.numberPicker, kilo);
        pick(dialog, R.id.numberPicker2, gram);
        Screens.click(dialog.findViewById(R.id.btnConfirm));
    }

    /**
     * Compares the three summary fields: the first weight, the latest weight and their difference.
     */
    private static void assertFigures(KiloTakibiActivity weights, String first, String latest, String difference) {
        assertEquals(first, Screens.text(weights, R.id.txtHamilelikOncesi));
        assertEquals(latest, Screens.text(weights, R.id.txtSimdikiKilo));
        assertEquals(difference, Screens.text(weights, R.id.txtTotalAralik));
    }

    @Test
    public void weightsAreAddedOncePerDateEditedAndDeleted() throws Exception {
        KiloTakibiActivity weights = Screens.start(KiloTakibiActivity.class);
        enterWeight(weights, 10, 60, 0);
        enterWeight(weights, 0, 64, 5);
        // 60.0 kg ten days ago and 64.5 kg today differ by 4.5 kg.
        assertFigures(weights, "60.0 kg", "64.5 kg", "4.5 kg");
        ListView list = (ListView) weights.findViewById(R.id.ListData);
        // Rows run oldest first, so row 1 is today's entry, and its change from the first weight
        // is 4.5 kg.
        assertEquals("4.5 kg", Screens.text(list.getAdapter().getView(1, null, list), R.id.txtDegisiklik));

        // A second weight for today's date is refused with a warning, and the database keeps two
        // rows.
        enterWeight(weights, 0, 70, 0);
        assertEquals(weights.getString(R.string.kilo_takibi_giris_warning_title), Screens.warningTitle());
        assertEquals(2, new PregnancyDatabase(weights).getAllKilo().size());

        // Tapping row 0 reopens the dialog with that entry. Only the second picker is changed,
        // giving 60.5 kg, so the difference drops to 64.5 minus 60.5, which is 4.0 kg.
        Screens.clickRow(list, 0);
        View dialog = Screens.dialog(weights, WEIGHT);
        pick(dialog, R.id.numberPicker2, 5);
        Screens.click(dialog.findViewById(R.id.btnConfirm));
        assertFigures(weights, "60.5 kg", "64.5 kg", "4.0 kg");

        // Leaving the selection mode without deleting keeps every row.
        list = (ListView) weights.findViewById(R.id.ListData);
        list.setItemChecked(0, true);
        ((ActionMode) Screens.field(list, "mChoiceActionMode")).finish();
        Screens.idle();
        assertEquals(2, list.getAdapter().getCount());

        // Deleting the 60.5 kg entry leaves 64.5 kg as both the first and the latest weight, a
        // difference of 0.0 kg.
        Screens.deleteSelected(list, 0);
        assertFigures(weights, "64.5 kg", "64.5 kg", "0.0 kg");
    }

    @Test
    public void notesCarryTheWeekAndAreAddedEditedAndDeleted() throws Exception {
        MainActivity main = Screens.start(MainActivity.class);
        // Forty-five days back puts the pregnancy in week 6, the week that each new note stores.
        Screens.enterDueDate(main, Screens.daysFromToday(-45));
        NotDefteriActivity notes = Screens.start(NotDefteriActivity.class);
        // The note menu item carries no icon on the toolbar.
        assertNull(Screens.toolbarItem(notes, R.id.note_item).getIcon());

        shadowOf(notes).clickMenuItem(R.id.note_item);
        View dialog = Screens.dialog(notes, "Yeni Not");
        // Confirming an empty note shows a warning and keeps the dialog open, so the same view
        // takes the text next.
        Screens.click(dialog.findViewById(R.id.btnConfirm));
        assertEquals(notes.getString(R.string.note_defteri_warning_title), Screens.warningTitle());
        ((EditText) dialog.findViewById(R.id.txtNote)).setText("First kick felt");
        Screens.click(dialog.findViewById(R.id.btnConfirm));

        ListView list = (ListView) notes.findViewById(R.id.ListData);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("6", Screens.text(row, R.id.txtWeek));
        assertEquals("First kick felt", Screens.text(row, R.id.txtNote));

        // Tapping the row reopens the dialog filled with the note's text. After the edit is
        // confirmed, the first stored note holds the new text.
        Screens.clickRow(list, 0);
        dialog = Screens.dialog(notes, "Yeni Not");
        EditText text = (EditText) dialog.findViewById(R.id.txtNote);
        assertEquals("First kick felt", text.getText().toString());
        text.setText("First kicks felt");
        Screens.click(dialog.findViewById(R.id.btnConfirm));
        List<NoteDataModel> stored = new PregnancyDatabase(notes).getAllNotes();
        assertEquals("First kicks felt", stored.get(0).getDesc());

        // Deleting row 0 through the action mode leaves no notes stored.
        Screens.deleteSelected((ListView) notes.findViewById(R.id.ListData), 0);
        assertEquals(0, new PregnancyDatabase(notes).getAllNotes().size());
    }
}
