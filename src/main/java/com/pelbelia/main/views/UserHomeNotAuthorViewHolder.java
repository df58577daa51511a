/*
 * Fills a user profile page. init binds the layout's views, embeds a UserHomeFirst3ViewHolder in
 * the head frame and registers with EventBus; loadData then copies the activity's JSON profile and
 * the UserBean into those views. Each app bar offset callback fades the top title bar and pauses
 * or resumes the embedded holder's video. A HomeHeadClickEvent opens ShowHomeDialogFragment1 with
 * the holder's current position. Voice and video are kept from sounding together: a playing voice
 * mutes the video, and a starting video pauses the voice.
 */
package com.pelbelia.main.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.bean.LevelBean;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.event.HomeHeadClickEvent;
import com.pelbelia.common.event.VideoEvent;
import com.pelbelia.common.event.VoiceEvent;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.CommonIconUtil;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.dynamic.custorm.VoicePlayView;
import com.pelbelia.im.utils.VoiceMediaPlayerUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.UserHomeNotAuthorActivity;
import com.pelbelia.main.dialog.ShowHomeDialogFragment1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户首页
 */

public class UserHomeNotAuthorViewHolder extends AbsMainViewHolder implements AppBarLayout.OnOffsetChangedListener {
    private String mToUid;
    private UserBean mUserBean;
    private FrameLayout mUserHead;
    private TextView mName;
    private TextView mID;
    private TextView mCity;
    private ImageView mSex;
    private ImageView mLevelAnchor;
    private View mVip;
    private ImageView mOnLine;
    private TextView mTitleView;
    private View mTopTitle;
    /**
     * Last alpha given to the top bar, from 0 (fully transparent) to 1; onOffsetChanged only
     * touches the view when a newly computed rate differs from it.
     */
    private float mRate;
    private AppBarLayout mAppBarLayout;
    /**
     * isPlay and isStop are flipped as an opposite pair in onOffsetChanged, so the pause when the
     * rate reaches 1 and the resume when it returns to 0 each fire once per transition, not on
     * every offset callback.
     */
    private boolean isPlay = false;
    private boolean isStop = false;
    /**
     * Created in init only while null, and set back to null in release, so a later init builds a
     * fresh one; the handlers below null-check it for that reason.
     */
    private UserHomeFirst3ViewHolder homeFirstViewHolder;
    private boolean isVoicePlaying;
    private AnimationDrawable mAnimationDrawable;
    private View mVoiceView;
    private VoicePlayView mVoicePlayView;
    private VoiceMediaPlayerUtil mVoiceMediaPlayerUtil;

    private TextView mIntro; // 个人签名
    private TextView mSign; // 我的签名
    private TextView mLine; // 在线时间
    private TextView mHeight; // 身高
    private TextView mWeight; // 体重
    private TextView city; // 来自哪里
    private TextView mStar; // 星座


    /**
     * Shared by every createColorString call, which clears and refills it, so a returned value
     * only holds its text until the next call.
     */
    private SpannableStringBuilder mBuilder;
    private ForegroundColorSpan mColorSpan;

    public UserHomeNotAuthorViewHolder(Context context, ViewGroup parentView, String mToUid, UserBean mUserBean) {
        super(context, parentView, mToUid, mUserBean);
    }

    @Override
    protected void processArguments(Object... args) {
        super.processArguments(args);
        // Reads the arguments by position, the uid first and the UserBean second, matching the
        // order the constructor passes them to super; other types here throw ClassCastException.
        mToUid = (String) args[0];
        mUserBean = (UserBean) args[1];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_user_home_not_author;
    }

    /**
     * Must run before loadData, which needs the bound views, and only once per onDestroy:
     * registering the same subscriber with EventBus a second time makes it throw.
     */
    @Override
    public void init() {
        setStatusHeight();
        mName = findViewById(R.id.name);
        mID = findViewById(R.id.id_val);
        mCity = findViewById(R.id.city);
        mSex = findViewById(R.id.sex);
        mLevelAnchor = findViewById(R.id.level_anchor);
        mVip = findViewById(R.id.vip);
        mOnLine = findViewById(R.id.on_line);
        mUserHead = findViewById(R.id.fl_head);
        mTitleView = findViewById(R.id.titleView);
        mTopTitle = findViewById(R.id.fl_top);
        mVoiceView = findViewById(R.id.voiceView);
        mVoicePlayView = findViewById(com.dynamic.R.id.voice_view);
        mIntro = findViewById(R.id.intro);
        mSign = findViewById(R.id.sign);
        mLine = findViewById(R.id.line);
        mHeight = findViewById(R.id.height);
        mWeight = findViewById(R.id.weight);
        city = findViewById(R.id.city_user);
        mStar = findViewById(R.id.star);

        // The top bar's height is only known after layout, so the read is posted; a measured
        // height of zero leaves the app bar child's minimum height unchanged.
        mTopTitle.post(new Runnable() {
            @Override
            public void run() {
                if (mTopTitle != null) {
                    int mTitleHeight = mTopTitle.getHeight();
                    if (mTitleHeight > 0) {
                        View child = findViewById(R.id.app_bar_child_view);
                        if (child != null) {
                            child.setMinimumHeight(mTitleHeight);
                        }
                    }
                }
            }
        });
        // The embedded holder gets mToUid as it stands now; a later setToUid does not reach it.
        if (homeFirstViewHolder == null) {
            homeFirstViewHolder = new UserHomeFirst3ViewHolder(mContext, mUserHead, mToUid);
            homeFirstViewHolder.addToParent();
            homeFirstViewHolder.subscribeActivityLifeCycle();
            homeFirstViewHolder.loadData();
        }

        EventBus.getDefault().register(this);
    }


