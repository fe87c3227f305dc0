package com.ralmetra.g;

import android.content.Context;
import android.content.SharedPreferences;

import com.fort.andJni.JniLib1705028153;

public class SharedPrefsHelper {
    private static final String SP_NAME = "cobp_sp__info";
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;
    private static volatile SharedPrefsHelper instance;

    private SharedPrefsHelper(Context context) {
        JniLib1705028153.cV(this, context, 177);
    }

    /**
     * 双检锁单例
     */
    public static SharedPrefsHelper getInstance(Context context) {
        // Only the first caller's context reaches the constructor; later context arguments are
        // ignored.
        if (instance == null) {
            synchronized (SharedPrefsHelper.class) {
                if (instance == null) {
                    instance = new SharedPrefsHelper(context);
                }
            }
        }
        return instance;
    }

    public void apply() {
        // Each method below is a single JniLib1705028153 call; nothing in Java assigns preferences
        // or editor.
        JniLib1705028153.cV(this, 170);
    }

    public void putString(String key, String value) {
        JniLib1705028153.cV(this, key, value, 171);
    }

    public void putBoolean(String key, boolean value) {
        JniLib1705028153.cV(this, key, value, 172);
    }

    public boolean getBoolean(String key) {
        return JniLib1705028153.cZ(this, key, 173);
    }

    public void remove(String key) {
        JniLib1705028153.cV(this, key, 174);
    }

    public void delete(String key) {
        JniLib1705028153.cV(this, key, 175);
    }

    public String getString(String key) {
        return (String) JniLib1705028153.cL(this, key, 176);
    }
}
