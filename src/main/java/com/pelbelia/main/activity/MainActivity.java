/*
 * Shows activity_main and, when AbsActivity calls main(), tells the LianXinHeadView in that layout
 * to load its data.
 */
package com.pelbelia.main.activity;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.main.R;
import com.pelbelia.main.custom.LianXinHeadView;

/**
 * 主页：附近在线的用户
 */
public class MainActivity extends AbsActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void main() {
        ((LianXinHeadView) findViewById(R.id.lian_xin_head)).loadData();
    }
}
