package com.tencent.rtmp;

import android.content.Context;
import android.util.Log;

/** Stand-in for Tencent's licensed video SDK: its licence check always refuses. */
public class TXLiveBase {
    private static final TXLiveBase sInstance = new TXLiveBase();

    public static TXLiveBase getInstance() {
        return sInstance;
    }

    public void setLicence(Context context, String url, String key) {
        Log.w("TXLiveBase", "licence refused: " + url);
    }

    public static void setConsoleEnabled(boolean enabled) {
    }

    public static void setLogLevel(int level) {
    }
}
