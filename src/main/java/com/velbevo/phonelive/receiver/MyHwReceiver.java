/*
 * Handles Huawei push callbacks. Each message stores 2 under mainPageIndex and sends a running
 * badge count to the Huawei launcher. Each non-empty new token is saved locally and then
 * registered with Tencent IM as its offline push token, and the outcome is only logged.
 */
package com.velbevo.phonelive.receiver;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushToken;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.utils.L;
import com.pelbelia.common.utils.SpUtil;

/**
 * desc   : 华为推送
 */
public class MyHwReceiver extends HmsMessageService {

    private static final String TAG = "腾讯IM";
    /**
     * Message count for this service instance only; it is not persisted, so a recreated service
     * starts counting again from 0.
     */
    private int num = 0;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        SpUtil.getInstance().setIntValue("mainPageIndex", 2);
        num++;
        //透传消息，更新桌面角标
        Bundle bundle = new Bundle();
        //应用包名
        bundle.putString("package", "com.velbevo.phonelive");
        //启动页类名
        bundle.putString("class", "com.velbevo.phonelive.activity.LauncherActivity");
        //设置角标数量
        bundle.putInt("badgenumber", num);
        // The launcher provider's change_badge call reads the package, class and badgenumber from
        // the bundle; for example, the third message handled by one instance sets the badge to 3.
        CommonAppContext.getInstance().getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                "change_badge", null, bundle);
    }


    @Override
    public void onNewToken(String token) {
        // Null or empty tokens are skipped, which leaves the stored huaweiToken and the Tencent
        // registration unchanged.
        if (!TextUtils.isEmpty(token)) {
            SpUtil.getInstance().setStringValue("huaweiToken", token);
            //注册token到腾讯云服务
            TIMOfflinePushToken param = new TIMOfflinePushToken(CommonAppConfig.getMetaDataInt("HW_CERT_ID"), token);
            //注册华为推送token
            TIMManager.getInstance().setOfflinePushToken(param, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    L.e("腾讯IM","注册离线推送失败--code--->"+code+"--desc--->"+desc);
                    //错误码code和错误描述desc，可用于定位请求失败原因
                }

                @Override
                public void onSuccess() {
                    L.e("腾讯IM","注册离线推送成功！！");
                }
            });
        }
    }
}
