/*
 * Wraps a RecyclerView in a SwipeRefreshLayout and drives paging through a DataHelper, which
 * supplies the adapter, fetches a page and turns the reply's info strings into items. A pull or an
 * initData call loads page 1 and replaces the list; scrolling to the end loads mPage + 1 and
 * appends. The shared mLoading flag stops the scroll listener from starting a second request while
 * one is in flight.
 */
package com.pelbelia.common.custom;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.http.HttpCallback;

import java.util.List;

/**
 * 下拉刷新、滑到底部加载更多的列表，数据由DataHelper提供；第一页为空时显示空布局
 */
public class CommonRefreshView extends FrameLayout {

    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private DataHelper mDataHelper;
    private RefreshAdapter mAdapter;
    private int mEmptyLayoutId;
    private View mEmptyLayout;
    private boolean mLoadMoreEnable = true;
    private boolean mLoading;
    /**
     * The last page that was shown. It resets to 1 on refresh and grows only when a load-more
     * returns items.
     */
    private int mPage = 1;

    public CommonRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mRefreshLayout = new SwipeRefreshLayout(context);
        mRefreshLayout.addView(mRecyclerView);
        addView(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires only while moving forward and when the list can scroll no further down or
                // right. The dx/dy check ignores the zero-distance calls RecyclerView makes after
                // layout, so a short list that fits on screen does not page by itself.
                if (mLoadMoreEnable && !mLoading && (dx > 0 || dy > 0)
                        && !recyclerView.canScrollVertically(1) && !recyclerView.canScrollHorizontally(1)) {
                    loadMore();
                }
            }
        });
    }

    public void setEmptyLayoutId(int emptyLayoutId) {
        mEmptyLayoutId = emptyLayoutId;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setRefreshEnable(boolean refreshEnable) {
        mRefreshLayout.setEnabled(refreshEnable);
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        mLoadMoreEnable = loadMoreEnable;
    }

    public <T> void setDataHelper(DataHelper<T> dataHelper) {
        mDataHelper = dataHelper;
        // The helper's adapter is also kept in mAdapter so the callbacks below can replace or
        // append to it.
        mAdapter = dataHelper.getAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    public void initData() {
        // With no helper set, a refresh does nothing, so setDataHelper must come first.
        if (mDataHelper == null) {
            return;
        }
        mLoading = true;
        mDataHelper.loadData(1, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A non-zero code is treated as a failure. HttpClient still calls onFinish after
                // onSuccess returns, so the spinner stops either way.
                if (code != 0) {
                    onError();
                    return;
                }
                List list = mDataHelper.processData(info);
                // Resets paging so the next load-more asks for page 2.
                mPage = 1;
                mAdapter.refreshData(list);
                // The empty view depends only on page 1; empty later pages leave it alone.
                showEmpty(list.size() == 0);
                mDataHelper.onRefreshSuccess(list, list.size());
            }

            @Override
            public void onError() {
                mDataHelper.onRefreshFailure();
            }

            @Override
            public void onFinish() {
                mLoading = false;
                mRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void loadMore() {
        mLoading = true;
        mDataHelper.loadData(mPage + 1, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code != 0) {
                    onError();
                    return;
                }
                List list = mDataHelper.processData(info);
                // An empty page leaves mPage unchanged, so the next scroll to the end asks for the
                // same page again.
                if (list.size() > 0) {
                    mPage++;
                    mAdapter.insertList(list);
                }
                mDataHelper.onLoadMoreSuccess(list, list.size());
            }

            @Override
            public void onError() {
                mDataHelper.onLoadMoreFailure();
            }

            @Override
            public void onFinish() {
                mLoading = false;
            }
        });
    }

    private void showEmpty(boolean empty) {
        // Inflated lazily on the first empty result, and only if setEmptyLayoutId gave a non-zero
        // id; after that it is only shown or hidden.
        if (empty && mEmptyLayout == null && mEmptyLayoutId != 0) {
            mEmptyLayout = LayoutInflater.from(getContext()).inflate(mEmptyLayoutId, this, false);
            addView(mEmptyLayout);
        }
        if (mEmptyLayout != null) {
            mEmptyLayout.setVisibility(empty ? VISIBLE : GONE);
        }
    }

    /**
     * Implemented by each screen. loadData requests page p and reports through the callback,
     * processData parses the info strings, and the success callbacks receive the new items with
     * their count.
     */
    public interface DataHelper<T> {
        RefreshAdapter<T> getAdapter();

        void loadData(int p, HttpCallback callback);

        List<T> processData(String[] info);

        void onRefreshSuccess(List<T> list, int listCount);

        void onRefreshFailure();

        void onLoadMoreSuccess(List<T> loadItemList, int loadItemCount);

        void onLoadMoreFailure();
    }
}
