/*
 * Shows recorded voice clips as rows, each with a play button and a selection checkbox. setList
 * copies beans into the adapter's own list, and the payload-aware onBindViewHolder hands each row
 * to Vh.setData, which redraws only when no payload is given. The bean's checked and play flags,
 * together with mCheckedPosition and mPlayPosition, record which row is selected and which is
 * playing, and click handlers clear the previous row before marking the new one. Choosing a clip
 * posts an AudioEvent on the default EventBus, and playback runs through one VoiceMediaPlayerUtil
 * created on the first full bind.
 */
package com.pelbelia.im.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.im.R;
import com.pelbelia.im.bean.AudioBean;
import com.pelbelia.im.custom.VoicePlayView;
import com.pelbelia.im.event.AudioEvent;
import com.pelbelia.im.utils.VoiceMediaPlayerUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 语音聊天
 */
public class AudioAdapter extends RecyclerView.Adapter {
    /**
     * The player is an adapter field shared by all rows, not per-row state.
     */
    private Context mContext;
    private List<AudioBean> mList;
    private LayoutInflater mInflater;
    private VoiceMediaPlayerUtil mVoiceMediaPlayerUtil;
    private boolean isPlay = false;
    /**
     * Index of the row last chosen by the checkbox; -1 means none.
     */
    public int mCheckedPosition=-1;
    /**
     * Index of the row last chosen by the play button; -1 means none.
     */
    private int mPlayPosition=-1;

