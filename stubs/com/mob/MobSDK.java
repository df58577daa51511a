package com.mob;

import android.content.Context;

/** Stand-in for the MobTech SDK. */
public class MobSDK {
    public static void init(Context context) {
    }
}
