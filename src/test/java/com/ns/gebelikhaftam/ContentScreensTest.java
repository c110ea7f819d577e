/*
 * Robolectric tests of the content screens reached from the dashboard and the topics page: week by
 * week, month by month, the zodiac, curious topics, baby foods, the photo album, and the language
 * the content is read in. Each test walks the screens as a user would. It compares what is shown
 * with the data GebelikCore returns for the same screen, so the expected texts follow the current
 * language.
 */
package com.ns.gebelikhaftam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ns.gebelikhaftam.helper.PreferenceHelper;
import com.ns.gebelikhaftam.models.BurcDataItem;
import com.ns.gebelikhaftam.models.GebelikCore;
import com.ns.gebelikhaftam.models.GebelikDonemiDetailItem;
import com.ns.gebelikhaftam.models.GebelikDonemiItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {

    @Test
    public void weekByWeekOpensAtTheCurrentWeekAndPreviewsItsImage() {
        MainActivity main = Screens.start(MainActivity.class);
        // A due date entered 45 days back is expected to open the pager on page 5, titled Week 6.
        Screens.enterDueDate(main, Screens.daysFromToday(-45));
        Screens.click(main.findViewById(R.id.tileDetail));
        WeekDetailActivity weeks = Screens.started(main, WeekDetailActivity.class);

        ViewPager pager = (ViewPager) weeks.findViewById(R.id.container);
        // There is one page for each of 40 weeks.
        assertEquals(40, pager.getAdapter().getCount());
        assertEquals(5, pager.getCurrentItem());
        assertEquals("Week 6", pager.getAdapter().getPageTitle(5));
        View page = Screens.currentPage(weeks);
        String description = GebelikCore.GetWeekData(weeks).get(5).Description;
        // The week's description is HTML, so the shown text is compared with its rendered form.
        assertEquals(Html.fromHtml(description).toString(), Screens.text(page, R.id.txtWeekDetail));

        // Tapping the week image opens a dialog holding the preview image view.
        Screens.click(page.findViewById(R.id.imgWeekDetail));
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        assertNotNull(preview.findViewById(R.id.iv_preview_image));
    }

    @Test
    public void monthByMonthHasATabPerMonth() {
        AyAyGelisimActivity months = Screens.start(AyAyGelisimActivity.class);
        TabLayout tabs = (TabLayout) months.findViewById(R.id.tabs);
        // There are nine tabs, one per month, the first titled Month 1.
        assertEquals(9, tabs.getTabCount());
        assertEquals("Month 1", tabs.getTabAt(0).getText().toString());
        // The first tab shows month 1's description as its text.
        assertEquals(GebelikCore.GetAyAyData(months).get(0).Description, Screens.text(Screens.currentPage(months), R.id.txtWeekDetail));
    }

    @Test
    public void zodiacOpensOnTheStoredSignAndSwapsItsTexts() {
        MainActivity main = Screens.start(MainActivity.class);
        Screens.enterDueDate(main, Screens.daysFromToday(-45));
        // The due date entry stores a sign id, and the zodiac screen should open on that sign.
        int burcId = PreferenceHelper.getInt(main, main.getString(R.string.BurcId_SettingsKey), 0);
        BurcDataItem sign = GebelikCore.GetBurcDataById(main, burcId);

        Screens.click(main.findViewById(R.id.tileBurc));
        BurcActivity burc = Screens.started(main, BurcActivity.class);
        // Idling 100 ms lets work posted with a short delay run before the pager is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // There are twelve tabs, one for each sign, and the toolbar item must show an image.
        assertEquals(12, ((TabLayout) burc.findViewById(R.id.tabs)).getTabCount());
        // Sign ids start at 1 and pages at 0, so sign id 3 opens page 2.
        assertEquals(burcId - 1, ((ViewPager) burc.findViewById(R.id.container)).getCurrentItem());
        assertNotNull(((ImageView) Screens.toolbarItem(burc, R.id.burc_item).getActionView()).getDrawable());

        View page = Screens.currentPage(burc);
        TextView text = (TextView) page.findViewById(R.id.txtBurcDetail);
        assertEquals(sign.Description, text.getText().toString());
        TabLayout details = (TabLayout) page.findViewById(R.id.tabDetails);
        // The second detail tab swaps in the family text, laid out with a hanging indent beside
        // the image.
        details.getTabAt(1).select();
        assertEquals(sign.FamilyDetail, text.getText().toString());
        // The lines beside the image are indented by its width.
        LeadingMarginSpan.LeadingMarginSpan2[] margins = ((Spanned) text.getText()).getSpans(0, text.length(), LeadingMarginSpan.LeadingMarginSpan2.class);
        assertTrue(margins[0].getLeadingMarginLineCount() > 0);
        // The indent is the image width plus an 8 dp gap, so it exceeds the width alone; lines
        // below the image get no indent.
        assertTrue(margins[0].getLeadingMargin(true) > page.findViewById(R.id.imgBurcDetail).getLayoutParams().width);
        assertEquals(0, margins[0].getLeadingMargin(false));
        // Going back to the first tab restores the description.
        details.getTabAt(0).select();
        assertEquals(sign.Description, text.getText().toString());
    }

    @Test
    public void curiousTopicsOpenTheirDetailsOneGroupAtATime() {
        MerakEdilenlerActivity topics = Screens.start(MerakEdilenlerActivity.class);
        Screens.click(topics.findViewById(R.id.btnGebelikDonemi));
        GebelikDonemiActivity periods = Screens.started(topics, GebelikDonemiActivity.class);
        // Row 2 opens the third period, whose title the detail screen's action bar must show.
        Screens.clickRow((ListView) periods.findViewById(R.id.listview_gebelikDonemi), 2);
        GebelikDonemiDetayActivity detail = Screens.started(periods, GebelikDonemiDetayActivity.class);
        GebelikDonemiItem third = GebelikCore.GetGebelikDonemiData(detail).get(2);
        assertEquals(third.Title, detail.getSupportActionBar().getTitle());

        ExpandableListView list = (ExpandableListView) detail.findViewById(R.id.expListView);
        // There is one group per detail entry of that period.
        assertEquals(third.Details.size(), list.getExpandableListAdapter().getGroupCount());
        // Opening group 1 must close group 0, so only one group stays open.
        list.expandGroup(0);
        list.expandGroup(1);
        assertFalse(list.isGroupExpanded(0));
        assertTrue(list.isGroupExpanded(1));

        // This button opens the detail of period 10 directly, without the list.
        Screens.click(topics.findViewById(R.id.btnBaba));
        detail = Screens.started(topics, GebelikDonemiDetayActivity.class);
        assertEquals(GebelikCore.GetGebelikDonemiDataById(detail, 10).Title, detail.getSupportActionBar().getTitle());

        Screens.click(topics.findViewById(R.id.btnGebelikSonrasi));
        GebelikSonrasiActivity after = Screens.started(topics, GebelikSonrasiActivity.class);
        // Row 1 of the after-birth list must open its second entry.
        Screens.clickRow((ListView) after.findViewById(R.id.listview_gebelikDonemi), 1);
        GebelikSonrasiDetayActivity afterDetail = Screens.started(after, GebelikSonrasiDetayActivity.class);
        assertEquals(GebelikCore.GetGebelikSonrasiData(afterDetail).get(1).Title, afterDetail.getSupportActionBar().getTitle());
    }

    @Test
    public void babyFoodsMarkFavouritesAndTheNewMarkerGoesAfterThreeVisits() {
        MainActivity main = Screens.start(MainActivity.class);
        View sticker = main.findViewById(R.id.txtNewSticker);
        // The new marker shows before the first visit.
        assertEquals(View.VISIBLE, sticker.getVisibility());
        BebekMamalarActivity foods = null;
        // Four visits leave the counter at 4, and a newly started dashboard hides the marker.
        for (int visit = 0; visit < 4; visit++) {
            Screens.click(main.findViewById(R.id.linearBebekMamalari));
            foods = Screens.started(main, BebekMamalarActivity.class);
        }
        assertEquals(4, PreferenceHelper.getInt(main, main.getString(R.string.BebekMamalari_New_Sticker_SettingsKey), 0));
        assertEquals(View.GONE, Screens.start(MainActivity.class).findViewById(R.id.txtNewSticker).getVisibility());

        Screens.clickRow((ListView) foods.findViewById(R.id.listview_gebelikDonemi), 0);
        BebekMamalarDetayActivity detail = Screens.started(foods, BebekMamalarDetayActivity.class);
        ExpandableListView list = (ExpandableListView) detail.findViewById(R.id.expListView);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // The first food has three groups; the favourite icon on group 1 marks it.
        assertEquals(3, adapter.getGroupCount());
        GebelikDonemiDetailItem second = (GebelikDonemiDetailItem) adapter.getGroup(1);
        Screens.click(adapter.getGroupView(1, false, null, list).findViewById(R.id.imgFavorite));

        // The favourites menu item leaves only the marked group.
        assertTrue(detail.onOptionsItemSelected(Screens.toolbarItem(detail, R.id.favorite_item)));
        adapter = list.getExpandableListAdapter();
        assertEquals(1, adapter.getGroupCount());
        assertEquals(second.Title, ((GebelikDonemiDetailItem) adapter.getGroup(0)).Title);

        // A second tap on the marked favourite takes it off the favourites.
        Screens.click(adapter.getGroupView(0, false, null, list).findViewById(R.id.imgFavorite));
        // Selecting the item twice builds the favourites view again from the current state.
        detail.onOptionsItemSelected(Screens.toolbarItem(detail, R.id.favorite_item));
        detail.onOptionsItemSelected(Screens.toolbarItem(detail, R.id.favorite_item));
        // With the only favourite unmarked, the list has no groups.
        assertEquals(0, list.getExpandableListAdapter().getGroupCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the picture for real
    public void photoAlbumAsksForStorageThenShowsTheCameraPicture() throws Exception {
        // A controller is kept so the activity can be recreated later.
        ActivityController<FotoAlbumActivity> controller = Robolectric.buildActivity(FotoAlbumActivity.class).setup();
        FotoAlbumActivity album = controller.get();
        assertEquals(12, ((TabLayout) album.findViewById(R.id.tabs)).getTabCount());
        View page = Screens.currentPage(album);

        Screens.click(page.findViewById(R.id.imgCamera));
        // The camera tap asks for storage permission first.
        ShadowActivity.PermissionsRequest request = shadowOf(album).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // What the system started for the permission request, not the camera.
        assertFalse(MediaStore.ACTION_IMAGE_CAPTURE.equals(shadowOf(album).getNextStartedActivityForResult().intent.getAction()));

        // Granting the permission and reporting the result makes the album start the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        album.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] { PackageManager.PERMISSION_GRANTED });
        // Only after the grant is the next started activity the image capture.
        Intent camera = shadowOf(album).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        // The test writes a PNG to the path the camera intent gives for output, then returns
        // RESULT_OK.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(Paths.get("src/main/res/drawable-nodpi/tick.png"), new File(output.getPath()).toPath());
        shadowOf(album).receiveResult(camera, Activity.RESULT_OK, null);
        // The page then shows the decoded picture.
        assertNotNull(((ImageView) page.findViewById(R.id.imgSample)).getDrawable());

        // The picture still shows when the screen was recreated while the camera was open.
        Screens.click(page.findViewById(R.id.imgCamera));
        ShadowActivity.IntentForResult second = shadowOf(album).getNextStartedActivityForResult();
        output = second.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // REPLACE_EXISTING lets the copy succeed even if a file is already at that path.
        Files.copy(Paths.get("src/main/res/drawable-nodpi/tick.png"), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        controller.recreate();
        // The result goes to the recreated activity with the request code of the first one.
        shadowOf(controller.get()).callOnActivityResult(second.requestCode, Activity.RESULT_OK, null);
        assertNotNull(((ImageView) Screens.currentPage(controller.get()).findViewById(R.id.imgSample)).getDrawable());
    }

    @Test
    public void contentFollowsTheLanguageTurkishForTrEnglishOtherwise() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // tr gives Turkish week titles; any other language, de here, falls back to English.
        GebelikCore.setLocale(app, "tr");
        assertEquals("1. Hafta", GebelikCore.GetWeekData(app).get(0).Title);
        GebelikCore.setLocale(app, "de");
        assertEquals("Week 1", GebelikCore.GetWeekData(app).get(0).Title);
    }
}
