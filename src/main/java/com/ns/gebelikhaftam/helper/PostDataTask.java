/*
 * Runs one HTTP POST off the main thread and reports whether it worked. A caller constructs the
 * task, sets a payload through setUpdatePayload or setSubmitPayload, then executes it with the
 * request target as the first argument. doInBackground hands off to sendRequest, and onPostExecute
 * passes the Boolean to the onResult hook that subclasses override. The payload, both mode flags
 * and the Context are static, so every instance shares them and the last call to set them wins.
 */
package com.ns.gebelikhaftam.helper;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.ns.gebelikhaftam.R;
import com.ns.gebelikhaftam.http.HttpHelper;
import com.ns.gebelikhaftam.models.ResponseModel;

import java.util.List;

public class PostDataTask extends AsyncTask<String, Integer, Boolean> {

    /**
     * Static fields, so a payload set for one task is seen by every other instance until it is
     * replaced.
     */
    public static List payload;
    public static Boolean isUpdate;
    public static Boolean isSubmit;
    ResponseModel<Integer> response;

    private static Context appContext;

    /**
     * Resets both mode flags, so a payload setter called before this constructor is undone and
     * must be called again afterwards. It also replaces the shared Context for every instance.
     */
    public PostDataTask(Context _context) {
        isUpdate = false;
        isSubmit = false;
        appContext = _context;
    }

    public static void setUpdatePayload(List  _payload){
        payload = _payload;
        isUpdate = true;
    }

    public static void setSubmitPayload(List  _payload){
        payload = _payload;
        isSubmit = true;
    }

    @Override
    protected void onPreExecute(){

    }

    @Override
    protected Boolean doInBackground(String... params) {
        return sendRequest(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {

        // Runs on the main thread once the background work ends, handing the outcome to onResult.
        onResult(result);
    }

    /**
     * Empty hook; subclasses override it to react to the outcome.
     */
    protected void onResult(Boolean result) {

    }

    /**
     * Returns true when the update reply parsed with Success, or the submit got a reply;
     * HttpHelper answers "" on any failure.
     */
    protected Boolean sendRequest(String... params) {
        // Stays false when there is no network, when neither mode flag is set, or when the request
        // fails.
        Boolean result = false;

        try{

            if (AppUtils.isNetworkAvailable(appContext)) {

                String response = "";
                com.google.gson.Gson gson = new com.google.gson.Gson();
                // If both flags are true, only the update branch runs.
                if(isUpdate){
                    response = HttpHelper.request(params[0], "POST", payload, 40000);
                    // The anonymous TypeToken keeps the generic argument, so Data is read as an
                    // Integer rather than a raw number.
                    this.response = gson.fromJson(response, new com.google.gson.reflect.TypeToken<ResponseModel<Integer>>() {}.getType());
                    if(this.response != null && this.response.Success) {
                        // On a successful update, the due-date update setting is cleared and the
                        // returned Data is stored as the user id.
                        PreferenceHelper.putBoolean(appContext, appContext.getString(R.string.DueDate_Update_SettingsKey), false);
                        PreferenceHelper.putInt(appContext, appContext.getString(R.string.UserId_SettingsKey), this.response.Data);
                        result = true;
                    }
                }
                else if(isSubmit){
                    response = HttpHelper.request(params[0], "POST", payload, 40000);
                    // A submit counts as sent when any non-empty reply comes back; the body is not
                    // parsed.
                    result = !response.equals("");
                }

                Log.d("HTTP POST CEVAP:", "" + response);

            }

        }
        catch(Exception ex){
            // Any exception, including a JSON parse error, leaves result false.
            ex.printStackTrace();
        }

        return result;
    }

}
