/*
 * Lists stored baby messages and opens one when launched with message extras. In onCreate, string
 * extras for week, message id, both texts and type id are parsed, and the text for the current
 * language is shown in a dialog. A message with a week above zero that is not yet stored is
 * inserted and passed to BackgroundService to be marked read. The list shows every stored message
 * from PregnancyDatabase. The refresh action runs MessageSyncTask, which downloads the user's
 * messages, inserts new ones and refreshes the list after a delay.
 */
package com.ns.gebelikhaftam;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ns.gebelikhaftam.adapter.MessageListAdapter;
import com.ns.gebelikhaftam.database.PregnancyDatabase;
import com.ns.gebelikhaftam.helper.AppUtils;
import com.ns.gebelikhaftam.helper.PreferenceHelper;
import com.ns.gebelikhaftam.http.HttpHelper;
import com.ns.gebelikhaftam.models.GebelikCore;
import com.ns.gebelikhaftam.models.MessageDataModel;
import com.ns.gebelikhaftam.models.ResponseModel;
import com.ns.gebelikhaftam.models.UserBabyMessageDto;
import com.ns.gebelikhaftam.service.BackgroundService;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BabyMessageActivity  extends BaseToolbarActivity {
    /**
     * week and typeId are fields because the service connection callback reads them when the bind
     * completes, rather than the values passed to scheduleMessage.
     */
    int week;
    int messageId;
    int typeId;
    List<MessageDataModel> messages;
    MessageListAdapter messageAdapter;
    ListView listView;
    LinearLayout dataLayout;

    public PregnancyDatabase database;

    ProgressDialog progressDialog;

    BackgroundService service;
    /**
     * Set true only in onServiceConnected; until then scheduleMessage binds instead of calling the
     * service.
     */
    boolean serviceBound = false;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            BackgroundService.LocalBinder localBinder = (BackgroundService.LocalBinder) binder;

            service = localBinder.getService();
            serviceBound = true;

            // Binding is asynchronous, so the first scheduleMessage call only starts the bind.
            // This callback repeats the call with the stored fields, and with serviceBound now
            // true it reaches markMessageRead.
            scheduleMessage(week, typeId);
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            serviceBound = false;
        }
    };

    private void scheduleMessage(int week, int typeId) {
        if (!serviceBound) {
            Intent startIntent = new Intent(this, BackgroundService.class);
            // BIND_AUTO_CREATE creates the service if it is not running; the result arrives later
            // in onServiceConnected.
            bindService(startIntent, serviceConnection, BIND_AUTO_CREATE);
        }
        else {
            service.markMessageRead(this, week, typeId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_babymessage;
    }

    public void setupListView()
    {
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent. The ListView lives inside this view, which is added to
        // dataLayout only after its adapter has been set.
        View headerView = inflater.inflate(R.layout.baby_message_listview_header, null);
        this.listView = (ListView) headerView.findViewById(R.id.ListData);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The click position indexes straight into messages, the same list
                    // refreshMessages gives the adapter, so rows and entries line up.
                    MessageDataModel data = messages.get(i);
                    if (data != null)
                    {
                        String message = data.getMessage();
                        // Any language other than "tr" gets the English text; for example, "de"
                        // shows getMessage_en.
                        if (!GebelikCore.CurrentLanguage.equals("tr"))
                            message = data.getMessage_en();
                        AppUtils.showMessageDialog(BabyMessageActivity.this, message);
                    }
            }
        });

        // Must run after listView is assigned above, since refreshMessages sets the adapter on it.
        refreshMessages();
        dataLayout.addView(headerView);
    }

    public void refreshMessages()
    {
        // Reloads the full list each time. An empty result swaps the list for the empty-state text
        // instead of setting an adapter.
        messages = database.getAllMessages();
        FrameLayout frameLayout = (FrameLayout)findViewById(R.id.frameLayout);
        TextView txtEmptyBabyMessage = (TextView)findViewById(R.id.txtEmptyBabyMessageText);
        if (messages.size() == 0)
        {
            frameLayout.setVisibility(View.GONE);
            txtEmptyBabyMessage.setVisibility(View.VISIBLE);
        }
        else {
            frameLayout.setVisibility(View.VISIBLE);
            txtEmptyBabyMessage.setVisibility(View.GONE);
            // A new adapter is built on each refresh, so the list always reflects the latest
            // query.
            messageAdapter = new MessageListAdapter(this, R.layout.baby_message_listview_data, messages);
            this.listView.setAdapter(messageAdapter);

            messageAdapter.notifyDataSetChanged();
        }

        // The badge count is reset to zero on every refresh, whether or not any messages exist.
        AppUtils.updateBadgeCount(getApplicationContext(), 0);
    }

    @Override
    public void onBackPressed() {
        // When this is the only activity in the task, back finishes it and opens MainActivity, so
        // the user lands on the main screen instead of leaving the app.
        if (isTaskRoot())
        {
            finish();
            startActivity(new Intent(this, MainActivity.class));
        }
        else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setTitle(R.string.baby_message_page_title);

        database = new PregnancyDatabase(getApplicationContext());
        if (database == null)
            AppUtils.showTitledDialog(this, "db", "db is null");

        Intent intent = getIntent();
        String selectedWeekNo = intent.getStringExtra("week");
        String msgId = intent.getStringExtra("messageid");
        String messageContent = intent.getStringExtra("message");
        String messageContent_en = intent.getStringExtra("message_en");
        String messageTypeId = intent.getStringExtra("typeid");

        // Handled only when week, type id and English text all arrive; otherwise the screen just
        // shows the stored list.
        if (selectedWeekNo != null && messageTypeId != null && messageContent_en != null) {
            week = Integer.parseInt(selectedWeekNo);
            messageId = Integer.parseInt(msgId);
            typeId = Integer.parseInt(messageTypeId);

            String msg = messageContent;
            if (!GebelikCore.CurrentLanguage.equals("tr"))
                msg = messageContent_en;

            AppUtils.showMessageDialog(this, msg);

            // A week of 0 or below still shows the dialog, but neither stores the message nor
            // marks it read.
            if (week > 0) {
                PregnancyDatabase database = new PregnancyDatabase(getApplicationContext());
                MessageDataModel model = database.getMessage(messageId);
                // Checking the message id first keeps a repeated launch with the same message from
                // inserting it twice or marking it read again.
                if (model == null)
                {
                    MessageDataModel dataModel = new MessageDataModel(messageId, messageContent, messageContent_en, week);
                    database.insertMessage(dataModel);
                    database.close();

                    scheduleMessage(week, typeId);
                }
            }
        }

        // dataLayout must be assigned before setupListView, which adds the header view to it.
        dataLayout = (LinearLayout)findViewById(R.id.dataLayoutLinear);
        setupListView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_refresh, menu);
        MenuItem refreshItem = menu.findItem(R.id.refresh_item);

        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ImageView view = (ImageView)li.inflate(R.layout.menu_refresh_icon_layout, null);
        // The refresh item uses an inflated ImageView as its action view, so taps reach this click
        // listener rather than onOptionsItemSelected.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap starts a new task. The non-cancelable dialog shown in onPreExecute
                // covers the screen until it is dismissed.
                new MessageSyncTask().execute();
            }
        });

        refreshItem.setActionView(view);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The binding made for the read report ends with the screen.
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    /**
     * onPreExecute shows the dialog on the UI thread, and doInBackground calls fetchMessages off
     * it. onPostExecute then hands over to onMessagesLoaded back on the UI thread.
     */
    class MessageSyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            //Display progress dialog
            progressDialog = new ProgressDialog(BabyMessageActivity.this);
            progressDialog.setMessage(getResources().getString(R.string.please_wait));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        protected Void fetchMessages(Void... params) {
            Gson gson = new Gson();

            // The user id defaults to 0 when none is stored, and 0 is still sent.
            int appUserId = PreferenceHelper.getInt(BabyMessageActivity.this, getString(R.string.UserId_SettingsKey), 0);

            List<NameValuePair> urlParameters = new ArrayList<NameValuePair>();
            urlParameters.add(new BasicNameValuePair("AppUserId", Integer.toString(appUserId)));

            String result = HttpHelper.request(GebelikCore.API_URL + "/api/users/GetMyBabyMessage", "POST", urlParameters, 4000);

            // A TypeToken keeps the generic type that erasure would otherwise lose, so Gson can
            // build the nested list of UserBabyMessageDto.
            java.lang.reflect.Type dtoCollection = new TypeToken<ResponseModel<List<UserBabyMessageDto>>>() {  }.getType();
            ResponseModel<List<UserBabyMessageDto>> response = null;
            try {
                response = gson.fromJson(result, dtoCollection);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // A null parse result, a reply that is not JSON (an error page, say), or Success set
            // to false leaves the database unchanged.
            if (response != null) {
                if (response.Success) {
                    for (UserBabyMessageDto item : response.Data)
                    {
                        // Only ids not yet stored are inserted, so syncing twice creates no
                        // duplicates; existing rows are not updated with server text.
                        MessageDataModel m = database.getMessage(item.MessageId);
                        if (m == null) {
                            MessageDataModel model = new MessageDataModel(item.MessageId, item.Message, item.MessageEn, item.Week);
                            database.insertMessage(model);
                        }
                    }
                }
            }

            return null;
        }

        protected void onMessagesLoaded(Void result) {
            // The Handler is created in onPostExecute on the UI thread, so the dismissal and list
            // refresh run there after 2000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    refreshMessages();
                }}, 2000);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return fetchMessages(voids);
        }

        @Override
        protected void onPostExecute(Void result) {
            onMessagesLoaded(result);
        }
    }
}
