/*
 * Immutable event that says whether rows should show their delete buttons.
 */
package com.pelbelia.main.event;

/**
 * 编辑状态：true 显示删除按钮
 */
public class ShowEvent {

    private final boolean show;

    public ShowEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
