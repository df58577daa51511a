package com.pelbelia.common;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

public class CommonAppContext extends Application {

    public static CommonAppContext sInstance;
    private Handler mMainThreadHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        mMainThreadHandler = new Handler(Looper.getMainLooper());
        Utils.init(this);
        AppUtils.registerAppStatusChangedListener(new Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground(Activity activity) {
                onFrontGround();
            }

            @Override
            public void onBackground(Activity activity) {
            }
        });
    }

    public static CommonAppContext getInstance() {
        return sInstance;
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        mMainThreadHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * 第一个Activity启动时（之前没有已启动的Activity）回调，即App回到前台
     */
    protected void onFrontGround() {
    }
}
