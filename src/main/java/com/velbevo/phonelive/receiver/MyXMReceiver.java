/*
 * Handles Xiaomi push callbacks through a Tencent MiPush receiver base. A successful registration
 * saves the first command argument as xiaomiToken, and pass-through messages and arriving
 * notifications each play the default notification ringtone. A click stores 2 under mainPageIndex
 * and relaunches the app at its launcher activity.
 */
package com.velbevo.phonelive.receiver;

import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import com.tencent.android.mipush.XMPushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.utils.L;
import com.pelbelia.common.utils.SpUtil;

import java.util.List;

/**
 * desc   : 小米推送
 */
public class MyXMReceiver extends XMPushMessageReceiver {

    public MyXMReceiver() {
    }

    /**
     * Only result code 0 counts as success; any other code, or a null or empty argument list,
     * leaves the saved xiaomiToken untouched.
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushMessage) {
        //结果码0表示注册成功
        if(miPushMessage.getResultCode() == 0L){
            List<String> regIdArr = miPushMessage.getCommandArguments();
            if (regIdArr != null && regIdArr.size() > 0) {
                String regId = regIdArr.get(0);
                L.e("推送", "小米----regId--->"+regId);
                SpUtil.getInstance().setStringValue("xiaomiToken",regId);
            }
        }
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        // Looks up and plays the default notification sound with the application context from
        // CommonAppContext rather than the callback's context; nothing in the message is read.
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(CommonAppContext.sInstance, notification);
        r.play();
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(CommonAppContext.sInstance, notification);
        r.play();
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        super.onCommandResult(context, miPushCommandMessage);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        L.e("推送", "小米----onNotificationMessageClicked--->");
        SpUtil.getInstance().setIntValue("mainPageIndex",2);
        Intent launchIntent = new Intent();
        launchIntent.setClassName(CommonAppContext.sInstance, "com.velbevo.phonelive.activity.LauncherActivity");
        // NEW_TASK is needed to start an activity from a non-activity context, and CLEAR_TASK
        // finishes the existing task, so the app starts over at the launcher activity.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        CommonAppContext.sInstance.startActivity(launchIntent);
    }
}
