/*
 * Handles vivo push callbacks: a notification click stores 2 under mainPageIndex, and each new
 * registration id is logged and saved as vivoToken.
 */
package com.velbevo.phonelive.receiver;

import android.content.Context;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.pelbelia.common.utils.L;
import com.pelbelia.common.utils.SpUtil;

/**
 * desc   : vivo推送
 */
public class MyVivoReceiver extends OpenClientPushMessageReceiver {

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
        SpUtil.getInstance().setIntValue("mainPageIndex",2);
    }

    @Override
    public void onReceiveRegId(Context context, String s) {
        L.e("推送", "VIVO--onReceiveRegId--regId--->"+s);
        // The id is saved exactly as received, with no empty check.
        SpUtil.getInstance().setStringValue("vivoToken",s);
    }
}
