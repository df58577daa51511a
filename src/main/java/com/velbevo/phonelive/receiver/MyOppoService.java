/*
 * Handles OPPO data messages by storing 2 under the mainPageIndex preference key for every
 * message, without reading the message or the context.
 */
package com.velbevo.phonelive.receiver;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;
import com.pelbelia.common.utils.SpUtil;

/**
 * desc   : oppo推送的消息
 */
public class MyOppoService extends DataMessageCallbackService {

    @Override
    public void processMessage(Context context, DataMessage message) {
        SpUtil.getInstance().setIntValue("mainPageIndex",2);
    }
}
