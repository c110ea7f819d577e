/*
 * Base of the dashboard: shows the layout the subclass names and holds the dashboard's click
 * handlers, named in activity_main: the date field opens DatePickerFragment, each tile starts its
 * screen with the slide transition, and the language and other-apps items open their dialogs.
 */
package com.ns.gebelikhaftam;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.ns.gebelikhaftam.adapter.OtherAppAdapter;
import com.ns.gebelikhaftam.fragment.DatePickerFragment;
import com.ns.gebelikhaftam.helper.PreferenceHelper;
import com.ns.gebelikhaftam.models.GebelikCore;
import com.ns.gebelikhaftam.models.OtherAppModel;

import java.util.ArrayList;

public abstract class BaseLayoutActivity extends AppCompatActivity {

    /**
     * The layout resource this screen shows.
     */
    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // BebekMamalarActivity counts its visits from 1 up to 4, so the marker shows until the
        // screen was opened three times.
        int visits = PreferenceHelper.getInt(this, getString(R.string.BebekMamalari_New_Sticker_SettingsKey), 1);
        findViewById(R.id.txtNewSticker).setVisibility(visits < 4 ? View.VISIBLE : View.GONE);
    }

    public void DatePicker_Click(View view) {
        // The chosen date is written into the field, whose text watcher then updates the screen.
        DatePickerFragment.newInstance((TextView) view).show(getFragmentManager(), "datePicker");
    }

    public void AyAy_Click(View view) {
        openScreen(AyAyGelisimActivity.class);
    }

    public void Burc_Click(View view) {
        openScreen(BurcActivity.class);
    }

    public void CheckList_Click(View view) {
        openScreen(CheckListActivity.class);
    }

    public void FotoAlbum_Click(View view) {
        openScreen(FotoAlbumActivity.class);
    }

    public void MerakEdilenler_Click(View view) {
        openScreen(MerakEdilenlerActivity.class);
    }

    public void BebekMamalari_Click(View view) {
        openScreen(BebekMamalarActivity.class);
    }

    public void Araclar_Click(View view) {
        openScreen(AraclarActivity.class);
    }

    public void NotDefteri_Click(View view) {
        openScreen(NotDefteriActivity.class);
    }

    public void BabyMessage_Click(View view) {
        openScreen(BabyMessageActivity.class);
    }

    private void openScreen(Class<?> screen) {
        startActivity(new Intent(this, screen));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void Language_Click(View view) {
        final String[] languages = new String[] { "tr", "en" };
        CharSequence[] names = new CharSequence[] { getString(R.string.language_turkish), getString(R.string.language_english) };
        new AlertDialog.Builder(this).setTitle(R.string.language_title).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PreferenceHelper.putString(BaseLayoutActivity.this, getString(R.string.Language_SettingsKey), languages[which]);
                GebelikCore.setLocale(BaseLayoutActivity.this, languages[which]);
                // Built again, so the texts and the content follow the new language.
                recreate();
            }
        }).show();
    }

    public void OtherApps_Click(View view) {
        final ArrayList<OtherAppModel> apps = GebelikCore.GetOtherApplicationData(this);
        OtherAppAdapter adapter = new OtherAppAdapter(apps, this, R.layout.other_app_listview_data);
        new AlertDialog.Builder(this).setTitle(R.string.other_apps_title).setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + apps.get(which).PackageName)));
            }
        }).show();
    }
}
