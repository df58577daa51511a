/*
 * Application subclass that records itself in a static field on creation and, when initSdk is
 * called, sets up live-video licensing, crash reporting, sharing, routing and each vendor push
 * service. Four push registrations run on the calling thread, while the Huawei token fetch runs on
 * a new thread. Push tokens from the OPPO callback and the Huawei fetch are saved through SpUtil
 * under "oppoToken" and "huaweiToken". Each return to the foreground restarts the IM client for a
 * logged-in user, and the beauty SDK is set up at most once per process.
 */
package com.velbevo.phonelive;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.meihu.beautylibrary.MHSDK;
import com.meizu.cloud.pushsdk.PushManager;
import com.mob.MobSDK;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.rtmp.TXLiveBase;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.utils.DecryptUtil;
import com.pelbelia.common.utils.L;
import com.pelbelia.common.utils.SpUtil;
import com.pelbelia.im.utils.ImMessageUtil;

public class AppContext extends CommonAppContext {

    /**
     * Assigned in onCreate; the push methods pass it as their context, so they need onCreate to
     * have run first.
     */
    public static AppContext sInstance;
    /**
     * Never reset, so only the first non-empty license key reaches MHSDK.init; later keys are
     * ignored.
     */
    private boolean mBeautyInited;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public void initSdk() {
        CommonAppConfig.getInstance().setLaunched(false);
        TXLiveBase.getInstance().setLicence(CommonAppContext.sInstance, "https://license.vod2.myqcloud.com/license/v2/YOUR_LICENSE_ID/v_cube.license", "");//腾讯云视频相关SDK进行鉴权
        TXLiveBase.setConsoleEnabled(true);
        TXLiveBase.setLogLevel(1);
        L.setDeBug(false);
        CrashReport.initCrashReport(CommonAppContext.sInstance);
        CrashReport.setAppVersion(CommonAppContext.sInstance, CommonAppConfig.getInstance().getVersion());
        MobSDK.init(CommonAppContext.sInstance);
        ARouter.init(CommonAppContext.sInstance);

        //初始化所有推送
        initXiaomiPush();
        initOppoPush();
        initVivoPush();
        initMeizuPush();
        // Run on its own thread so initSdk returns without waiting for the Huawei token; its
        // ApiException is caught inside that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initHuaweiPush();
            }
        }).start();
    }

    @Override
    protected void onFrontGround() {
        wakeupTxIM();
    }

    //腾讯聊天服务
    private void wakeupTxIM() {
        String uid = CommonAppConfig.getInstance().getUid();
        // Both "-1" and an empty uid mean no user is logged in, so neither IM init nor login
        // happens.
        if ("-1".equals(uid) || TextUtils.isEmpty(uid)) {
            return;
        }
        ImMessageUtil.getInstance().init();
        // Login is posted 500 ms after init rather than called straight away.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ImMessageUtil.getInstance().loginImClient();
            }
        }, 500);
    }

    //魔话美颜
    public void initBeautySdk(String licenseKey) {
        // An empty key turns the beauty flag off on every call, even after a successful init,
        // whereas a non-empty key after the first init changes nothing.
        if (!TextUtils.isEmpty(licenseKey)) {
            if (!mBeautyInited) {
                // The flag is set before decryption and init, so if either throws, a later call
                // will still not retry.
                mBeautyInited = true;
                if (CommonAppConfig.isPelbeLiaApp()){
                    // The key is decrypted only when isPelbeLiaApp is true; otherwise it goes to
                    // MHSDK unchanged.
                    licenseKey= DecryptUtil.decrypt(licenseKey);
                }
                MHSDK.init(this, licenseKey);
                CommonAppConfig.getInstance().setMhBeautyEnable(true);
                L.e("MHSDK--init--->");
            }
        } else {
            CommonAppConfig.getInstance().setMhBeautyEnable(false);
        }
    }

    public void initXiaomiPush() {
        // When the library says system push should not be used, neither registration nor the
        // logger bridge is set up.
        if (MiPushClient.shouldUseMIUIPush(sInstance)) {
            String appID = CommonAppConfig.getMetaDataString("MI_APPID");
            String appKey = CommonAppConfig.getMetaDataString("MI_APPKEY");
            L.e("", "MI_APPID---->" + appID);
            L.e("", "MI_APPKEY---->" + appKey);
            MiPushClient.registerPush(sInstance, appID, appKey);
            // Sends the push library's log lines to L.e, appending the throwable's message for
            // errors.
            Logger.setLogger(sInstance, new LoggerInterface() {
                @Override
                public void log(String content) {
                    L.e("", "" + content);
                }

                @Override
                public void log(String content, Throwable t) {
                    L.e("", "小米--error-->" + content + "---throwable---->" + t.getMessage());
                }
            });
        }
    }

    public void initOppoPush() {
        // Init must precede isSupportPush, which is checked before any channel or registration
        // work.
        HeytapPushManager.init(sInstance, true);
        if (HeytapPushManager.isSupportPush()) {
            String channelID = CommonAppConfig.getMetaDataString("OPPO_CHANNEL");
            L.e("", "oppoChannelId---->" + channelID);
            // Notification channels exist only from API 26; the channel id comes from OPPO_CHANNEL
            // metadata, with empty name and description and high importance.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelID, "", NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription("");
                // 创建这个通道
                NotificationManager notificationManager = sInstance.getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(channel);
            }

            String appKey = CommonAppConfig.getMetaDataString("OPPO_APPKEY");
            String appSecret = CommonAppConfig.getMetaDataString("OPPO_APPSECRET");
            L.e("", "OPPO_APPKEY---->" + appKey);
            // Logs only whether a secret is present, never its value.
            L.e("", "OPPO_APPSECRET---->" + !TextUtils.isEmpty(appSecret));
            HeytapPushManager.register(sInstance, appKey, appSecret, new ICallBackResultService() {
                @Override
                public void onRegister(int responseCode, String registerID) {
                    L.e("", "OPPO--onRegister-->" + responseCode + "---registerID---->" + registerID);
                    // The registerID is saved whatever responseCode is reported.
                    SpUtil.getInstance().setStringValue("oppoToken", registerID);
                }

                @Override
                public void onUnRegister(int responseCode) {

                }

                @Override
                public void onSetPushTime(int responseCode, String pushTime) {

                }

                @Override
                public void onGetPushStatus(int responseCode, int status) {

                }

                @Override
                public void onGetNotificationStatus(int responseCode, int status) {

                }
            });
        }
    }

    public void initVivoPush() {
        PushClient instance = PushClient.getInstance(sInstance);
        // initialize runs before isSupport so the support check sees an initialized client.
        instance.initialize();
        boolean support = instance.isSupport();
        if (support) {
            L.e("", "VIVO---turnOnPush--->");
            // The reported state is only logged; no token is stored here.
            instance.turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    L.e("", "VIVO---turnOnPush--state--->" + state);
                }
            });
        }
    }

    public void initHuaweiPush() {
        try {
            String AppID = "";
            // The token is saved only when non-empty; on ApiException the trace is printed and
            // nothing is saved.
            String token = HmsInstanceId.getInstance(AppContext.this).getToken(AppID, "");
            if (!TextUtils.isEmpty(token)) {
                SpUtil.getInstance().setStringValue("huaweiToken", token);
            }
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    public void initMeizuPush() {
        String appid = CommonAppConfig.getMetaDataString("MZ_APPID");
        String appKey = CommonAppConfig.getMetaDataString("MZ_APPKEY");
        // Registers without any support check, using the MZ_APPID and MZ_APPKEY metadata.
        PushManager.register(sInstance, appid, appKey);
    }
}
