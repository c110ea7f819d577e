/*
 * Reports this device and its message reads to a backend API from an Android service that callers
 * bind to. A client binds, takes the LocalBinder, calls getService to reach the instance, then
 * calls registerDevice or markMessageRead. Each method reads the stored user id from preferences,
 * builds form name/value pairs, and starts a PostDataTask against a path under
 * GebelikCore.API_URL. registerDevice also stores the current Firebase token in preferences before
 * sending it.
 */
package com.ns.gebelikhaftam.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.provider.Settings;

import com.google.firebase.iid.FirebaseInstanceId;
import com.ns.gebelikhaftam.R;
import com.ns.gebelikhaftam.helper.PreferenceHelper;
import com.ns.gebelikhaftam.helper.PostDataTask;
import com.ns.gebelikhaftam.models.GebelikCore;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BackgroundService extends Service
{
    //region Fields
    private final IBinder binder = new LocalBinder();
    //endregion

    //region Classes
    public class LocalBinder extends Binder
    {
        /**
         * Gives a client bound in the same process the service object itself, so it can call the
         * public methods directly.
         */
        public BackgroundService getService() {
            return BackgroundService.this;
        }
    }
    //endregion

    //region Service Methods
    @Override
    public IBinder onBind(Intent intent)
    {
        return binder;
    }
    //endregion

    //region public Methods
    public void registerDevice(Context context)
    {
        // Falls back to 0 when no user id is stored, so the request still goes out with Id "0".
        int userId = PreferenceHelper.getInt(this, BackgroundService.this.getString(R.string.UserId_SettingsKey), 0);
        Long dueDate = PreferenceHelper.getLong(this, BackgroundService.this.getString(R.string.DueDate_SettingsKey), 0L);
        String registrationId = FirebaseInstanceId.getInstance().getToken();

        // The token is stored before the request is sent, so preferences hold the latest token
        // even if the post fails.
        PreferenceHelper.putString(this, BackgroundService.this.getString(R.string.RegistrationId_SettingsKey), registrationId);

        // ANDROID_ID is sent with the token to identify the device.
        String deviceId = Settings.Secure.getString(this.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        List<NameValuePair> updateParams = new ArrayList<NameValuePair>();
        updateParams.add(new BasicNameValuePair("Id", Integer.toString(userId)));
        updateParams.add(new BasicNameValuePair("Language", GebelikCore.CurrentLanguage));
        updateParams.add(new BasicNameValuePair("RegistrationId", registrationId));
        updateParams.add(new BasicNameValuePair("DeviceId", deviceId));
        updateParams.add(new BasicNameValuePair("DeviceTypeId", "1"));
        // dueDate is a boxed Long, but getLong returns a primitive, so toString is never called on
        // null.
        updateParams.add(new BasicNameValuePair("DueDate", dueDate.toString()));

        PostDataTask task = new PostDataTask(context);
        // The payload goes through a static setter, not the task instance, and is set before
        // execute starts the task.
        PostDataTask.setUpdatePayload(updateParams);
        task.execute(new String[]{GebelikCore.API_URL + "/api/users/register"});

    }

    public void markMessageRead(Context context, int week, int messageTypeId)
    {
        int userId = PreferenceHelper.getInt(this, BackgroundService.this.getString(R.string.UserId_SettingsKey), 0);

        List<NameValuePair> updateParams = new ArrayList<NameValuePair>();
        // The user id is sent as "AppUserId" here, not "Id" as in registration.
        updateParams.add(new BasicNameValuePair("AppUserId", Integer.toString(userId)));
        updateParams.add(new BasicNameValuePair("MessageTypeId", Integer.toString(messageTypeId)));
        updateParams.add(new BasicNameValuePair("Week", Integer.toString(week)));

        PostDataTask task = new PostDataTask(context);
        // Uses the submit payload setter, where registration uses the update one.
        PostDataTask.setSubmitPayload(updateParams);
        task.execute(new String[]{GebelikCore.API_URL + "/api/users/readbabymessage"});
    }
    //endregion
}
