/*
 * Robolectric tests that run the app against a local BackendServer on the port of the
 * gebelikhaftam.api setting. They cover registration from a due date, push messages that are
 * stored and reported read, and the message refresh, including when the backend is down or answers
 * an error page. The server is static and shared by all tests, so read counts are taken relative
 * to what earlier tests left. The refresh test must leave a running server behind for the next
 * test and for stopServer.
 */
package com.ns.gebelikhaftam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;

import com.ns.gebelikhaftam.database.PregnancyDatabase;
import com.ns.gebelikhaftam.helper.PreferenceHelper;
import com.ns.gebelikhaftam.models.GebelikCore;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetSocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.Map;

import backend.BackendServer;
import com.sun.net.httpserver.HttpServer;

@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    /** The backend replacement, where the gebelikhaftam.api setting points the app. */
    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Only the port of the setting's URI is taken; the host is not passed on.
        server = BackendServer.start(URI.create(System.getProperty("gebelikhaftam.api")).getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void hostBindsTheService() {
        Screens.hostBindsBackgroundService();
    }

    private static String setting(Context context, int key) {
        return context.getString(key);
    }

    /** Registers through the dashboard and answers the user id the backend gave. */
    private static int register(MainActivity main, int daysAgo) {
        Screens.enterDueDate(main, Screens.daysFromToday(-daysAgo));
        // The result is 0 when registration stored no user id.
        return PreferenceHelper.getInt(main, setting(main, R.string.UserId_SettingsKey), 0);
    }

    @Test
    public void aDueDateRegistersTheDeviceAndAChangeRegistersTheSameUser() {
        MainActivity main = Screens.start(MainActivity.class);
        // The device id is set before registering, so the backend record's DeviceId can be checked
        // against it.
        Settings.Secure.putString(main.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        int userId = register(main, 45);
        Map<String, String> user = server.user(userId);
        assertEquals(String.valueOf(PreferenceHelper.getLong(main, setting(main, R.string.DueDate_SettingsKey), 0)), user.get("DueDate"));
        assertEquals(GebelikCore.CurrentLanguage, user.get("Language"));
        assertEquals(PreferenceHelper.getString(main, setting(main, R.string.RegistrationId_SettingsKey), ""), user.get("RegistrationId"));
        assertEquals("device-1", user.get("DeviceId"));
        assertEquals("1", user.get("DeviceTypeId"));
        // The default is true, so only a stored false passes; registering is expected to clear
        // this flag.
        assertFalse(PreferenceHelper.getBoolean(main, setting(main, R.string.DueDate_Update_SettingsKey), true));

        // Moving the date to 50 days back must answer the same id and update that user's DueDate,
        // not add a user at the next id.
        assertEquals(userId, register(main, 50));
        assertEquals(String.valueOf(PreferenceHelper.getLong(main, setting(main, R.string.DueDate_SettingsKey), 0)), server.user(userId).get("DueDate"));
        assertNull(server.user(userId + 1));
    }

    /**
     * Every extra is a string, including the week, message id and type id.
     */
    private static Intent push(int messageId) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.putExtra("week", "8");
        intent.putExtra("messageid", String.valueOf(messageId));
        intent.putExtra("message", "Merhaba anne");
        intent.putExtra("message_en", "Hello mum");
        intent.putExtra("typeid", "1");
        return intent;
    }

    @Test
    public void aPushedMessageShowsIsStoredOnceAndReportedRead() {
        // Reads are counted first because the shared server may already hold reads from other
        // tests.
        int reads = server.reads().size();
        BabyMessageActivity messages = Robolectric.buildActivity(BabyMessageActivity.class, push(7)).setup().get();
        Screens.idle();
        // The dialog shows the Turkish text only when the current language is tr.
        String expected = GebelikCore.CurrentLanguage.equals("tr") ? "Merhaba anne" : "Hello mum";
        assertEquals(expected, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(1, new PregnancyDatabase(messages).getAllMessages().size());
        assertEquals(reads + 1, server.reads().size());
        Map<String, String> read = server.reads().get(reads);
        assertEquals("8", read.get("Week"));
        assertEquals("1", read.get("MessageTypeId"));

        // Pushing the same message id a second time must add neither a stored message nor a read
        // report.
        Robolectric.buildActivity(BabyMessageActivity.class, push(7)).setup();
        Screens.idle();
        assertEquals(1, new PregnancyDatabase(messages).getAllMessages().size());
        assertEquals(reads + 1, server.reads().size());
    }

    @Test
    public void refreshFetchesTheMessagesOfTheWeeksSoFar() throws Exception {
        // Registering first gives the app a date 45 days back, so the refresh has weeks to fetch.
        register(Screens.start(MainActivity.class), 45);
        BabyMessageActivity messages = Screens.start(BabyMessageActivity.class);
        assertEquals(View.VISIBLE, messages.findViewById(R.id.txtEmptyBabyMessageText).getVisibility());
        assertEquals("Refresh", Screens.toolbarItem(messages, R.id.refresh_item).getActionView().getContentDescription());

        refresh(messages);
        assertEquals(View.GONE, messages.findViewById(R.id.txtEmptyBabyMessageText).getVisibility());
        ListView list = (ListView) messages.findViewById(R.id.ListData);
        // One message is expected from the server for those weeks.
        assertEquals(1, list.getAdapter().getCount());
        String text = Screens.text(list.getAdapter().getView(0, null, list), R.id.txtMessage);
        // Compares the server's address with the address the app calls.
        assertEquals(server.url(), GebelikCore.API_URL);

        // With the backend unreachable, or answering an error page, the list stays as it was.
        server.stop();
        HttpServer errorPage = null;
        try {
            // This first check runs with the server stopped, so nothing answers on the port.
            refreshKeeps(messages, text);
            // The error page binds the same port the app calls, in place of the stopped server.
            errorPage = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(GebelikCore.API_URL).getPort()), 0);
            errorPage.createContext("/", exchange -> {
                byte[] page = "<html><body>Service Unavailable</body></html>".getBytes();
                exchange.sendResponseHeaders(503, page.length);
                exchange.getResponseBody().write(page);
                exchange.close();
            });
            errorPage.start();
            refreshKeeps(messages, text);
        } finally {
            // Whatever happened above, the error page is stopped and a new BackendServer is
            // started on the app's port, so later tests and stopServer find one running.
            if (errorPage != null)
                errorPage.stop(0);
            server = BackendServer.start(URI.create(GebelikCore.API_URL).getPort());
        }
    }

    /** Refreshes and finds the list as it was: one message, with that text. */
    private static void refreshKeeps(BabyMessageActivity messages, String text) {
        refresh(messages);
        ListView list = (ListView) messages.findViewById(R.id.ListData);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(text, Screens.text(list.getAdapter().getView(0, null, list), R.id.txtMessage));
    }

    private static void refresh(BabyMessageActivity messages) {
        Screens.click(Screens.toolbarItem(messages, R.id.refresh_item).getActionView());
        // Idling the main looper for two seconds lets work the refresh posted with a delay run
        // before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
