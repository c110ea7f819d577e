/*
 * Robolectric tests of the checklist screen's tabs, where appointments, questions, materials and
 * to-dos are added through a dialog, edited, ticked and deleted. Each check compares the list on
 * screen with the rows stored for the current language. Every openTab call starts a fresh
 * CheckListActivity, so a check made after it shows what was read back from the database rather
 * than what the old screen held. Questions on tab 0 are stored as type 4, materials on tab 1 as
 * type 1 and to-dos on tab 3 as type 3.
 */
package com.ns.gebelikhaftam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.ActionMode;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.ns.gebelikhaftam.checklist.Entry;
import com.ns.gebelikhaftam.checklist.ListItem;
import com.ns.gebelikhaftam.checklist.Section;
import com.ns.gebelikhaftam.database.PregnancyDatabase;
import com.ns.gebelikhaftam.models.CheckListDataModel;
import com.ns.gebelikhaftam.models.GebelikCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CheckListTest {

    /**
     * Every dialog in these tests, the appointment and question dialogs included, is found by this
     * title.
     */
    private static final String DIALOG = "Yeni Malzeme";

    /**
     * Starts a new activity on each call and idles, so the pager has built the chosen page before
     * it is read.
     */
    private static CheckListActivity openTab(int tab) {
        CheckListActivity checklist = Screens.start(CheckListActivity.class);
        ((ViewPager) checklist.findViewById(R.id.pager)).setCurrentItem(tab);
        Screens.idle();
        return checklist;
    }

    /**
     * Opens the add dialog from the toolbar's note item and saves it with the given title.
     */
    private static void addWithMenu(CheckListActivity checklist, String title) {
        shadowOf(checklist).clickMenuItem(R.id.note_item);
        saveDialog(checklist, title);
    }

    private static void saveDialog(CheckListActivity checklist, String title) {
        View dialog = Screens.dialog(checklist, DIALOG);
        ((EditText) dialog.findViewById(R.id.txtTitle)).setText(title);
        Screens.click(dialog.findViewById(R.id.btnConfirm));
    }

    /**
     * Reads the stored rows of one type in the current language straight from the database.
     */
    private static List<CheckListDataModel> stored(int typeId) {
        return new PregnancyDatabase(Application.getAppContext()).getCheckListsByLangAndType(GebelikCore.CurrentLanguage, typeId);
    }

    @Test
    public void theAppointmentDateTimeAndTypeAreStoredAndShown() {
        CheckListActivity checklist = openTab(0);
        View tab = Screens.currentPage(checklist);
        // On an empty appointment tab, the placeholder image opens the dialog.
        Screens.click(tab.findViewById(R.id.imgEmpty));
        View dialog = Screens.dialog(checklist, DIALOG);

        Screens.click(dialog.findViewById(R.id.txtDatePicker));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so 2 is March: 15 March 2027 at 09:30 reads 15.03.2027
        // 09:30.
        date.updateDate(2027, 2, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        // Confirming the date opens a time picker, which idling lets appear.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("15.03.2027 09:30", Screens.text(dialog, R.id.txtDatePicker));

        Spinner type = (Spinner) dialog.findViewById(R.id.spinnerCategory);
        type.setSelection(1);
        // The listener is called by hand so the chosen type reaches the dialog at once; position 1
        // is expected to show the Ultrason label.
        type.getOnItemSelectedListener().onItemSelected(type, null, 1, 1);
        Screens.click(dialog.findViewById(R.id.btnConfirm));

        assertEquals("15.03.2027 09:30", Screens.text(tab, R.id.txtAppointmentDate));
        assertEquals(checklist.getString(R.string.AppointmentType_Ultrason), Screens.text(tab, R.id.txtAppointmentType));
        // A newly opened screen still shows the date, so it was stored.
        tab = Screens.currentPage(openTab(0));
        assertEquals("15.03.2027 09:30", Screens.text(tab, R.id.txtAppointmentDate));
    }

    @Test
    public void questionsAreAddedEditedTickedAndDeleted() throws Exception {
        CheckListActivity checklist = openTab(0);
        ListView list = (ListView) Screens.currentPage(checklist).findViewById(R.id.ListData);

        shadowOf(checklist).clickMenuItem(R.id.note_item);
        // An empty title raises the warning and stores nothing; the dialog stays open, so the next
        // save reuses it.
        saveDialog(checklist, "");
        assertEquals(checklist.getString(R.string.note_defteri_warning_title), Screens.warningTitle());
        assertEquals(0, stored(4).size());

        saveDialog(checklist, "Which vitamins?");
        addWithMenu(checklist, "Is swimming fine?");
        assertEquals(2, list.getAdapter().getCount());
        // Question rows are stored with category id -2.
        assertEquals(-2, stored(4).get(0).categoryId);

        // Tapping a row opens the same dialog to edit it.
        Screens.clickRow(list, 0);
        saveDialog(checklist, "Which vitamins, and when?");
        assertEquals("Which vitamins, and when?", stored(4).get(0).title);
        assertEquals("Which vitamins, and when?", Screens.text(list.getAdapter().getView(0, null, list), R.id.txtTitle));

        // The tick on the second row is saved as complete 1.
        Screens.click(list.getAdapter().getView(1, null, list).findViewById(R.id.imgChecked));
        assertEquals(1, stored(4).get(1).complete);

        // Leaving the selection mode without deleting keeps every row.
        list.setItemChecked(0, true);
        ((ActionMode) Screens.field(list, "mChoiceActionMode")).finish();
        Screens.idle();
        assertEquals(2, list.getAdapter().getCount());

        // The id is kept so the deleted row can be looked up afterwards.
        int deleted = stored(4).get(0).id;
        Screens.deleteSelected(list, 0);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Is swimming fine?", stored(4).get(0).title);
        // A row that is gone reads as an empty item, not as a crash.
        assertEquals(0, new PregnancyDatabase(checklist).getCheckList(deleted).id);
    }

    @Test
    public void aDialogOpenWhenTheScreenIsRecreatedReportsToTheNewPage() {
        // The question, material and to-do dialogs add their item to the recreated page.
        for (int tab : new int[] { 0, 1, 3 }) {
            // For each tab the dialog is opened, the activity is recreated, and the dialog is
            // saved afterwards; the new page must gain a row.
            ActivityController<CheckListActivity> controller = Robolectric.buildActivity(CheckListActivity.class).setup();
            ((ViewPager) controller.get().findViewById(R.id.pager)).setCurrentItem(tab);
            // Counting first lets the check work on tabs that start with seeded rows.
            int rows = ((ListView) Screens.currentPage(controller.get()).findViewById(R.id.ListData)).getAdapter().getCount();
            shadowOf(controller.get()).clickMenuItem(R.id.note_item);
            controller.recreate();
            saveDialog(controller.get(), "Item " + tab);
            ListView list = (ListView) Screens.currentPage(controller.get()).findViewById(R.id.ListData);
            assertTrue(list.getAdapter().getCount() > rows);
        }

        // The appointment dialog refreshes the recreated page's labels.
        ActivityController<CheckListActivity> controller = Robolectric.buildActivity(CheckListActivity.class).setup();
        // With no appointment stored, the placeholder opens the appointment dialog before the
        // recreate.
        Screens.click(Screens.currentPage(controller.get()).findViewById(R.id.imgEmpty));
        controller.recreate();
        View dialog = Screens.dialog(controller.get(), DIALOG);
        Spinner type = (Spinner) dialog.findViewById(R.id.spinnerCategory);
        // Position 2 is expected to give the Test appointment type label.
        type.getOnItemSelectedListener().onItemSelected(type, null, 2, 2);
        Screens.click(dialog.findViewById(R.id.btnConfirm));
        assertEquals(controller.get().getString(R.string.AppointmentType_Test), Screens.text(Screens.currentPage(controller.get()), R.id.txtAppointmentType));
    }

    @Test
    public void materialsShowTheSeededSectionsTheirCountsAndNewItems() throws Exception {
        CheckListActivity checklist = openTab(1);
        ListView list = (ListView) Screens.currentPage(checklist).findViewById(R.id.ListData);
        // Row 0 is the first section header, whose text has the form title (ticked/total), so an
        // unticked section of 5 reads title (0/5).
        Section first = (Section) list.getAdapter().getItem(0);
        String header = Screens.text(list.getAdapter().getView(0, null, list), R.id.list_item_section_text);
        assertEquals(first.title + " (0/" + first.total + ")", header);

        // Row 1 is the first item under that section; ticking it makes the header count 1 once the
        // tab is reopened.
        Screens.click(list.getAdapter().getView(1, null, list).findViewById(R.id.imgChecked));
        list = (ListView) Screens.currentPage(openTab(1)).findViewById(R.id.ListData);
        assertEquals(first.title + " (1/" + first.total + ")", Screens.text(list.getAdapter().getView(0, null, list), R.id.list_item_section_text));

        // A new item lands under the category chosen in the dialog.
        checklist = openTab(1);
        list = (ListView) Screens.currentPage(checklist).findViewById(R.id.ListData);
        shadowOf(checklist).clickMenuItem(R.id.note_item);
        Spinner category = (Spinner) Screens.dialog(checklist, DIALOG).findViewById(R.id.spinnerCategory);
        // Position 1 picks the second category, whose section the new item must land under.
        category.setSelection(1);
        category.getOnItemSelectedListener().onItemSelected(category, null, 1, 1);
        saveDialog(checklist, "Thermometer");
        // The loop finds the index of the second section header and of the row titled Thermometer.
        int added = -1, second = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ListItem item = (ListItem) list.getAdapter().getItem(i);
            if (item.isSection() && second < 0 && i > 0)
                second = i;
            if (!item.isSection() && ((Entry) item).title.equals("Thermometer"))
                added = i;
        }
        // The new row must come after the second header, which itself is not row 0.
        assertTrue(added > second && second > 0);
        // The row's section id must match that header's id.
        assertEquals(((Section) list.getAdapter().getItem(second)).id, ((Entry) list.getAdapter().getItem(added)).sectionId);

        int before = stored(1).size();
        // Deleting the added row removes one stored material row.
        Screens.deleteSelected(list, added);
        assertEquals(before - 1, stored(1).size());
    }

    @Test
    public void toDoItemsAreAddedEditedTickedAndDeleted() throws Exception {
        CheckListActivity checklist = openTab(3);
        ListView list = (ListView) Screens.currentPage(checklist).findViewById(R.id.ListData);
        addWithMenu(checklist, "Pack the bag");
        // After one item, the to-do header reads its title with (0/1): none ticked of one.
        assertEquals(checklist.getString(R.string.check_list_todo_tab_title) + " (0/1)",
                Screens.text(list.getAdapter().getView(0, null, list), R.id.list_item_section_text));

        // Row 1 is the item, row 0 being the header; tapping it opens the edit dialog.
        Screens.clickRow(list, 1);
        saveDialog(checklist, "Pack the hospital bag");
        Screens.click(list.getAdapter().getView(1, null, list).findViewById(R.id.imgChecked));
        CheckListDataModel todo = stored(3).get(0);
        assertEquals("Pack the hospital bag", todo.title);
        assertEquals(1, todo.complete);

        // Deleting the only item leaves no stored to-do rows.
        Screens.deleteSelected(list, 1);
        assertEquals(0, stored(3).size());
    }
}
