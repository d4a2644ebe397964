/*
 * Persists the app's login flag, MDM server URL, JWT token, user name, email, photo and video
 * switches, Wi-Fi-only switch and sync-accept times in one private SharedPreferences file, one key
 * per value. Each setter writes a single key through an editor and commit(), so the write has
 * finished before it returns, and its boolean result reports success. Each getter reads the same
 * key with a fixed default, and clear() writes every key back to that default.
 */
package com.lannomex.android.mobivisorfiles;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {
    /**
     * Held for the object's life; every access reopens the preferences through it rather than
     * keeping an instance.
     */
    private final Context context;

    public PrefManager (Context context) {
        this.context = context;
    }

    @SuppressLint("InlinedApi")
    private SharedPreferences getPrefs() {
        return context.getSharedPreferences("PrefManager"
                + "-common", Context.MODE_PRIVATE);
    }

    public boolean setMdmServerUrl(String serverUrl) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("MdmServerUrl", serverUrl);
        return editor.commit();
    }

    public String getMdmServerUrl() {
        // Returns null until a URL has been stored, and again after clear(), which writes null.
        return getPrefs().getString("MdmServerUrl", null);
    }

    public boolean setLastSyncTime(String time) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("LastSyncTime", time);
        return editor.commit();
    }

    public boolean setLogin(boolean isLogin) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean("IsLogin", isLogin);
        return editor.commit();
    }

    public boolean isLogin() {
        return getPrefs().getBoolean("IsLogin", false);
    }

    public boolean setSendPhoto(boolean send) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean("SendPhoto", send);
        return editor.commit();
    }

    public boolean isSendPhoto() {
        return getPrefs().getBoolean("SendPhoto", false);
    }

    public boolean setSendVideo(boolean send) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean("SendVideo", send);
        return editor.commit();
    }

    public boolean isSendVideo() {
        return getPrefs().getBoolean("SendVideo", false);
    }

    public boolean setAutoUploadOnlyWifi(boolean send) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean("AutoUploadOnlyWifi", send);
        return editor.commit();
    }

    public boolean isAutoUploadOnlyWifi() {
        // Unlike the other flags this one defaults to true, so it reads true before any write and
        // after clear().
        return getPrefs().getBoolean("AutoUploadOnlyWifi", true);
    }


    public boolean setVideoSyncAcceptTime(long value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong("VideoSyncAcceptTime", value);
        return editor.commit();
    }

    public long getVideoSyncAcceptTime() {
        return getPrefs().getLong("VideoSyncAcceptTime", 0);
    }

    public boolean setImageSyncAcceptTime(long value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong("ImageSyncAcceptTime", value);
        return editor.commit();
    }

    public long getImageSyncAcceptTime() {
        return getPrefs().getLong("ImageSyncAcceptTime", 0);
    }


    public boolean setMdmJwtToken(String token) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("MdmJwtToken", token);
        return editor.commit();
    }

    public String getMdmJwtToken() {
        return getPrefs().getString("MdmJwtToken", null);
    }

    public boolean setMdmUsername(String username) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("MdmUsername", username);
        return editor.commit();
    }

    public String getMdmUsername() {
        return getPrefs().getString("MdmUsername", null);
    }


    public boolean setMdmEmail(String email) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("MdmEmail", email);
        return editor.commit();
    }

    public String getMdmEmail() {
        return getPrefs().getString("MdmEmail", null);
    }

    /**
     * Resets by writing each getter's default rather than removing keys; putting a null string
     * removes that key, so the string getters return null afterwards. Each setter commits on its
     * own, giving ten separate writes whose results are ignored, and LastSyncTime is left as it
     * is.
     */
    public void clear(){
        setLogin(false);
        setMdmEmail(null);
        setMdmUsername(null);
        setMdmJwtToken(null);
        setMdmServerUrl(null);
        setSendPhoto(false);
        setSendVideo(false);
        setVideoSyncAcceptTime(0);
        setImageSyncAcceptTime(0);
        setAutoUploadOnlyWifi(true);
    }
}
