/*
 * Base for page view holders: passes its constructor arguments on to AbsViewHolder and adds an
 * empty loadData hook for subclasses to fill.
 */
package com.pelbelia.im.views;

import android.content.Context;
import android.view.ViewGroup;

import com.pelbelia.common.views.AbsViewHolder;

public abstract class AbsMainViewHolder extends AbsViewHolder {

    public AbsMainViewHolder(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    /**
     * 页面被选中时加载数据
     */
    public void loadData() {
    }
}
