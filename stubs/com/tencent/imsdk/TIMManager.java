package com.tencent.imsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Tencent IM (native in its real form), kept in memory: login state, the offline
 * push token and the text messages sent, each as {peer, text}. Sending while logged out fails.
 */
public class TIMManager {
    private static TIMManager sInstance = new TIMManager();
    private String mLoginUser;
    public TIMOfflinePushToken offlinePushToken;
    public final List<String[]> sentMessages = new ArrayList<>();

    public static TIMManager getInstance() {
        return sInstance;
    }

    public void init(Context context) {
    }

    public void login(String identifier, String userSig, TIMCallBack callback) {
        if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
            callback.onError(6017, "invalid identifier or user sig");
            return;
        }
        mLoginUser = identifier;
        callback.onSuccess();
    }

    public String getLoginUser() {
        return mLoginUser;
    }

    public void setOfflinePushToken(TIMOfflinePushToken token, TIMCallBack callback) {
        offlinePushToken = token;
        callback.onSuccess();
    }

    public void sendText(String peer, String text, TIMCallBack callback) {
        if (mLoginUser == null) {
            callback.onError(6014, "not logged in");
            return;
        }
        sentMessages.add(new String[]{peer, text});
        callback.onSuccess();
    }
}
