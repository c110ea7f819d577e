/*
 * Every load opens an asset, decodes it with Gson into the type its TypeToken gives, and returns a
 * fresh list. The localized loaders add a language suffix to the name before loading. The
 * checklist loader reads one shared file and splits it by TypeId into two static lists on
 * GebelikCore. Nothing is cached, so every call reads the file again.
 */
package com.ns.gebelikhaftam.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ns.gebelikhaftam.models.BurcDataItem;
import com.ns.gebelikhaftam.models.CheckListJsonData;
import com.ns.gebelikhaftam.models.GebelikCore;
import com.ns.gebelikhaftam.models.GebelikDonemiItem;
import com.ns.gebelikhaftam.models.OtherAppModel;
import com.ns.gebelikhaftam.models.WeeklyDataItem;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

/**
 * Reads the app's content from the JSON files in assets: the Turkish copy (name_tr.json) when
 * GebelikCore.CurrentLanguage is "tr", the English one (name_en.json) otherwise.
 */
public class DataLoader {

    public static ArrayList<WeeklyDataItem> loadWeeklyData(Context context) {
        // For example, "weekly" with CurrentLanguage "tr" reads weekly_tr.json, and with any other
        // language it reads weekly_en.json.
        return loadLocalized(context, "weekly", new TypeToken<ArrayList<WeeklyDataItem>>() { });
    }

    public static ArrayList<WeeklyDataItem> loadBabyDevelopment(Context context) {
        // Reads the monthly files, which have the same WeeklyDataItem shape as the weekly data.
        return loadLocalized(context, "monthly", new TypeToken<ArrayList<WeeklyDataItem>>() { });
    }

    public static ArrayList<BurcDataItem> loadBurcData(Context context) {
        return loadLocalized(context, "burc", new TypeToken<ArrayList<BurcDataItem>>() { });
    }

    public static ArrayList<GebelikDonemiItem> loadPregnancyPeriods(Context context) {
        return loadLocalized(context, "pregnancy_periods", new TypeToken<ArrayList<GebelikDonemiItem>>() { });
    }

    public static ArrayList<GebelikDonemiItem> loadPostnatalPeriods(Context context) {
        return loadLocalized(context, "postnatal_periods", new TypeToken<ArrayList<GebelikDonemiItem>>() { });
    }

    public static ArrayList<GebelikDonemiItem> loadFormulaData(Context context) {
        return loadLocalized(context, "baby_foods", new TypeToken<ArrayList<GebelikDonemiItem>>() { });
    }

    public static ArrayList<OtherAppModel> loadOtherApps(Context context) {
        return loadLocalized(context, "other_apps", new TypeToken<ArrayList<OtherAppModel>>() { });
    }

    /**
     * Fills GebelikCore.ChecklistMalzemeler (TypeId 1) and ChecklistHastaneCantasi (TypeId 2) from
     * one file that holds the categories of both languages, each marked with its Lang.
     */
    public static void loadChecklists(Context context) {
        // Not localized: one fixed file name is used whatever the current language.
        ArrayList<CheckListJsonData> all = load(context, "checklists.json", new TypeToken<ArrayList<CheckListJsonData>>() { });
        // Both lists are replaced before filling, so calling this again does not duplicate
        // entries.
        GebelikCore.ChecklistMalzemeler = new ArrayList<CheckListJsonData>();
        GebelikCore.ChecklistHastaneCantasi = new ArrayList<CheckListJsonData>();
        for (CheckListJsonData data : all) {
            // Entries with a TypeId other than 1 or 2 are skipped.
            if (data.TypeId == 1)
                GebelikCore.ChecklistMalzemeler.add(data);
            else if (data.TypeId == 2)
                GebelikCore.ChecklistHastaneCantasi.add(data);
        }
    }

    private static <T> T loadLocalized(Context context, String name, TypeToken<T> type) {
        // Any value other than "tr", including null, falls back to English, since
        // "tr".equals(null) is false.
        String language = "tr".equals(GebelikCore.CurrentLanguage) ? "tr" : "en";
        return load(context, name + "_" + language + ".json", type);
    }

    private static <T> T load(Context context, String fileName, TypeToken<T> type) {
        // try-with-resources closes the asset stream even if Gson throws, and UTF-8 is set
        // explicitly instead of using the platform default.
        try (Reader reader = new InputStreamReader(context.getAssets().open(fileName), "UTF-8")) {
            return new Gson().fromJson(reader, type.getType());
        } catch (IOException e) {
            // A missing or unreadable asset surfaces as an unchecked IllegalStateException with
            // the IOException kept as its cause, so callers need no catch.
            throw new IllegalStateException("Can not read " + fileName, e);
        }
    }
}
