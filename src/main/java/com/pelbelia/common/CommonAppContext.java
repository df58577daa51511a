/*
 * Application subclass that publishes itself through the static sInstance, which the config,
 * preference, toast, word and dp helpers read. It also keeps a main-looper Handler for delayed
 * posts and counts started activities to report when the app comes to the foreground.
 */
package com.pelbelia.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;

public class CommonAppContext extends Application {

    public static CommonAppContext sInstance;
    private Handler mMainThreadHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that anything run later in onCreate, and every helper that reads sInstance,
        // sees a non-null context.
        sInstance = this;
        mMainThreadHandler = new Handler(Looper.getMainLooper());
        Utils.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            private int mStartedCount;

            @Override
            public void onActivityStarted(Activity activity) {
                // The post-increment compares the old count, so only the 0 to 1 step fires, as
                // when returning from the home screen. Moving between activities keeps the count
                // above 0 because the new one starts before the old one stops.
                if (mStartedCount++ == 0) {
                    onFrontGround();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                mStartedCount--;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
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
