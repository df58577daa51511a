/*
 * Launch screen. main() initializes the app SDKs and the ad SDK, then loads an open-screen ad into
 * ad_container. forwardMainActivity opens MainActivity and finishes this screen. mForwarded makes
 * any repeat call do nothing, so several triggers can call it safely.
 */
package com.velbevo.phonelive.activity;

import android.content.Intent;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.main.activity.MainActivity;
import com.velbevo.phonelive.AppContext;
import com.velbevo.phonelive.R;
import com.velbevo.phonelive.ad.BaseAd;
import com.velbevo.phonelive.ad.CSJOpenAd;

/**
 * 启动页：初始化sdk，显示开屏广告，广告结束后进入主页
 */
public class LauncherActivity extends AbsActivity {

    /**
     * Set on the first forward and never cleared for the life of this activity.
     */
    private boolean mForwarded;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void main() {
        AppContext.sInstance.initSdk();
        BaseAd.initCSJ(this);
        new CSJOpenAd().loadOpenAd(this, findViewById(R.id.ad_container));
    }

    /**
     * 进入主页，只进入一次
     */
    public void forwardMainActivity() {
        // Guards against starting MainActivity twice when more than one path calls this.
        if (mForwarded) {
            return;
        }
        mForwarded = true;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