    /**
     * Requires mContext to be a UserHomeNotAuthorActivity; when it has no user JSON, nothing is
     * filled at all, including the UserBean fields below.
     */
    @Override
    public void loadData() {
        final UserHomeNotAuthorActivity activity = (UserHomeNotAuthorActivity) mContext;
        JSONObject userObj = activity.getUserObj();
        if (userObj == null){
            return;
        }
        if (mIntro != null) {
            mIntro.setText(userObj.getString("intr"));
        }
        if (mSign != null) {
            mSign.setText(userObj.getString("signature"));
        }
        if (mLine != null) {
            // Each line joins a resource label with a JSON value through createColorString, so the
            // colour span covers only the value part.
            mLine.setText(createColorString(WordUtil.getString(R.string.user_home_online), userObj.getString("last_online_time")));
        }
        if (mHeight != null) {
            mHeight.setText(createColorString(WordUtil.getString(R.string.user_home_height), userObj.getString("height")));
        }
        if(mWeight!=null){
            mWeight.setText(createColorString(WordUtil.getString(R.string.user_home_weight), userObj.getString("weight")));
        }
        if(city!=null){
            city.setText(createColorString(WordUtil.getString(R.string.user_home_city), userObj.getString("city")));
        }
        if(mStar!=null){
            mStar.setText(createColorString(WordUtil.getString(R.string.user_home_star), userObj.getString("constellation")));
        }
        String audio_length = userObj.getString("audio_length");
        String audio = userObj.getString("audio");
        // When audio is present, audio_length must parse as an int or Integer.parseInt throws
        // NumberFormatException; the player utility is made on the first such call and reused
        // afterwards. An empty audio leaves the voice view's visibility as it was.
        if (!TextUtils.isEmpty(audio)) {
            mVoiceView.setVisibility(View.VISIBLE);
            if (mVoicePlayView != null) {
                if (mVoiceMediaPlayerUtil == null) {
                    mVoiceMediaPlayerUtil = new VoiceMediaPlayerUtil(mContext);
                }
                mVoicePlayView.setVoiceMediaPlayerUtil(mVoiceMediaPlayerUtil);
                mVoicePlayView.setVoiceInfo(Integer.parseInt(audio_length), audio);
            }
        }
        // An empty target uid stops here, so the name, ID, badges and online icon stay unfilled
        // even when mUserBean is set.
        if (TextUtils.isEmpty(mToUid)) {
            return;
        }
        if (mUserBean != null) {
            if (mName != null) {
                mName.setText(mUserBean.getUserNiceName());
            }
            if (mTitleView != null) {
                mTitleView.setText(mUserBean.getUserNiceName());
            }
            if (mID != null) {
                mID.setText(StringUtil.contact("ID:", mUserBean.getId()));
            }

            CommonAppConfig appConfig = CommonAppConfig.getInstance();
            if (mCity != null) {
                mCity.setText(mUserBean.getCity());
            }
            if (mSex != null) {
                mSex.setImageResource(CommonIconUtil.getSexIcon(mUserBean.getSex()));
            }
            if (mLevelAnchor != null) {
                LevelBean levelBean = appConfig.getAnchorLevel(mUserBean.getLevelAnchor());
                if (levelBean != null) {
                    ImgLoader.display(mContext, levelBean.getThumb(), mLevelAnchor);
                }
            }
            if (mVip != null) {
                // Only the value 1 shows the VIP mark; any other value hides it, and visibility is
                // only written when it would change.
                if (mUserBean.getIsvip() == 1) {
                    if (mVip.getVisibility() != View.VISIBLE) {
                        mVip.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mVip.getVisibility() != View.GONE) {
                        mVip.setVisibility(View.GONE);
                    }
                }
            }
            if (mOnLine != null) {
                mOnLine.setImageResource(CommonIconUtil.getOnLineIcon2(mUserBean.getOnLineStatus()));
            }
        }
    }

    /**
     * Affects later loadData calls and the uid put into the dialog's arguments, not the embedded
     * holder that init already built.
     */
    public void setToUid(String mToUid) {
        this.mToUid = mToUid;
    }

