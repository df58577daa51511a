/*
 * Asks the server for the greeting list of one type through HttpClient.get, passing the type under
 * the key "type".
 */
package com.pelbelia.im.http;

import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;

public class ImHttpUtil {

    /**
     * 打招呼列表，type: text 文字，voice 语音
     */
    public static void getSayhelloLists(String type, HttpCallback callback) {
        HttpClient.get("getSayhelloLists", callback, "type", type);
    }
}
