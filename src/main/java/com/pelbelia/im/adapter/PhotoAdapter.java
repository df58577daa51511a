/*
 * Shows PhotoBean thumbnails as rounded images. The list passed to the constructor is stored by
 * reference, not copied, so later changes the caller makes to it appear after a notify call. Each
 * bind tags the row with its index and loads the bean's thumbnail through ImgLoader.displayAvatar.
 */
package com.pelbelia.im.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.im.R;
import com.pelbelia.im.bean.PhotoBean;

import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<PhotoBean> mList;

    public PhotoAdapter(Context context, List<PhotoBean> mList) {
        mContext = context;
        this.mList = mList;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = mInflater.inflate(R.layout.item_photo, viewGroup, false);
        ViewHolder vh = new ViewHolder(v);
        // The cover view is found once when the holder is created and kept on the holder, so
        // binding does not search the view tree again.
        vh.cover = v.findViewById(R.id.cover);
        return vh;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {
        vh.itemView.setTag(position);
        ImgLoader.displayAvatar(mContext, mList.get(position).getThumb(), vh.cover);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView cover;


        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
