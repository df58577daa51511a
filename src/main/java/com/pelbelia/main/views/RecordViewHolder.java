/*
 * Shows the user's voice greetings in a refreshable list. init registers with EventBus, connects
 * CommonRefreshView to a WordAdapter and to a loader for the "voice" list, and then starts the
 * first load. Each ShowEvent then turns the delete buttons on or off. onDestroy must run so the
 * holder is unregistered from the bus.
 */
package com.pelbelia.main.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.WordAdapter;
import com.pelbelia.main.bean.WordBean;
import com.pelbelia.main.event.ShowEvent;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的语音招呼
 */
public class RecordViewHolder extends AbsMainViewHolder {

    private CommonRefreshView refreshView;
    private WordAdapter mAdapter;

    public RecordViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_record;
    }

    @Override
    public void init() {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        refreshView = (CommonRefreshView) findViewById(R.id.refreshView);
        refreshView.setEmptyLayoutId(R.layout.view_no_data);
        refreshView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<WordBean>() {
            @Override
            public RefreshAdapter<WordBean> getAdapter() {
                // Created on the first request and reused afterwards, so ShowEvent and the refresh
                // view both work on the same adapter.
                if (mAdapter == null) {
                    mAdapter = new WordAdapter(mContext);
                }
                return mAdapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // The page number p is ignored, so every load, including load-more, fetches the
                // whole voice list again.
                MainHttpUtil.getSayhelloLists("voice", callback);
            }

            @Override
            public List<WordBean> processData(String[] info) {
                // Arrays.toString joins the elements as "[a, b]". That is a JSON array when each
                // element is a JSON object string, for example {"id":"1"} and {"id":"2"} become
                // [{"id":"1"}, {"id":"2"}], which fastjson then maps to WordBean.
                return JSON.parseArray(Arrays.toString(info), WordBean.class);
            }

            @Override
            public void onRefreshSuccess(List<WordBean> list, int listCount) {
            }

            @Override
            public void onRefreshFailure() {
            }

            @Override
            public void onLoadMoreSuccess(List<WordBean> loadItemList, int loadItemCount) {
            }

            @Override
            public void onLoadMoreFailure() {
            }
        });
        // Called last, once the layout manager and data helper are set, because the first load
        // goes through them.
        refreshView.initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowEvent(ShowEvent event) {
        // ThreadMode.MAIN delivers the event on the main thread, where the adapter's rebind has to
        // run.
        mAdapter.showDelete(event.isShow());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
