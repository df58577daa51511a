/*
 * Static Glide helpers: a plain image load, an avatar load with a placeholder, and the same avatar
 * cropped to a circle.
 */
package com.pelbelia.common.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelbelia.common.R;

public class ImgLoader {

    /**
     * Built once and shared by both avatar methods.
     */
    private static final RequestOptions AVATAR_OPTIONS = new RequestOptions().placeholder(R.mipmap.icon_avatar_placeholder);

    public static void display(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void displayAvatar(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(AVATAR_OPTIONS).into(imageView);
    }

    public static void displayAvatarCircle(Context context, String url, ImageView imageView) {
        // The circle crop is applied on top of the placeholder options, and both go into the one
        // request.
        Glide.with(context).load(url).apply(AVATAR_OPTIONS).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
