/*
 * Base class for ad loaders, holding the activity, ad container, listener and ad id state that
 * subclasses fill in. initCSJ starts the TTAdSdk with an app id read from manifest metadata, or a
 * test id when isAdDebug is set, and only logs whether initialisation succeeded. getTTAdNative
 * builds a loader from the SDK's ad manager, so initCSJ has to run first.
 */
package com.velbevo.phonelive.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.blankj.utilcode.util.StringUtils;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.velbevo.phonelive.R;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.main.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class BaseAd {
    protected int mLoadIndex;
    protected List<String> mAdIdList;

    public static String TAG = "BaseAd";
    /**
     * Chooses the test app id in initCSJ, the test splash id in CSJOpenAd and the SDK's debug
     * flag; it must be set before initCSJ runs to take effect there.
     */
    public static  boolean isAdDebug =false;

    protected Activity mActivity;
    protected ViewGroup mAdContainer;
    protected OnAdListener mOnAdListener;


    public static void initCSJ(Context context){

        String appId;
        if(isAdDebug){
            appId = "YOUR_CSJ_TEST_APP_ID";
        }else {
            appId = CommonAppConfig.getMetaDataString("CSJ_APP_KEY");
        }
        LogUtil.i(TAG,"广告app id："+appId);
        // asyncInit(true) lets initialisation finish in the background; the callback below only
        // logs the result and nothing else waits on it.
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true) //使用TextureView播放视频
                .appName(StringUtils.getString(R.string.app_name))
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(isAdDebug)
                .directDownloadNetworkType(4)//允许直接下载的网络状态集合
                .supportMultiProcess(false)
                .asyncInit(true)
                .build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                LogUtil.i(TAG, "穿山甲初始化成功");
            }

            @Override
            public void fail(int code, String msg) {
                LogUtil.i(TAG, "穿山甲初始化失败 " + code+"  "+msg);
            }
        });
    }

    /**
     * Each call creates a new TTAdNative bound to the given context.
     */
    public TTAdNative getTTAdNative(Context context) {
         return TTAdSdk.getAdManager().createAdNative(context);
    }



    public void setOnAdListener(OnAdListener onAdListener) {
        mOnAdListener = onAdListener;
    }


    /**
     * Package-private, so only classes in this package can implement or reference it.
     */
    interface OnAdListener {
        void onAdPlayComplete();
    }

    /**
     * Returns a new list on each call with the splash test id at index 0, the index CSJOpenAd
     * reads.
     */
    public List<String> openTestId(){
        List<String> list =new ArrayList<>();
        list.add("YOUR_CSJ_TEST_SPLASH_ID");//开屏广告
        return list;
    }



}
