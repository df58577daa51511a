/*
 * Shows the list of text greetings in a vertical list that CommonRefreshView manages. init gives
 * the refresh view a helper that supplies the adapter, the request and the parsing of the
 * response. init then starts the first load, and loadData starts it again through initData.
 */
package com.pelbelia.im.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.im.R;
import com.pelbelia.im.adapter.TextAdapter;
import com.pelbelia.im.bean.TextBean;
import com.pelbelia.im.http.ImHttpUtil;

import java.util.Arrays;
import java.util.List;

public class TextViewHolder extends AbsMainViewHolder implements View.OnClickListener {
    private CommonRefreshView refreshView;
    private TextAdapter mAdapter;

    public TextViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_text;
    }

    @Override
    public void init() {
        refreshView = (CommonRefreshView) findViewById(R.id.refreshNegotiateView);
        // When the list has no data, the refresh view shows view_no_data.
        refreshView.setEmptyLayoutId(R.layout.view_no_data);
        refreshView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<TextBean>() {
            @Override
            public RefreshAdapter<TextBean> getAdapter() {
                // The adapter is created only on the first call, so later calls return the same
                // instance and the loaded items stay in one adapter.
                if (mAdapter == null) {
                    mAdapter = new TextAdapter(mContext);
                }
                return mAdapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // The page number p is not passed on, so each call requests the same complete
                // "text" list.
                ImHttpUtil.getSayhelloLists("text", callback);
            }

            @Override
            public List<TextBean> processData(String[] info) {
                // The response strings are joined with Arrays.toString into a bracketed,
                // comma-separated array text, which fastjson then parses into TextBean items.
                return JSON.parseArray(Arrays.toString(info), TextBean.class);
            }

            @Override
            public void onRefreshSuccess(List<TextBean> list, int listCount) {
            }

            @Override
            public void onRefreshFailure() {
            }

            @Override
            public void onLoadMoreSuccess(List<TextBean> list, int listCount) {

            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
        // initData is called here during setup, and loadData calls it again, so each loadData call
        // repeats the request.
        refreshView.initData();
    }

    @Override
    public void loadData() {
        refreshView.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }
}
