package com.vivo.push;

import android.content.Context;
import android.os.Build;

/** Stand-in for the vivo push client: supported on vivo devices; turnOnPush answers through the listener. */
public class PushClient {
    private static PushClient sInstance;

    public static PushClient getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushClient();
        }
        return sInstance;
    }

    public void initialize() {
    }

    public boolean isSupport() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public void turnOnPush(IPushActionListener listener) {
        listener.onStateChanged(0);
    }
}
