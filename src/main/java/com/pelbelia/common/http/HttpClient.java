/*
 * Sends GET requests one at a time on a single background thread and posts the parsed reply back
 * to the main thread. get builds the URL from the configured host, the current uid and name/value
 * pairs; the worker then reads the body, parses it as JSON and splits info into one JSON string
 * per element. Any failure while reading or parsing, including a non-JSON body, becomes onError,
 * and either path ends with onFinish.
 */
package com.pelbelia.common.http;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.utils.L;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * GET请求 HOST/api/方法名?uid=..&参数..，服务器回复 {"code":0,"msg":"","info":[...]}，回调在主线程
 */
public class HttpClient {

    /**
     * A single thread means requests run in call order, and a slow one delays every request queued
     * after it.
     */
    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor();
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void get(String method, final HttpCallback callback, String... params) {
        Uri.Builder builder = Uri.parse(CommonAppConfig.HOST).buildUpon().appendPath("api").appendPath(method)
                .appendQueryParameter("uid", CommonAppConfig.getInstance().getUid());
        // Params are read as name/value pairs and an odd trailing name is dropped: ("p","2","x")
        // sends only p=2.
        for (int i = 0; i + 1 < params.length; i += 2) {
            builder.appendQueryParameter(params[i], params[i + 1]);
        }
        final String url = builder.build().toString();
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Runnable result;
                try {
                    JSONObject obj = JSON.parseObject(read(url));
                    final int code = obj.getIntValue("code");
                    final String msg = obj.getString("msg");
                    JSONArray array = obj.getJSONArray("info");
                    // A missing info field gives an empty array rather than null, so callers can
                    // loop over it without checking.
                    final String[] info = new String[array == null ? 0 : array.size()];
                    for (int i = 0; i < info.length; i++) {
                        // Each element is serialized again, so an object element becomes its JSON
                        // text and a string element becomes a quoted JSON string.
                        info[i] = JSON.toJSONString(array.get(i));
                    }
                    result = new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(code, msg, info);
                            callback.onFinish();
                        }
                    };
                } catch (Exception e) {
                    L.e("HttpClient", url + "---->" + e);
                    result = new Runnable() {
                        @Override
                        public void run() {
                            callback.onError();
                            callback.onFinish();
                        }
                    };
                }
                sHandler.post(result);
            }
        });
    }

    private static String read(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Allows 5 s to connect and 10 s between reads; a timeout throws and ends in onError.
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(10000);
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
