/*
 * Lists preset text entries and lets the user pick one. It builds on RefreshAdapter, whose mList,
 * mInflater and mContext are used here. Tapping an unselected row unchecks the previously selected
 * bean, checks the tapped one, colours it with the global colour, refreshes all rows and posts its
 * text as a TextEvent on the default EventBus. As in the audio list, rows redraw only on binds
 * that carry no payload.
 */
package com.pelbelia.im.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.im.R;
import com.pelbelia.im.bean.TextBean;
import com.pelbelia.im.event.TextEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class TextAdapter extends RefreshAdapter<TextBean> {
    /**
     * Index into mList of the selected entry; -1 means nothing is selected yet.
     */
    public int mCheckedPosition=-1;

    public TextAdapter(Context context) {
        super(context);
    }


    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View v = mInflater.inflate(R.layout.item_text, parent, false);
        return new Vh(v);
    }

    /**
     * Left empty because the payload overload below is overridden and does the binding.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // A payload-free bind gives null and a full redraw; a "payload" notification gives a
        // non-null value, which skips the redraw.
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;
        ((Vh) holder).setData(mList.get(position), position, payload);
    }



    class Vh extends RecyclerView.ViewHolder {
        TextView mContent;

        public Vh(View itemView) {
            super(itemView);
            mContent = itemView.findViewById(R.id.content);
        }

        void setData(TextBean bean, int position,Object payload) {
            // The tag holds the bean itself and is set on every bind, including payload binds,
            // whereas the audio list stores the position only on full binds.
            itemView.setTag(bean);
            if (payload==null) {
                mContent.setText(bean.getContent());
                if (bean.isChecked()) {
                    mContent.setTextColor(mContext.getResources().getColor(R.color.global));
                } else {
                    mContent.setTextColor(mContext.getResources().getColor(R.color.black));
                }
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Re-tapping the selected row does nothing, so a selection can only move
                        // to another row, never be cleared.
                        if (!bean.isChecked()) {
                            //上一个选中的item状态还原
                            if (mCheckedPosition>=0&&mCheckedPosition<mList.size()){
                                mList.get(mCheckedPosition).setChecked(false);
                                notifyItemChanged(mCheckedPosition,"payload");
                            }
                            bean.setChecked(true);
                            //当前选中的item状态更新
                            notifyItemChanged(position,"payload");
                            mCheckedPosition=position;
                            // This full refresh redraws every row with its new colour, because the
                            // payload notifications above leave the rows unchanged.
                            notifyDataSetChanged();
                            EventBus.getDefault().post(new TextEvent(bean.getContent()));
                        }
                    }
                });
            }
        }



    }
}
