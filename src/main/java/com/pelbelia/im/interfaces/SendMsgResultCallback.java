/*
 * Callback that reports only whether a send succeeded or failed.
 */
package com.pelbelia.im.interfaces;

public interface SendMsgResultCallback {
    void onSendFinish(boolean success);
}
