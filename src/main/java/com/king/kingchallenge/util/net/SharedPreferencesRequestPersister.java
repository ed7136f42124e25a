/*
 * Keeps a device id, an "install sent" flag and a list of pending RequestData in the private
 * SharedPreferences file "DataSender". Each method reopens that file from the stored Context, so
 * the object holds no other state. Each call to storeRequests replaces the whole request list,
 * which is stored as one Gson JSON array string. Every write ends with commit, which blocks until
 * the change is written.
 */
package com.king.kingchallenge.util.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.king.kingchallenge.util.net.model.RequestData;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SharedPreferencesRequestPersister implements RequestPersister {

    private final Context context;

    public SharedPreferencesRequestPersister(Context context) {
        this.context = context;
    }

    @Override
    public String deviceId() {
        SharedPreferences sharedPref = context.getSharedPreferences("DataSender" , Context.MODE_PRIVATE);
        // Returns null until saveDeviceId has stored a value under the same "deviceId" key.
        return sharedPref.getString("deviceId", null);
    }

    @Override
    public void saveDeviceId(String deviceId) {
        SharedPreferences sharedPref = context.getSharedPreferences("DataSender" , Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("deviceId", deviceId);
        editor.commit();
    }

    @Override
    public List<RequestData> requests() {
        SharedPreferences sharedPref = context.getSharedPreferences("DataSender" , Context.MODE_PRIVATE);
        String requestsSaved = sharedPref.getString("requests", null);
        // If nothing was ever stored, this returns an immutable empty list. Otherwise the JSON
        // array is decoded and wrapped by Arrays.asList, which gives a fixed-size list that cannot
        // grow or shrink.
        return requestsSaved == null ? Collections.emptyList() : Arrays.asList(new Gson().fromJson(requestsSaved, RequestData[].class));
    }

    @Override
    public void storeRequests(List<RequestData> requests) {
        SharedPreferences sharedPref = context.getSharedPreferences("DataSender" , Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Storing an empty list writes "[]", which requests later reads back as an empty list
        // rather than the null case.
        editor.putString("requests", new Gson().toJson(requests));
        editor.commit();
    }

    @Override
    public boolean hasSentInstall() {
        SharedPreferences sharedPref = context.getSharedPreferences("DataSender" , Context.MODE_PRIVATE);
        // Reads false until sentInstall has set the same "sendInstall" key, so the flag starts out
        // unset on a fresh install.
        return sharedPref.getBoolean("sendInstall", false);
    }

    @Override
    public void sentInstall() {
        SharedPreferences sharedPref = context.getSharedPreferences("DataSender" , Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("sendInstall", true);
        editor.commit();
    }

}
