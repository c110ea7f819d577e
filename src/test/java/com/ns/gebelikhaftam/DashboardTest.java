/*
 * Robolectric tests that drive MainActivity, the dashboard, and check what it shows and what it
 * stores. Each date test binds BackgroundService through Screens before tapping the date field,
 * then picks a date in the dialog. The figures treat the picked date as day zero of a 281-day
 * span. Preferences written by one screen are read back by a later start, so the restore, zodiac
 * and language checks depend on the order of the steps within each test. Taps on tiles are checked
 * through the intents they send and the dialogs they show.
 */
package com.ns.gebelikhaftam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ns.gebelikhaftam.helper.PreferenceHelper;
import com.ns.gebelikhaftam.models.BurcDataItem;
import com.ns.gebelikhaftam.models.GebelikCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void aChosenDateFillsTheFiguresAndIsRestoredOnTheNextStart() {
        MainActivity main = Screens.start(MainActivity.class);
        // Forty-five days back is six full weeks (42 days) plus three days, which gives the 6 and
        // the 3 asserted below.
        Calendar chosen = Screens.daysFromToday(-45);
        Screens.enterDueDate(main, chosen);

        // The expected birth date is the chosen date plus 281 days. It is built on a clone so the
        // chosen date stays unchanged for the restore check.
        Calendar birth = (Calendar) chosen.clone();
        birth.add(Calendar.DAY_OF_MONTH, 281);
        assertEquals("6", Screens.text(main, R.id.txtWeek));
        assertEquals("3", Screens.text(main, R.id.txtDay));
        // Days left are 281 minus the 45 already passed, so 236.
        assertEquals("236", Screens.text(main, R.id.txtDogumaKalanGun));
        // Only the trailing year is compared, because the month name in this field follows the
        // app's language (Haziran or June in the language test).
        assertTrue(Screens.text(main, R.id.txtMuhtemelDogumTarihi).endsWith(String.valueOf(birth.get(Calendar.YEAR))));
        assertEquals(new SimpleDateFormat("EEEE", Locale.getDefault()).format(birth.getTime()), Screens.text(main, R.id.txtMuhtemelDogumTarihiGun));

        // The zodiac sign whose range holds the birth date is stored.
        int burcId = PreferenceHelper.getInt(main, main.getString(R.string.BurcId_SettingsKey), 0);
        // The stored id is turned back into its sign so that the sign's start and end days can be
        // checked against the birth date.
        BurcDataItem sign = GebelikCore.GetBurcDataById(main, burcId);
        int month = birth.get(Calendar.MONTH) + 1, day = birth.get(Calendar.DAY_OF_MONTH);
        // The birth date must fall in the sign's start month on or after StartDay, or in its end
        // month on or before EndDay. The sign's title is the failure message.
        assertTrue(sign.Title, (month == sign.StartMonth && day >= sign.StartDay) || (month == sign.EndMonth && day <= sign.EndDay));

        // A second start reads the stored date back: the field shows it as dd.MM.yyyy, and the
        // figures match the first screen.
        MainActivity next = Screens.start(MainActivity.class);
        assertEquals(new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(chosen.getTime()), Screens.text(next, R.id.txtDatePicker));
        assertEquals("6", Screens.text(next, R.id.txtWeek));
        assertEquals("236", Screens.text(next, R.id.txtDogumaKalanGun));
    }

    @Test
    public void aDateAheadShowsZeroWeeksAndDays() {
        MainActivity main = Screens.start(MainActivity.class);
        // Ten days ahead gives no elapsed weeks or days, so the screen shows 0 rather than a
        // negative count. Days left grow to 281 plus 10, which is 291.
        Screens.enterDueDate(main, Screens.daysFromToday(10));
        assertEquals("0", Screens.text(main, R.id.txtWeek));
        assertEquals("0", Screens.text(main, R.id.txtDay));
        assertEquals("291", Screens.text(main, R.id.txtDogumaKalanGun));
    }

    @Test
    public void thePickerOpenWhenTheScreenIsRecreatedFillsTheNewScreen() {
        // The controller is kept so that the activity can be recreated while the picker is open.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.hostBindsBackgroundService();
        // Binding happens after setup and before the tap, and the tap opens the picker on the
        // first activity instance.
        Screens.click(controller.get().findViewById(R.id.txtDatePicker));
        controller.recreate();
        // The date is picked only after recreation, and the figures are read from the instance the
        // controller now holds. The result must therefore reach the new screen: 45 days back gives
        // week 6.
        Screens.pickDate(Screens.daysFromToday(-45));
        assertEquals("6", Screens.text(controller.get(), R.id.txtWeek));
    }

    @Test
    public void zodiacRangesMeetAtTheirFirstAndLastDays() {
        MainActivity main = Screens.start(MainActivity.class);
        String key = main.getString(R.string.BurcId_SettingsKey);
        // Year, month, day, then the sign stored; March 20 between the two Capricorn dates sets
        // another sign first, so each of them has to store Capricorn itself.
        int[][] births = { { 2027, Calendar.APRIL, 20, 1 }, { 2027, Calendar.APRIL, 21, 2 }, { 2027, Calendar.MARCH, 20, 12 },
                { 2026, Calendar.DECEMBER, 30, 10 }, { 2027, Calendar.MARCH, 20, 12 }, { 2027, Calendar.JANUARY, 5, 10 } };
        // Each row sets year, month and day (the time of day stays at now) and calls updateZodiac
        // directly. The stored sign id is then read, with 0 as the default when nothing is stored.
        for (int[] birth : births) {
            Calendar date = Calendar.getInstance();
            date.set(birth[0], birth[1], birth[2]);
            main.updateZodiac(date.getTime());
            assertEquals(birth[3], PreferenceHelper.getInt(main, key, 0));
        }
    }

    @Test
    public void everyTileOpensItsScreen() {
        MainActivity main = Screens.start(MainActivity.class);
        // Each row pairs a tile's view id with the screen class that its tap must start.
        Object[][] tiles = {
                { R.id.tileDetail, WeekDetailActivity.class }, { R.id.tileAyAy, AyAyGelisimActivity.class },
                { R.id.tileBurc, BurcActivity.class }, { R.id.tileCheckList, CheckListActivity.class },
                { R.id.tileFotoAlbum, FotoAlbumActivity.class }, { R.id.tileMerakEdilenler, MerakEdilenlerActivity.class },
                { R.id.linearBebekMamalari, BebekMamalarActivity.class }, { R.id.tileAraclar, AraclarActivity.class },
                { R.id.tileNotDefteri, NotDefteriActivity.class }, { R.id.tileBabyMessage, BabyMessageActivity.class } };
        // Screens.started consumes the next started intent, so each tap is matched with its own
        // intent before the next tile is tapped. The started screen must also have an action bar
        // title.
        for (Object[] tile : tiles) {
            Screens.click(main.findViewById((Integer) tile[0]));
            AppCompatActivity screen = Screens.started(main, (Class<? extends AppCompatActivity>) tile[1]);
            assertNotNull(screen.getSupportActionBar().getTitle());
        }
    }

    @Test
    public void theChosenLanguageIsStoredAndTheTextsFollowIt() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // September 9, 2026 plus 281 days is June 17, 2027, the date asserted in both languages.
        Calendar chosen = Calendar.getInstance();
        chosen.set(2026, Calendar.SEPTEMBER, 9);
        Screens.enterDueDate(controller.get(), chosen);
        // Item 0 of the language dialog picks Turkish. main is read again from the controller
        // afterwards, so the checks look at the activity it holds after the choice.
        chooseLanguage(controller.get(), 0);
        MainActivity main = controller.get();
        assertEquals("17 Haziran 2027", Screens.text(main, R.id.txtMuhtemelDogumTarihi));
        assertEquals("Perşembe", Screens.text(main, R.id.txtMuhtemelDogumTarihiGun));
        assertEquals("tr", PreferenceHelper.getString(main, main.getString(R.string.Language_SettingsKey), ""));
        // The baby food tile shows in Turkish and is gone in English.
        assertEquals(View.VISIBLE, main.findViewById(R.id.linearBebekMamalari).getVisibility());
        // A screen started after the choice also follows the stored language, both in its title
        // and in the data that GebelikCore loads for it.
        AyAyGelisimActivity months = Screens.start(AyAyGelisimActivity.class);
        assertEquals("Ay Ay Gelişim", months.getSupportActionBar().getTitle().toString());
        assertEquals("1. Ay", GebelikCore.GetAyAyData(months).get(0).Title);

        chooseLanguage(main, 1);
        main = controller.get();
        assertEquals("en", PreferenceHelper.getString(main, main.getString(R.string.Language_SettingsKey), ""));
        assertEquals(View.GONE, main.findViewById(R.id.linearBebekMamalari).getVisibility());
        assertEquals("17 June 2027", Screens.text(main, R.id.txtMuhtemelDogumTarihi));
    }

    /**
     * Taps the language tile and picks the item at index in the newest alert dialog. It then runs
     * the main looper's pending work so the choice has taken effect before returning.
     */
    private static void chooseLanguage(MainActivity main, int index) {
        Screens.click(main.findViewById(R.id.tileLanguage));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        Screens.idle();
    }

    @Test
    public void otherAppsListsTheDataFileAndOpensTheStorePage() {
        MainActivity main = Screens.start(MainActivity.class);
        Screens.click(main.findViewById(R.id.tileOtherApps));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog lists three apps, and item 0 must open a market details Uri with ACTION_VIEW.
        assertEquals(3, dialog.getListView().getAdapter().getCount());
        shadowOf(dialog).clickOnItem(0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("market://details?id=com.example.babysleep"), intent.getData());
    }
}
