package com.bytedance.sdk.openadsdk;

/** Stand-in for the ad loader: there is no ad network here, so a splash load ends in onError. */
public class TTAdNative {
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener) {
        listener.onError(-8, "network unavailable");
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }
}
