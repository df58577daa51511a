/*
 * Static entry points for the main module's server calls. Each one names a server method and
 * passes its arguments to HttpClient.get as alternating key and value pairs. Results come back
 * through the HttpCallback given. The greeting list call goes through ImHttpUtil, so both modules
 * send the same request.
 */
package com.pelbelia.main.http;

import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.im.http.ImHttpUtil;

public class MainHttpUtil {

    /**
     * 获取人脸核身sdk所需的签名等参数
     */
    public static void getRlhsSign(String name, String cardNo, HttpCallback callback) {
        // cardNo is sent under the lowercase key cardno.
        HttpClient.get("getRlhsSign", callback, "name", name, "cardno", cardNo);
    }

    /**
     * 提交实名认证信息
     */
    public static void setUserAuth(String name, String mobile, String cardNo, HttpCallback callback) {
        HttpClient.get("setUserAuth", callback, "name", name, "mobile", mobile, "cardno", cardNo);
    }

    /**
     * 打招呼列表，type: text 文字，voice 语音
     */
    public static void getSayhelloLists(String type, HttpCallback callback) {
        // Passes the type on unchanged, for example "voice" or "text".
        ImHttpUtil.getSayhelloLists(type, callback);
    }

    public static void addSayhelloText(String content, HttpCallback callback) {
        HttpClient.get("addSayhelloText", callback, "content", content);
    }

    public static void delSayhello(String id, HttpCallback callback) {
        // Takes the greeting's id. WordAdapter drops the row only when the response code is 0.
        HttpClient.get("delSayhello", callback, "id", id);
    }

    /**
     * 附近在线的用户
     */
    public static void lianXinLineUser(HttpCallback callback) {
        // Sends no parameters besides the method name.
        HttpClient.get("lianXinLineUser", callback);
    }

    /**
     * 随机取一条自己的文字招呼，info[0]的str
     */
    public static void getRandomSayhi(HttpCallback callback) {
        HttpClient.get("getRandomSayhi", callback);
    }
}
