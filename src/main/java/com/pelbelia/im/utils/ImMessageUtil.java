/*
 * Wraps the TIMManager singleton for chat use: init binds the SDK to the app context,
 * loginImClient signs in with the uid and signature stored in CommonAppConfig, and sendMessage
 * sends a bean's text content and reports the result. One shared instance comes from getInstance.
 * Login results are only written to the log, while send results go back to the caller through
 * SendMsgResultCallback.
 */
package com.pelbelia.im.utils;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.utils.L;
import com.pelbelia.im.bean.ImMessageBean;
import com.pelbelia.im.interfaces.SendMsgResultCallback;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

/**
 * 腾讯IM：初始化、登录、发送文字消息
 */
public class ImMessageUtil {

    private static final String TAG = "腾讯IM";
    private static ImMessageUtil sInstance;

    /**
     * The first call creates the instance, and every later call returns that same object.
     */
    public static ImMessageUtil getInstance() {
        if (sInstance == null) {
            sInstance = new ImMessageUtil();
        }
        return sInstance;
    }

    public void init() {
        TIMManager.getInstance().init(CommonAppContext.sInstance);
    }

    /**
     * 用app保存的uid和IM签名登录
     */
    public void loginImClient() {
        String uid = CommonAppConfig.getInstance().getUid();
        // Both branches below only log, so a caller learns nothing from this method about success
        // or failure.
        TIMManager.getInstance().login(uid, CommonAppConfig.getInstance().getTxImUserSign(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                L.e(TAG, "登录失败--code--->" + code + "--desc--->" + desc);
            }

            @Override
            public void onSuccess() {
                L.e(TAG, "登录成功");
            }
        });
    }

    /**
     * Only builds the bean locally; nothing goes out until sendMessage is called with it.
     */
    public ImMessageBean createTextMessage(String toUid, String content) {
        return new ImMessageBean(toUid, content);
    }

    /**
     * The recipient is taken from toUid, not from the bean, and only bean.getContent() is sent.
     * callback must be non-null because both outcomes call it.
     */
    public void sendMessage(String toUid, ImMessageBean bean, final SendMsgResultCallback callback) {
        TIMManager.getInstance().sendText(toUid, bean.getContent(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                L.e(TAG, "发送失败--code--->" + code + "--desc--->" + desc);
                callback.onSendFinish(false);
            }

            @Override
            public void onSuccess() {
                callback.onSendFinish(true);
            }
        });
    }
}
