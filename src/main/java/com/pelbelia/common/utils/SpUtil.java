/*
 * One shared preference file reached through a lazily created instance. Writes use apply, so they
 * reach memory at once and disk in the background.
 */
package com.pelbelia.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelbelia.common.CommonAppContext;

public class SpUtil {

    public static final String SP_NAME = "SharedPreferences";
    private static SpUtil sInstance;

    public static SpUtil getInstance() {
        if (sInstance == null) {
            sInstance = new SpUtil();
        }
        return sInstance;
    }

    private SharedPreferences getSp() {
        // Looked up on every call; it needs CommonAppContext.sInstance to be set.
        return CommonAppContext.sInstance.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void setStringValue(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    public String getStringValue(String key) {
        // Missing keys read as "" rather than null.
        return getSp().getString(key, "");
    }

    public void setIntValue(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }

    public void setBooleanValue(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }
}
