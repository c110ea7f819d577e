package com.ns.gebelikhaftam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.ActionMode;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ns.gebelikhaftam.service.BackgroundService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.Calendar;

/** Steps the tests share: starting screens, taps, the date picker and list selection. */
final class Screens {

    static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Starts the screen the given one asked for, with the intent it sent. */
    static <T extends Activity> T started(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        assertTrue(view.performClick());
        idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static Calendar daysFromToday(int days) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, days);
        return date;
    }

    /** Picks a date in the DatePickerDialog that the last tap opened. */
    static void pickDate(Calendar date) {
        idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * The host's part of bindService: BackgroundService answers the app's bind requests. The app's
     * AsyncTasks then run as they are started, so each step has finished when it returns.
     */
    static void hostBindsBackgroundService() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Application app = (Application) RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, BackgroundService.class);
        IBinder binder = Robolectric.setupService(BackgroundService.class).onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, BackgroundService.class), binder);
    }

    /** Taps the dashboard's date field and picks the date. */
    static void enterDueDate(MainActivity main, Calendar date) {
        hostBindsBackgroundService();
        click(main.findViewById(R.id.txtDatePicker));
        pickDate(date);
    }

    static MenuItem toolbarItem(Activity activity, int id) {
        idle();
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    /** Long-press selects the rows, then taps the action mode's delete item. */
    static void deleteSelected(ListView list, int... positions) throws Exception {
        for (int position : positions) {
            list.setItemChecked(position, true);
        }
        ActionMode mode = (ActionMode) field(list, "mChoiceActionMode");
        AbsListView.MultiChoiceModeListener callback = (AbsListView.MultiChoiceModeListener) field(list, "mMultiChoiceModeCallback");
        callback.onActionItemClicked(mode, mode.getMenu().findItem(R.id.delete));
        idle();
    }

    /** The pager's page on screen. */
    static View currentPage(AppCompatActivity activity) {
        idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getUserVisibleHint())
                return fragment.getView();
        }
        throw new AssertionError("no page on screen");
    }

    /** The view of the dialog fragment shown under the tag. */
    static View dialog(AppCompatActivity activity, String tag) {
        idle();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    /** The title of the warning dialog shown last. */
    static String warningTitle() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    /** Taps a list row. */
    static void clickRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    static Object field(Object target, String name) throws Exception {
        Field field = AbsListView.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    private Screens() {
    }
}
