/*
 * Error-level logging that can be switched off for the whole app. It stays on until
 * setDeBug(false) is called, and the one-argument form uses the shared tag.
 */
package com.pelbelia.common.utils;

import android.util.Log;

public class L {

    private static final String TAG = "log--->";
    private static boolean sDeBug = true;

    public static void setDeBug(boolean deBug) {
        sDeBug = deBug;
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (sDeBug) {
            Log.e(tag, msg);
        }
    }
}
