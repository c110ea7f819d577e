/*
 * Prepares the process when it starts. MultiDex is installed first, then the four system typeface
 * slots are pointed at one bundled font. The saved language is applied through GebelikCore, or the
 * device language when none is saved, and the database is opened once for writing. It also keeps a
 * static application context, and whichever activity last called setCurrentActivity.
 */
package com.ns.gebelikhaftam;

import android.app.Activity;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.google.android.gms.analytics.Tracker;
import com.ns.gebelikhaftam.database.PregnancyDatabase;
import com.ns.gebelikhaftam.helper.FontHelper;
import com.ns.gebelikhaftam.helper.PreferenceHelper;
import com.ns.gebelikhaftam.models.GebelikCore;

import java.util.HashMap;
import java.util.Locale;

public final class Application extends android.app.Application {
    /**
     * Assigned only in onCreate, so getAppContext returns null to anything that runs before that
     * point.
     */
    private static Context appContext;

    HashMap<Object, Tracker> trackers = new HashMap<Object, Tracker>();

    /**
     * Stays null until an activity registers itself through setCurrentActivity; nothing here
     * clears it.
     */
    private Activity currentActivity = null;

    public static Context getAppContext() {
        return Application.appContext;
    }

    public void setCurrentActivity(Activity mCurrentActivity) {
        this.currentActivity = mCurrentActivity;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes held in secondary dex files can
        // be loaded by the startup code below.
        MultiDex.install(this);
    }

    public Activity getCurrentActivity() {
        return this.currentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //Set default app fonts
        FontHelper.overrideFont(this, "DEFAULT", "Flexo-Regular.otf");
        FontHelper.overrideFont(this, "MONOSPACE", "Flexo-Regular.otf");
        FontHelper.overrideFont(this, "SERIF", "Flexo-Regular.otf");
        FontHelper.overrideFont(this, "SANS_SERIF", "Flexo-Regular.otf");

        //Initialize language Model
        GebelikCore.CurrentLanguage = PreferenceHelper.getString(this, getString(R.string.Language_SettingsKey), Locale.getDefault().getLanguage());
        // With nothing stored, the language defaults to the device locale's language code, so a
        // first run follows the system setting.
        GebelikCore.updateLanguage(this, GebelikCore.CurrentLanguage);

        //Initialize Database Files
        appContext = this.getApplicationContext();
        PregnancyDatabase pregnancyDatabase = new PregnancyDatabase(appContext);
        // Opening a writable database here forces its creation or upgrade at startup rather than
        // on the first screen that queries it.
        pregnancyDatabase.getWritableDatabase();
    }
}
