package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.os.Build;

/** Stand-in for the Xiaomi push client: supported on Xiaomi devices; registration is answered by the push service through the receiver. */
public class MiPushClient {
    public static boolean shouldUseMIUIPush(Context context) {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static void registerPush(Context context, String appId, String appKey) {
    }
}
