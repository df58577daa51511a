package com.meizu.cloud.pushsdk;

import android.content.Context;

/** Stand-in for the Meizu push client: registration is answered by the push service through the receiver. */
public class PushManager {
    public static void register(Context context, String appId, String appKey) {
    }
}
