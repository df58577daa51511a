/*
 * Loads a splash ad into a caller-supplied container and, when the activity is a LauncherActivity,
 * moves on to the main screen once the ad ends. The class is both the load listener and the
 * interaction listener: error, timeout, a null ad, click, skip and countdown end each lead to
 * jumpMainActivity, while a successful load only puts the ad's view in the container. The public
 * loadOpenAd picks the test or metadata ad id; the private overload stores the activity and
 * container and requests the ad sized to the screen.
 */
package com.velbevo.phonelive.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.velbevo.phonelive.activity.LauncherActivity;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.main.utils.LogUtil;

public class CSJOpenAd extends BaseAd implements TTAdNative.SplashAdListener, TTSplashAd.AdInteractionListener {


    public void loadOpenAd(Activity activity, ViewGroup adContainer){
        String openId =isAdDebug? openTestId().get(0):CommonAppConfig.getMetaDataString("CSJ_OPEN_ID");
        loadOpenAd(activity,adContainer,openId);
    }
    private void loadOpenAd(Activity activity, ViewGroup adContainer,final String openId) {

        LogUtil.i(TAG,"广告id: "+openId);
        mActivity=activity;
        mAdContainer=adContainer;
        // Express size is given in dp and image size in pixels, e.g. a 1080 px wide screen at
        // density 3 becomes 360 dp.
        int width = ScreenUtils.getScreenWidth();
        int height = ScreenUtils.getScreenHeight() ;
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(openId)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height))
                .setImageAcceptedSize(width,height)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        //请求广告，并进行事件监听
        getTTAdNative(activity).loadSplashAd(adSlot,this);
    }


    @Override
    public void onError(int i, String s) {
        LogUtil.e(TAG,"开屏广告加载失败  "  + i +"  " +s);
        jumpMainActivity();
    }

    @Override
    public void onTimeout() {
        LogUtil.e(TAG," 开屏广告加载超时");
        jumpMainActivity();
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ttSplashAd) {
        LogUtil.i(TAG," 开屏广告加载成功："+ttSplashAd);
        if(ttSplashAd!=null){
            // The container is shown and cleared before the splash view is added, so an earlier ad
            // view cannot remain under it.
            mAdContainer.setVisibility(View.VISIBLE);
            // Registering this listener is what routes the click, skip and countdown-end events
            // below back to this class.
            ttSplashAd.setSplashInteractionListener(this);
            mAdContainer.removeAllViews();
            mAdContainer.addView(ttSplashAd.getSplashView());
        }else {
            jumpMainActivity();
        }
    }

    @Override
    public void onAdClicked(View view, int i) {
        LogUtil.i(TAG," 开屏广告点击回调 :"+view+"  "+i);
        jumpMainActivity();
    }

    /**
     * Showing the ad only logs; navigation waits for a click, skip or countdown end.
     */
    @Override
    public void onAdShow(View view, int i) {
        LogUtil.i(TAG," 开屏广告展示回调"+view+"  "+i);
    }

    @Override
    public void onAdSkip() {
        LogUtil.i(TAG," 开屏广告跳过回调");
        jumpMainActivity();
    }

    @Override
    public void onAdTimeOver() {
        LogUtil.i(TAG," 开屏广告倒计时结束回调");
        jumpMainActivity();
    }


    /**
     * When mActivity is not a LauncherActivity this does nothing, so the ad screen stays until the
     * caller moves on by itself.
     */
    private void jumpMainActivity(){
        if(mActivity instanceof LauncherActivity){
            ((LauncherActivity)mActivity).forwardMainActivity();
        }
    }
}
