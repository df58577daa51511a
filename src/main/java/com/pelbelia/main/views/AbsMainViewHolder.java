/*
 * Gives main-module view holders the im module's base class, with its loadData hook, under this
 * package.
 */
package com.pelbelia.main.views;

import android.content.Context;
import android.view.ViewGroup;

public abstract class AbsMainViewHolder extends com.pelbelia.im.views.AbsMainViewHolder {

    public AbsMainViewHolder(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }
}
