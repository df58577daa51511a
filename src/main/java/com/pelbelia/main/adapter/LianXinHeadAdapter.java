/*
 * Binds each LianXinHeadBean to an item_lian_xin_head row showing a circular avatar, the nickname
 * and a distance label, using the inflater, context and item-click listener inherited from
 * RefreshAdapter. Row taps are passed to that listener with the bean and its position.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.LianXinHeadBean;

import java.util.List;

public class LianXinHeadAdapter extends RefreshAdapter<LianXinHeadBean> {

    public LianXinHeadAdapter(Context context, List<LianXinHeadBean> list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        return new HeadHolder(mInflater.inflate(R.layout.item_lian_xin_head, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        ((HeadHolder) vh).setData(getList().get(position), position);
    }


    class HeadHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        private RoundedImageView mAvatarIV;
        private TextView mNameTV;
        private TextView mDistanceTV;

        public HeadHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mAvatarIV = itemView.findViewById(R.id.avatar_iv);
            mNameTV = itemView.findViewById(R.id.name_tv);
            mDistanceTV = itemView.findViewById(R.id.distance_tv);
        }

        /**
         * The click listener is replaced on every bind and captures this bean and position, so a
         * recycled view reports the item it last showed rather than an earlier one.
         */
        public void setData(final LianXinHeadBean bean, final int position) {

            ImgLoader.displayAvatarCircle(mContext, bean.getAvatar_thumb(), mAvatarIV);
            mNameTV.setText(bean.getUser_nickname());
            // The lian_xin_dis string resource is formatted with the bean's distance value as its
            // argument.
            mDistanceTV.setText(StringUtils.getString(R.string.lian_xin_dis,bean.getDis()));
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored when no item-click listener has been set.
                    if(mOnItemClickListener!=null){
                        mOnItemClickListener.onItemClick(bean,position);
                    }
                }
            });

        }

    }
 

   
}