    /**
     * Starts with an empty list, so getItemCount is 0 until setList supplies rows.
     */
    public AudioAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
    }


    /**
     * A null or empty list is ignored rather than clearing the rows: with 3 rows shown,
     * setList(emptyList) leaves those 3 rows in place.
     */
    public void setList(List<AudioBean> list) {
        if (list != null && list.size() > 0) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Vh(mInflater.inflate(R.layout.item_audio, viewGroup, false));
    }

    /**
     * RecyclerView calls the payload overload below, which is overridden here, so this overload
     * has nothing to do.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // Only the first payload is read. A full bind passes an empty list, which gives null and a
        // full redraw, while notifyItemChanged(pos, "payload") gives a non-null value, for which
        // setData changes nothing.
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;
        if (holder instanceof Vh) {
            ((Vh) holder).setData(mList.get(position), position, payload);
        }
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    class Vh extends RecyclerView.ViewHolder {
        TextView mDuration;
        TextView mIntroduce;
        ImageView mPlay;
        LinearLayout mLl;
        ImageView mCheckbox;
        VoicePlayView mVoicePlayView;

        public Vh(View itemView) {
            super(itemView);
            mDuration = itemView.findViewById(R.id.duration);
            mIntroduce = itemView.findViewById(R.id.introduce);
            mLl = itemView.findViewById(R.id.ll);
            mVoicePlayView = itemView.findViewById(R.id.voice_view);
            mCheckbox = itemView.findViewById(R.id.checkbox);
            mPlay = itemView.findViewById(R.id.btn_play);
            // Raises the checkbox above overlapping siblings in the row so it draws on top and
            // receives taps.
            mCheckbox.bringToFront();
        }

        void setData(AudioBean bean, int position, Object payload) {
            if (payload == null) {
                itemView.setTag(position);
                // The R.string.duration format receives the bean's length string as its argument.
                mDuration.setText(String.format(WordUtil.getString(R.string.duration), bean.getLength()));
                mIntroduce.setText(bean.getTitle());
                if (bean.isChecked()) {
                    mCheckbox.setImageResource(R.mipmap.checked);
                } else {
                    mCheckbox.setImageResource(R.mipmap.checkbox_a);
                }
                if (mVoicePlayView != null) {
                    // Built lazily on the first full bind and then reused, so every row's
                    // VoicePlayView gets the same player instance.
                    if (mVoiceMediaPlayerUtil == null) {
                        mVoiceMediaPlayerUtil = new VoiceMediaPlayerUtil(mContext);
                    }
                    mVoicePlayView.setVoiceMediaPlayerUtil(mVoiceMediaPlayerUtil);
                    // The length must be an integer string; any other value throws
                    // NumberFormatException during binding.
                    mVoicePlayView.setVoiceInfo(Integer.parseInt(bean.getLength()), bean.getContent());
                }
                // The play flag chooses between a highlighted background with a pause icon and
                // white text, and a bordered background with a play icon and black text.
                if (bean.isPlay()) {
                    mLl.setBackgroundResource(R.mipmap.icon_bg);
                    mPlay.setImageResource(R.mipmap.icon_zanting);
                    mDuration.setTextColor(mContext.getResources().getColor(R.color.white));
                    mIntroduce.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    mLl.setBackgroundResource(R.drawable.textview_border_circle2);
                    mPlay.setImageResource(R.mipmap.icon_play);
                    mDuration.setTextColor(mContext.getResources().getColor(R.color.black));
                    mIntroduce.setTextColor(mContext.getResources().getColor(R.color.black));
                }

                // The listener captures this bind's bean and position and is replaced on each full
                // bind. Tapping a row that is already checked does nothing, so the selection
                // cannot be cleared this way.
                mCheckbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!bean.isChecked()) {
                            //上一个录音的item状态还原
                            if (mCheckedPosition>=0&&mCheckedPosition<mList.size()){
                                mList.get(mCheckedPosition).setChecked(false);
                                notifyItemChanged(mCheckedPosition,"payload");
                            }
                            bean.setChecked(true);
                            //当前选中的item状态更新
                            notifyItemChanged(position,"payload");
                            mCheckedPosition=position;
                            // Rebinds every row without a payload, so all rows redraw from their
                            // bean flags; the payload notifications above do not redraw by
                            // themselves.
                            notifyDataSetChanged();
                            //把选中的录音发送给聊天界面
                            long length = Long.parseLong(bean.getLength()) * 1000;
                            EventBus.getDefault().post(new AudioEvent(bean.getContent(), length));
                        }
                    }
                });

                mPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A different row stops and unmarks the old one, then plays the new clip
                        // from the start. On the same row, a stopped clip resumes if the player is
                        // paused and otherwise restarts, and a playing clip is paused.
                        if (mPlayPosition!=position) {
                            //上一个录音的item状态还原
                            if (mPlayPosition>=0&&mPlayPosition<mList.size()){
                                mList.get(mPlayPosition).setPlay(false);
                                mVoiceMediaPlayerUtil.stopPlay();
                                notifyItemChanged(mPlayPosition,"payload");
                            }
                            bean.setPlay(true);
                            //当前选中的item状态更新
                            notifyItemChanged(position,"payload");
                            mPlayPosition=position;
                            notifyDataSetChanged();
                            mVoiceMediaPlayerUtil.startPlay(bean.getContent());
                        } else {
                            if (!bean.isPlay()) {
                                bean.setPlay(true);
                                if (mVoiceMediaPlayerUtil.isPaused()) {
                                    mVoiceMediaPlayerUtil.resumePlay();
                                } else {
                                    mVoiceMediaPlayerUtil.startPlay(bean.getContent());
                                }
                                notifyDataSetChanged();
                            } else {
                                //正在播放
                                //暂停
                                bean.setPlay(false);
                                mVoiceMediaPlayerUtil.pausePlay();
                                notifyDataSetChanged();
                            }
                        }
                        // The listener is replaced on every play tap, so only the last tapped bean
                        // is reset when playback ends. mPlayPosition still points at that row, so
                        // tapping it again takes the same-row branch and restarts the clip unless
                        // the player is paused.
                        mVoiceMediaPlayerUtil.setActionListener(new VoiceMediaPlayerUtil.ActionListener() {
                            @Override
                            public void onPlayEnd() {
                                bean.setPlay(false);
                                notifyDataSetChanged();
                            }
                        });
                    }
                });
            }
        }
    }
}
