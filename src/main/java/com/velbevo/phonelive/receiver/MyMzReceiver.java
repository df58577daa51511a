/*
 * Receives Meizu push SDK callbacks, and only registration does anything: it saves the push id
 * under the meizuToken preference key. The switch, tag, alias, unregister, notification arrival
 * and click callbacks have empty bodies and ignore their input.
 */
package com.velbevo.phonelive.receiver;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.pelbelia.common.utils.SpUtil;

/**
 * desc   : 魅族推送
 */
public class MyMzReceiver extends MzPushMessageReceiver {

    /**
     * 魅族服务器设置push开关时的回调函数
     *
     * @param context           上下文
     * @param pushSwitchStatus
     */
    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {

    }

    /**
     * 魅族服务器获取tags的回调函数
     *
     * @param context      上下文
     * @param subTagsStatus 新的标签状态
     */
    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {

    }

    /**
     * 魅族服务器获取别名的回调函数
     *
     * @param context        上下文
     * @param subAliasStatus 新的别名
     */
    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {

    }

    /**
     * Receives the result of Meizu registration; a null or empty push id leaves any previously
     * saved meizuToken as it was.
     */
    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        String pushId = registerStatus.getPushId();
        if (!TextUtils.isEmpty(pushId)){
            SpUtil.getInstance().setStringValue("meizuToken",pushId);
        }
    }

    /**
     * Unregistering does not clear the saved meizuToken, so the stored id stays in place.
     */
    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {

    }

    /**
     * Arriving Meizu notifications change no state here.
     */
    @Override
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {

    }

    /**
     * Clicks are ignored too, so a Meizu click does not set mainPageIndex.
     */
    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {

    }
}
