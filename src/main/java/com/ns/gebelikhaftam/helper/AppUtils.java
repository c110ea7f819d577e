package com.ns.gebelikhaftam.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ns.gebelikhaftam.R;

import java.util.Date;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Dialogs, the launcher badge, the pregnancy week and the network state, shared by the screens.
 */
public class AppUtils {

    public static void showMessageDialog(Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    public static void showTitledDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * A count of 0 removes the badge.
     */
    public static void updateBadgeCount(Context context, int count) {
        ShortcutBadger.applyCount(context, count);
    }

    /**
     * The week of the given date, counted from the stored DueDate as MainActivity counts it:
     * whole days since that date divided by 7. With no stored date (0) the week is 0.
     */
    public static int getPregnancyWeek(Context context, Date date) {
        long dueDate = PreferenceHelper.getLong(context, context.getString(R.string.DueDate_SettingsKey), 0L);
        if (dueDate == 0) {
            return 0;
        }
        return (int) DateUtil.daysBetween(new Date(dueDate), date) / 7;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
