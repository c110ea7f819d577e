/*
 * Robolectric test that starting MainActivity leaves checklist rows for both Turkish and English,
 * none of them ticked. It also checks that the dashboard shows the week label, an empty date field
 * and the Flexo font.
 */
package com.ns.gebelikhaftam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.widget.TextView;

import com.ns.gebelikhaftam.database.PregnancyDatabase;
import com.ns.gebelikhaftam.models.CheckListDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startSeedsTheChecklistsAndShowsTheDashboard() {
        MainActivity main = Screens.start(MainActivity.class);

        PregnancyDatabase database = new PregnancyDatabase(RuntimeEnvironment.getApplication());
        for (String language : new String[] { "tr", "en" }) {
            List<CheckListDataModel> rows = database.getCheckListsByLang(language);
            assertTrue(language, rows.size() > 0);
            // The |= keeps each flag true once any row matches, so every language needs at least
            // one row of type 1 and one of type 2.
            boolean materials = false, bag = false;
            for (CheckListDataModel row : rows) {
                materials |= row.typeid == 1;
                bag |= row.typeid == 2;
                assertEquals(0, row.complete);
            }
            assertTrue(materials && bag);
        }
        assertNotNull(main.findViewById(R.id.txtWeek));
        assertEquals("", Screens.text(main, R.id.txtDatePicker));
        Typeface label = ((TextView) main.findViewById(R.id.txtWeek)).getTypeface();
        // The test expects the asset file name as the family name of the label's typeface.
        assertEquals("Flexo-Regular.otf", shadowOf(label).getFontDescription().getFamilyName());
    }
}
