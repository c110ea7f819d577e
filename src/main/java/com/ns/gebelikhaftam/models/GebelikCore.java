/*
 * Process-wide store, held in static fields, of the app's content lists, the appointment types,
 * the current language and the photo album slots. Most Get methods load their list on first use
 * and again whenever ChangeLanguage is true, so after setLocale or updateLanguage the next reads
 * rebuild content in the new language. Within this class ChangeLanguage is only ever set to true.
 * The ById lookups walk the cached list and return the first item whose Id (Value for appointment
 * types) matches, or null.
 */
package com.ns.gebelikhaftam.models;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.ns.gebelikhaftam.R;
import com.ns.gebelikhaftam.helper.DataLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public class GebelikCore {

    /**
     * Base address of the backend; the system property gebelikhaftam.api points it elsewhere.
     */
    public static final String API_URL = System.getProperty("gebelikhaftam.api", "http://api.example");

    /**
     * Static caches shared by all callers and filled lazily by the Get methods below.
     */
    public static int Week;
    public static ArrayList<WeeklyDataItem> WeekData;
    public static ArrayList<WeeklyDataItem> AyAyData;
    public static ArrayList<GebelikDonemiItem> GebelikDonemiData;
    public static ArrayList<GebelikDonemiItem> GebelikSonrasiData;
    public static ArrayList<GebelikDonemiItem> BebekMamalarData;
    public static ArrayList<CheckListJsonData> ChecklistHastaneCantasi;
    public static ArrayList<CheckListJsonData> ChecklistMalzemeler;
    public static ArrayList<BurcDataItem> BurcData;
    public static ArrayList<SelectViewModel> AppointmentTypes;
    public static ArrayList<OtherAppModel> OtherAppModel;

    public static ArrayList<FotoAlbumDataModel> FotoAlbumData;

    /**
     * The last language passed to setLocale or updateLanguage, stored as given.
     */
    public static String CurrentLanguage;
    /**
     * While true, the list getters reload from DataLoader on every call instead of returning their
     * cache.
     */
    public static Boolean ChangeLanguage;

    /**
     * The list is built with the labels of the locale active at that moment, and built again once
     * the first label no longer reads as in the context's language; until then the same items
     * come back, so an adapter's getPosition finds them.
     */
    public static ArrayList<SelectViewModel> GetAppointmentTypes(Context context){

        if(AppointmentTypes == null || !AppointmentTypes.get(0).Text.equals(context.getString(R.string.AppointmentType_CheckUp))) {
            AppointmentTypes = new ArrayList<SelectViewModel>();

            AppointmentTypes.add(new SelectViewModel(context.getResources().getString(R.string.AppointmentType_CheckUp), 1));
            AppointmentTypes.add(new SelectViewModel(context.getString(R.string.AppointmentType_Ultrason), 2));
            AppointmentTypes.add(new SelectViewModel(context.getString(R.string.AppointmentType_Test), 3));
            AppointmentTypes.add(new SelectViewModel(context.getString(R.string.AppointmentType_Other), 4));
        }

        return AppointmentTypes;

    }

    /**
     * Refreshes the appointment list first, then matches on Value. For example, id 3 yields the
     * Test entry, and id 5 yields null because only Values 1 to 4 exist.
     */
    public static SelectViewModel GetAppointmentTypeById(Context context, int id){

        SelectViewModel item = null;

        AppointmentTypes = GetAppointmentTypes(context);
        Iterator<SelectViewModel> it = AppointmentTypes.iterator();
        while (it.hasNext()) {
            item = it.next();
            if(item.Value == id)
                break;
            // Clearing item after each miss makes a search that runs off the end return null
            // rather than the last item.
            item = null;
        }

        return item;
    }

    public static ArrayList<BurcDataItem> GetBurcData(Context context){

        if(BurcData == null || ChangeLanguage)
            BurcData = DataLoader.loadBurcData(context);

        return BurcData;

    }

    public static BurcDataItem GetBurcDataById(Context context, int id){

        BurcDataItem item = null;

        Iterator<BurcDataItem> it = GetBurcData(context).iterator();
        while (it.hasNext()) {
            item = it.next();
            if(item.Id == id)
                break;
            item = null;
        }

        return item;
    }

    /**
     * The return value of loadChecklists is not assigned here, so the field returned is whatever
     * it holds after that call; GetChecklistHastane relies on the same call.
     */
    public static ArrayList<CheckListJsonData> GetChecklistMalzemeler(Context context){

        if(ChecklistMalzemeler == null || ChangeLanguage)
            DataLoader.loadChecklists(context);

        return  ChecklistMalzemeler;

    }

    public static ArrayList<CheckListJsonData> GetChecklistHastane(Context context){

        if(ChecklistHastaneCantasi == null || ChangeLanguage)
            DataLoader.loadChecklists(context);

        return  ChecklistHastaneCantasi;

    }

    public static ArrayList<GebelikDonemiItem> GetGebelikDonemiData(Context context){

        if(GebelikDonemiData == null || ChangeLanguage)
            GebelikDonemiData = DataLoader.loadPregnancyPeriods(context);

        return  GebelikDonemiData;

    }

    public static GebelikDonemiItem GetGebelikDonemiDataById(Context context, int id){

        GebelikDonemiItem item = null;

        Iterator<GebelikDonemiItem> it = GetGebelikDonemiData(context).iterator();
        while (it.hasNext()) {
            item = it.next();
            if(item.Id == id)
                break;
            item = null;
        }

        return item;
    }

    public static ArrayList<GebelikDonemiItem> GetGebelikSonrasiData(Context context){

        if(GebelikSonrasiData == null || ChangeLanguage)
        GebelikSonrasiData = DataLoader.loadPostnatalPeriods(context);

        return  GebelikSonrasiData;

    }

    public static GebelikDonemiItem GetGebelikSonrasiDataById(Context context, int id){

        GebelikDonemiItem item = null;

        Iterator<GebelikDonemiItem> it = GetGebelikSonrasiData(context).iterator();
        while (it.hasNext()) {
            item = it.next();
            if(item.Id == id)
                break;
            item = null;
        }
        return item;
    }

    public static ArrayList<GebelikDonemiItem> GetBebekMamalarData(Context context) {

        if(BebekMamalarData == null || ChangeLanguage)
            BebekMamalarData = DataLoader.loadFormulaData(context);

        return  BebekMamalarData;
    }

    public static GebelikDonemiItem GetBebekMamaDataById(Context context, int id){
        GebelikDonemiItem item = null;

        Iterator<GebelikDonemiItem> it = GetBebekMamalarData(context).iterator();
        while (it.hasNext()) {
            item = it.next();
            if(item.Id == id)
                break;
            item = null;
        }
        return item;
    }

    public static ArrayList<WeeklyDataItem> GetWeekData(Context context) {


        if(WeekData == null || ChangeLanguage)
            WeekData = DataLoader.loadWeeklyData(context);

        return  WeekData;
    }

    public static ArrayList<WeeklyDataItem> GetAyAyData(Context context) {

        if(AyAyData == null || ChangeLanguage)
            AyAyData = DataLoader.loadBabyDevelopment(context);

        return  AyAyData;
    }

    public static ArrayList<OtherAppModel> GetOtherApplicationData(Context context) {

        if(OtherAppModel == null || ChangeLanguage)
            OtherAppModel = DataLoader.loadOtherApps(context);

        return OtherAppModel;
    }

    /**
     * Changes the locale on the existing Resources configuration, keeping its other settings and
     * the current display metrics, then marks the cached lists for reload.
     */
    public static void setLocale(Context c, String language) {
        Locale loc = new Locale(language);

        Resources res = c.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();

        conf.locale = loc;
        res.updateConfiguration(conf, dm);

        ChangeLanguage = true;
        CurrentLanguage = language;
    }

    /**
     * Unlike setLocale, applies a new Configuration that carries only the locale and passes null
     * metrics. A null or empty lang selects the default locale, yet CurrentLanguage still stores
     * the null or empty value.
     */
    public static void updateLanguage(Context ctx, String lang){
        Configuration cfg = new Configuration();
        if (!TextUtils.isEmpty(lang))
            cfg.locale = new Locale(lang);
        else
            cfg.locale = Locale.getDefault();

        ctx.getResources().updateConfiguration(cfg, null);

        ChangeLanguage = true;
        CurrentLanguage = lang;
    }

    /**
     * Builds 12 album slots once, with hafta 1 to 12 and no image bytes. It is not rebuilt on a
     * language change, so bytes set on these objects later stay in the cached list.
     */
    public static ArrayList<FotoAlbumDataModel> GetPhotoAlbums(Context context) {
        if(FotoAlbumData == null){

            FotoAlbumData = new ArrayList<FotoAlbumDataModel>();
            for (int i=1; i<=12; i++)
                FotoAlbumData.add(new FotoAlbumDataModel(null, i));

        }
        return FotoAlbumData;
    }
}
