/*
 * Shows a horizontal strip of users fetched through MainHttpUtil.lianXinLineUser inside a
 * CommonRefreshView with pull-to-refresh and load-more both turned off, so a single request fills
 * the list. The DataHelper creates the adapter lazily and registers this view as its item-click
 * listener. Tapping a user stores that user and every user after it in the static mSelectList,
 * then opens LianXinDialogFragment. Nothing loads until loadData is called, which starts the fetch
 * after a short delay.
 */
package com.pelbelia.main.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.LianXinHeadAdapter;
import com.pelbelia.main.bean.LianXinHeadBean;
import com.pelbelia.main.dialog.LianXinDialogFragment;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LianXinHeadView extends FrameLayout implements OnItemClickListener<LianXinHeadBean> {

    private Context mContext;
    private CommonRefreshView mCommonRefreshView;
    private LianXinHeadAdapter mAdapter;
    /**
     * Static, so it holds the last tapped sublist across all instances and stays readable after
     * this view is gone.
     */
    public static List<LianXinHeadBean> mSelectList;

    public LianXinHeadView(Context context) {
        this(context, null);
    }

    public LianXinHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LianXinHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        setForegroundGravity(Gravity.CENTER_VERTICAL);
        inflate(mContext, R.layout.view_lian_xin_head, this);
        mCommonRefreshView = findViewById(R.id.refreshView);
        mCommonRefreshView.setEmptyLayoutId(R.layout.view_no_data_dynamic);
        // With refresh and load-more off, loadData below ignores its page number p.
        mCommonRefreshView.setRefreshEnable(false);
        mCommonRefreshView.setLoadMoreEnable(false);
        mCommonRefreshView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mCommonRefreshView.setDataHelper(new CommonRefreshView.DataHelper<LianXinHeadBean>() {
            @Override
            public RefreshAdapter<LianXinHeadBean> getAdapter() {
                // Built once on first request; later calls return the same adapter, so the click
                // listener is registered only once.
                if (mAdapter == null) {
                    mAdapter = new LianXinHeadAdapter(mContext, new ArrayList<>());
                    mAdapter.setOnItemClickListener(LianXinHeadView.this);
                }
                return mAdapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                MainHttpUtil.lianXinLineUser(callback);
            }

            @Override
            public List<LianXinHeadBean> processData(String[] info) {
                // Arrays.toString joins the elements as "[a, b]", which becomes a JSON array when
                // each element is a JSON object string, e.g. two object strings give "[{...},
                // {...}]" parsed into two beans.
                return JSON.parseArray(Arrays.toString(info), LianXinHeadBean.class);
            }

            // Left empty: this view adds nothing of its own after a load or a failure.
            @Override
            public void onRefreshSuccess(List<LianXinHeadBean> list, int listCount) {

            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<LianXinHeadBean> loadItemList, int loadItemCount) {

            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
    }

    @Override
    public void onItemClick(LianXinHeadBean bean, int position) {
        // With five users and a tap at position 2, mSelectList holds items 2, 3 and 4; subList
        // gives a view backed by the adapter's list, not a copy.
        mSelectList = mAdapter.getList().subList(position,mAdapter.getList().size());
        // The cast requires this view's context to be an AbsActivity; any other context throws
        // ClassCastException here.
        new LianXinDialogFragment().show(((AbsActivity)mContext).getSupportFragmentManager(),"LianXinPersonDialogFragment");
    }

    public void loadData() {
        if (mCommonRefreshView != null) {
            // initData is posted through the view's message queue and runs 200 ms later instead of
            // immediately.
            mCommonRefreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCommonRefreshView.initData();
                }
            }, 200);
        }
    }

}
