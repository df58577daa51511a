package com.meihu.beautylibrary;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the licensed beauty SDK: records each key it is given; its licence check always refuses. */
public class MHSDK {
    public static final List<String> initKeys = new ArrayList<>();

    public static void init(Context context, String key) {
        initKeys.add(key);
        Log.w("MHSDK", "licence refused");
    }
}
