/*
 * Downloads one URL to fileDir/fileName on a new thread for each call, writes the body to disk and
 * posts progress and the outcome to the main thread through Callback. Progress is a percentage
 * posted only when it changes. Success is posted after the streams close, and any failure deletes
 * the target file before onError.
 */
package com.pelbelia.common.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件到指定目录，进度和结果在主线程回调
 */
public class DownloadUtil {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public void download(final String tag, final String fileDir, final String fileName, final String url, final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = new File(fileDir, fileName);
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // Any status other than 200 becomes an IOException carrying the tag and the
                    // code, and is handled like the other failures below.
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new java.io.IOException(tag + " download failed: " + conn.getResponseCode());
                    }
                    // Is -1 when the server sends no length; progress then stays 0 until
                    // onSuccess.
                    long total = conn.getContentLength();
                    // Creates any missing parent directories before the file is opened.
                    file.getParentFile().mkdirs();
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        long done = 0;
                        int len;
                        int last = -1;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                            done += len;
                            // For example, 3,000,000 of 12,000,000 bytes gives 25; long math keeps
                            // done * 100 from overflowing on large files.
                            final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            // Gives one callback per percentage point rather than one per 8 KB
                            // read.
                            if (progress != last) {
                                last = progress;
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onProgress(progress);
                                    }
                                });
                            }
                        }
                    } finally {
                        conn.disconnect();
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(file);
                        }
                    });
                } catch (final Exception e) {
                    // Deletes whatever is at the target path, including a partly written file,
                    // before reporting the error.
                    file.delete();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    public interface Callback {
        void onSuccess(File file);

        void onProgress(int progress);

        void onError(Throwable e);
    }
}
