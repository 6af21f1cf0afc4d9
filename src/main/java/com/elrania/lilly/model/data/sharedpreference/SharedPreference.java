/*
 * Reads and writes values in the app's default SharedPreferences, keyed by a tag the caller
 * supplies. setPreferenceObject stores objects as Gson JSON strings, and a typed getter for each
 * response class reads them back, so a tag must be read with the same class it was written as.
 * Every method goes through the application context, so all tags share one preferences file.
 */
package com.elrania.lilly.model.data.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.elrania.lilly.model.response.agent.profileupdateresponse.AgentProfileUpdateResponse;
import com.elrania.lilly.model.response.common.loginresponse.AuthResponse;
import com.elrania.lilly.model.response.common.networkresponse.NetworkResponse;
import com.elrania.lilly.model.response.common.userdata.UserData;

public class SharedPreference {

    /**
     * Serializes value with Gson and queues the write with apply, which returns before the value
     * reaches disk; a null context ends in the caught NullPointerException, and nothing is stored.
     */
    public static void setPreferenceObject(Context context, Object value, String tag) {
        try {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context
                    .getApplicationContext());
            SharedPreferences.Editor editor = sharedPreferences.edit();
            Gson gson = new Gson();
            String json = gson.toJson(value);
            editor.putString(tag, json);
            editor.apply();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing tag hands Gson the empty-string default, and no exception is caught here, so
     * malformed JSON or a null context reaches the caller. AgentLoginResponsePreferenceData below
     * follows the same steps for AuthResponse.
     */
    public static AgentProfileUpdateResponse getAgentPreferenceData(Context context, String tag) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context
                .getApplicationContext());
        String json = sharedPrefs.getString(tag, "");
        return new Gson().fromJson(json, AgentProfileUpdateResponse.class);
    }

    public static AuthResponse AgentLoginResponsePreferenceData(Context context, String tag) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context
                .getApplicationContext());
        String json = sharedPrefs.getString(tag, "");
        return new Gson().fromJson(json, AuthResponse.class);
    }



    /**
     * Unlike the other getters, this one catches any exception, including a JSON parse failure,
     * and turns it into a null result.
     */
    public static UserData getUserPreferenceData(Context context, String tag) {
        try {
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context
                    .getApplicationContext());
            String json = sharedPrefs.getString(tag, "");
            return new Gson().fromJson(json, UserData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }



    /**
     * Only NullPointerException is caught, so a parse error in the stored JSON still propagates to
     * the caller.
     */
    public static NetworkResponse getNetworkPreferenceData(Context context, String tag) {
        try {
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context
                    .getApplicationContext());
            String json = sharedPrefs.getString(tag, "");
            return new Gson().fromJson(json, NetworkResponse.class);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stores the raw string without JSON encoding; exceptions other than NullPointerException are
     * dropped without being logged.
     */
    public static void setPreferenceString(Context context, String value, String tag) {
        try {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context
                    .getApplicationContext());
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(tag, value);
            editor.apply();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }catch (Exception e){

        }
    }

    /**
     * Returns "" both for an absent tag and after a NullPointerException, so callers cannot tell
     * these cases apart.
     */
    public static String getPreferenceString(Context context, String tag) {
        try {
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context
                    .getApplicationContext());
            return sharedPrefs.getString(tag, "");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Writes an empty string rather than removing the key, so getPreferenceString afterwards
     * returns "", just as for a tag never set.
     */
    public static void clearData(Context context, String tag) {
        try {
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context
                    .getApplicationContext());
           sharedPrefs.edit()
                    .putString(tag, "")
                    .apply();

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

}