    // 使用SpannableStringBuilder 创建字符串
    private SpannableStringBuilder createColorString(String str1, String str2) {
        // Example: a label of length 8 and the value "175" give an 11-character text with the span
        // on 8 to 11, so only "175" is coloured; the single span object is reattached on each
        // call.
        if (mBuilder == null) {
            mBuilder = new SpannableStringBuilder();
        } else {
            mBuilder.delete(0, mBuilder.length());
        }
        if (mColorSpan == null) {
            mColorSpan = new ForegroundColorSpan(0xff323232);
        }
        mBuilder.append(str1);
        mBuilder.append(str2);
        int start1 = str1.length();
        mBuilder.setSpan(mColorSpan, start1, mBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return mBuilder;
    }


    @Override
    public void onDestroy() {
        // Undoes the EventBus registration made in init, then releases child views before the
        // superclass teardown.
        EventBus.getDefault().unregister(this);
        release();
        super.onDestroy();
    }

    @Override
    public void release() {
        // Detaches the embedded holder and drops the reference below, so the null checks elsewhere
        // turn later calls into no-ops and a new init would build it again.
        if (homeFirstViewHolder != null) {
            homeFirstViewHolder.removeFromParent();
        }
        // The voice view is released whether it is playing, paused or finished.
        if (mVoicePlayView != null){
            mVoicePlayView.release();
        }
        homeFirstViewHolder = null;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // i is the app bar offset, 0 when expanded and negative as it scrolls; doubling makes the
        // title opaque at half the scroll range. With a range of 600: i = -150 gives 0.5, -300
        // gives 1, and -450 gives 1.5, clamped to 1.
        float rate = ((float) (i * -1)) / ((float) appBarLayout.getTotalScrollRange()) * 2;
        if (rate >= 1) {
            rate = 1;
        }
        if (mRate != rate) {
            mRate = rate;
            mTopTitle.setAlpha(mRate);
        }
        // Reaching 1 pauses the embedded video once; the flags block repeats until the rate is
        // back to 0.
        if (mRate == 1 && !isStop) {//拉出
            if (homeFirstViewHolder != null) {
                homeFirstViewHolder.setVideoPause(true);
            }
            isPlay = false;
            isStop = true;
        } else if (mRate == 0 && !isPlay) {//缩回

            // Back at 0 the video resumes only when the holder's mCurrentPos is 0, and any playing
            // voice is then paused; the flags flip even when the holder is null.
            if (homeFirstViewHolder != null && homeFirstViewHolder.mCurrentPos == 0) {
                homeFirstViewHolder.setVideoPause(false);
                if (mVoicePlayView != null && mVoicePlayView.isPlaying()) {
                    mVoicePlayView.pause();
                }
            }
            isPlay = true;
            isStop = false;

        }

    }

    private boolean isShowDialog;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeHeadClickEvent(HomeHeadClickEvent event) {
        // The flag stops a second click from opening another dialog while one is showing; it is
        // set after show and cleared in the dismiss listener.
        if (!isShowDialog) {
            if (homeFirstViewHolder != null) {
                homeFirstViewHolder.setVideoPause(true);
            }
            ShowHomeDialogFragment1 dialogFragment = new ShowHomeDialogFragment1();
            dialogFragment.setOnDialogDismissListener(new ShowHomeDialogFragment1.IOnDialogDismissListener() {
                @Override
                public void onDismiss() {
                    if (homeFirstViewHolder != null) {
                        // Once the dialog closes, the video stays paused unless mCurrentPos is 0,
                        // is unmuted, and any playing voice is paused.
                        homeFirstViewHolder.setVideoPause(homeFirstViewHolder.mCurrentPos != 0);
                    }
                    isShowDialog = false;
                    if (homeFirstViewHolder != null) {
                        homeFirstViewHolder.setVideoMute(false);
                        if (mVoicePlayView != null && mVoicePlayView.isPlaying()) {
                            mVoicePlayView.pause();
                        }
                    }
                }
            });
            Bundle bundle = new Bundle();
            bundle.putString("toUid", mToUid);
            // position is put into the arguments only when the embedded holder exists.
            if (homeFirstViewHolder != null) {
                bundle.putInt("position", homeFirstViewHolder.mCurrentPos);
            }
            dialogFragment.setArguments(bundle);
            dialogFragment.show(((AbsActivity) mContext).getSupportFragmentManager(), "ShowHomeDialogFragment");
            isShowDialog = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceEvent(VoiceEvent e) {
        // Runs on the main thread; the video is muted while the event reports the voice as playing
        // and unmuted otherwise.
        if (e.isPlaying()) {
            if (homeFirstViewHolder != null) {
                homeFirstViewHolder.setVideoMute(true);
            }
        } else {
            if (homeFirstViewHolder != null) {
                homeFirstViewHolder.setVideoMute(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoEvent(VideoEvent videoEvent) {
        // A starting video pauses a playing voice and unmutes itself, the mirror of onVoiceEvent;
        // with no voice playing nothing changes.
        if (videoEvent.isPlaying()){
            if (mVoicePlayView!=null&&mVoicePlayView.isPlaying()){
                mVoicePlayView.pause();
                homeFirstViewHolder.setVideoMute(false);
            }
        }
    }
}
