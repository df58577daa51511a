/*
 * HttpClient calls either onSuccess or onError and then onFinish, all on the main thread; only
 * onSuccess must be implemented.
 */
package com.pelbelia.common.http;

public abstract class HttpCallback {

    /**
     * 服务器的回复：code为0表示成功，info的每个元素是一段JSON文本
     */
    public abstract void onSuccess(int code, String msg, String[] info);

    /**
     * 网络错误或服务器的回复无法解析
     */
    public void onError() {
    }

    /**
     * 请求结束，成功或失败都会回调
     */
    public void onFinish() {
    }
}
