/*
 * Shows the list of voice greetings in a two-column vertical grid. init builds the RecyclerView
 * and its adapter, and each later loadData or onResume call fetches the "voice" list. The fetched
 * list then replaces the adapter's contents.
 */
package com.pelbelia.im.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.custom.ItemDecoration;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.im.R;
import com.pelbelia.im.adapter.AudioAdapter;
import com.pelbelia.im.bean.AudioBean;
import com.pelbelia.im.http.ImHttpUtil;

import java.util.Arrays;
import java.util.List;

public class AudioViewHolder extends AbsMainViewHolder {
    private RecyclerView mRecyclerView;
    private AudioAdapter mAdapter;

    public AudioViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_audio;
    }

    @Override
    public void init() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // 设置固定大小
        mRecyclerView.setHasFixedSize(true);
        // 创建两列垂直方向的网格布局
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        // 条目间距，只设置偏移不绘制
        ItemDecoration itemDecoration = new ItemDecoration(mContext, 0, 5, 20);
        // The decoration only adds spacing around items and draws nothing itself.
        itemDecoration.setOnlySetItemOffsetsButNoDraw(true);
        mRecyclerView.addItemDecoration(itemDecoration);
        // 创建adapter
        mAdapter = new AudioAdapter(mContext);
        // 设置adapter
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void loadData() {
        getSayHelloLists();
    }

    /**
     * 获取语音打招呼列表
     */
    public void getSayHelloLists() {
        // The request asks for voice greetings by passing the type "voice"; TextViewHolder
        // requests "text" through the same call.
        ImHttpUtil.getSayhelloLists("voice", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A non-zero code is ignored, so the adapter keeps whatever list it showed before.
                if (code == 0) {
                    System.out.print(info.toString());
                    // Arrays.toString wraps the elements in brackets and separates them with
                    // commas. When each element is a JSON object string, the result is one JSON
                    // array text that fastjson can parse into AudioBean items.
                    List<AudioBean> list = JSON.parseArray(Arrays.toString(info), AudioBean.class);
                    // The adapter exists only after init has run, so a response that arrives
                    // before init is dropped.
                    if (mAdapter != null) {
                        mAdapter.setList(list);
                    }
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is fetched again each time the holder resumes, so returning to the page reloads
        // it.
        getSayHelloLists();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
