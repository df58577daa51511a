/*
 * Text view that shows a voice clip's length as seconds followed by a double quote, such as 12",
 * and toggles playback through a shared VoiceMediaPlayerUtil when tapped.
 */
package com.pelbelia.im.custom;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.pelbelia.im.utils.VoiceMediaPlayerUtil;

/**
 * 显示语音的秒数，点击播放或停止
 */
public class VoicePlayView extends AppCompatTextView implements View.OnClickListener {

    private VoiceMediaPlayerUtil mVoiceMediaPlayerUtil;
    private String mUrl;

    public VoicePlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setVoiceMediaPlayerUtil(VoiceMediaPlayerUtil voiceMediaPlayerUtil) {
        mVoiceMediaPlayerUtil = voiceMediaPlayerUtil;
    }

    public void setVoiceInfo(int duration, String url) {
        mUrl = url;
        setText(duration + "\"");
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing until both the player and a URL have been set.
        if (mVoiceMediaPlayerUtil == null || mUrl == null) {
            return;
        }
        // Checks the player's state, not this clip's, so a tap while any clip plays on the same
        // player stops it instead of starting this one.
        if (mVoiceMediaPlayerUtil.isPlaying()) {
            mVoiceMediaPlayerUtil.stopPlay();
        } else {
            mVoiceMediaPlayerUtil.startPlay(mUrl);
        }
    }
}
