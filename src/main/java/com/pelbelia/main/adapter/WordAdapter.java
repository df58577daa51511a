/*
 * Lists greeting items in a RecyclerView. A row shows plain text, or a titled voice clip when the
 * item has a length. One VoiceMediaPlayerUtil is created lazily and shared by every voice row, so
 * starting one clip stops any other. showDelete turns the delete buttons on all rows on or off by
 * rebinding. A delete click asks the server to remove the item, and the row is removed locally
 * only when the response code is 0.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.im.custom.VoicePlayView;
import com.pelbelia.im.utils.VoiceMediaPlayerUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.WordBean;
import com.pelbelia.main.http.MainHttpUtil;

/**
 * 我的招呼列表（文字和语音），编辑状态下每行显示删除按钮
 */
public class WordAdapter extends RefreshAdapter<WordBean> {

    /**
     * Read during binding, so a change shows only after the rows are rebound.
     */
    private boolean mShowDelete;
    private VoiceMediaPlayerUtil mVoiceMediaPlayerUtil;

    public WordAdapter(Context context) {
        super(context);
    }

    public void showDelete(boolean show) {
        mShowDelete = show;
        // A full rebind is needed because the button visibility of every row changes.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_word, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Vh) holder).setData(mList.get(position));
    }

    /**
     * The row is found with indexOf when the response arrives, not by the clicked position,
     * because rows can shift while the request is pending. An index of -1 means the item is
     * already gone. The server's message is shown as a toast whatever the code is.
     */
    private void delete(final WordBean bean) {
        MainHttpUtil.delSayhello(bean.getId(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    int index = mList.indexOf(bean);
                    if (index >= 0) {
                        mList.remove(index);
                        notifyItemRemoved(index);
                    }
                }
                ToastUtil.show(msg);
            }
        });
    }

    class Vh extends RecyclerView.ViewHolder {
        TextView mContent;
        VoicePlayView mVoicePlayView;
        View mDelete;

        public Vh(View itemView) {
            super(itemView);
            mContent = itemView.findViewById(R.id.content);
            mVoicePlayView = itemView.findViewById(R.id.voice_view);
            mDelete = itemView.findViewById(R.id.btn_delete);
        }

        void setData(final WordBean bean) {
            // An empty or null length marks a text greeting. For a voice greeting the title is
            // shown as text, and content is passed to the play view as the clip source.
            if (TextUtils.isEmpty(bean.getLength())) {
                mContent.setText(bean.getContent());
                mVoicePlayView.setVisibility(View.GONE);
            } else {
                //语音招呼：显示标题和秒数，点击播放
                if (mVoiceMediaPlayerUtil == null) {
                    mVoiceMediaPlayerUtil = new VoiceMediaPlayerUtil(mContext);
                }
                mContent.setText(bean.getTitle());
                mVoicePlayView.setVisibility(View.VISIBLE);
                mVoicePlayView.setVoiceMediaPlayerUtil(mVoiceMediaPlayerUtil);
                // The length must be a decimal integer string such as "3"; any other text makes
                // parseInt throw during binding.
                mVoicePlayView.setVoiceInfo(Integer.parseInt(bean.getLength()), bean.getContent());
            }
            // Visibility and listener are set on every bind, so a recycled row never keeps the
            // state of the item it showed before.
            mDelete.setVisibility(mShowDelete ? View.VISIBLE : View.GONE);
            mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delete(bean);
                }
            });
        }
    }
}
