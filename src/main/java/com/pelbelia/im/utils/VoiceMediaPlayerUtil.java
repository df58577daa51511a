/*
 * Plays one audio clip at a time from a path parsed as a Uri. startPlay releases any current
 * player, creates a new MediaPlayer and starts it once asynchronous preparation finishes.
 * mMediaPlayer and mPaused together hold the state: a player that exists and is not paused counts
 * as playing. Completion and setup failure both release the player, but only completion notifies
 * the ActionListener.
 */
package com.pelbelia.im.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.pelbelia.common.utils.L;

/**
 * 语音播放：同一时间只播放一段，播放结束回调ActionListener
 */
public class VoiceMediaPlayerUtil {

    private Context mContext;
    private MediaPlayer mMediaPlayer;
    /**
     * True only between a successful pausePlay and the next resumePlay or stopPlay.
     */
    private boolean mPaused;
    private ActionListener mActionListener;

    public VoiceMediaPlayerUtil(Context context) {
        mContext = context;
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    public void startPlay(String path) {
        // Releasing first keeps a single player alive, so a new clip always cuts off the previous
        // one.
        stopPlay();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Releasing before notifying means the listener already sees isPlaying() return
                // false.
                stopPlay();
                if (mActionListener != null) {
                    mActionListener.onPlayEnd();
                }
            }
        });
        try {
            mMediaPlayer.setDataSource(mContext, android.net.Uri.parse(path));
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            L.e("VoiceMediaPlayerUtil", "play failed: " + path + " " + e);
            stopPlay();
        }
    }

    public boolean isPlaying() {
        // Also true while the clip is still preparing, because only the existence of a player and
        // the pause flag are checked.
        return mMediaPlayer != null && !mPaused;
    }

    public boolean isPaused() {
        return mPaused;
    }

    public void pausePlay() {
        // Does nothing while preparation is still running, because MediaPlayer.isPlaying() is
        // false until start.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mPaused = true;
        }
    }

    public void resumePlay() {
        if (mMediaPlayer != null && mPaused) {
            mMediaPlayer.start();
            mPaused = false;
        }
    }

    public void stopPlay() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // The flag is reset even when there is no player, so isPaused() is false after any stop.
        mPaused = false;
    }

    public interface ActionListener {
        void onPlayEnd();
    }
}
