/*
 * Handles OPPO data messages through the SDK's compatible service base; each message only stores 2
 * under mainPageIndex and its contents are ignored.
 */
package com.velbevo.phonelive.receiver;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;
import com.pelbelia.common.utils.SpUtil;

/**
 * 兼容版本的OPPO推送消息回调
 */
public class MyOppoService2 extends CompatibleDataMessageCallbackService {
    @Override
    public void processMessage(Context context, DataMessage message) {
        SpUtil.getInstance().setIntValue("mainPageIndex",2);
    }
}
