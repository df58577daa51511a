/*
 * Shows a refreshable vertical list of greeting text entries fetched from the server, lets the
 * user add a new entry through a dialog, and switches delete controls on the list when a ShowEvent
 * arrives. init registers with EventBus, wires the refresh view's data helper, which creates the
 * adapter and parses the response into WordBean objects, then starts the first load. onDestroy
 * unregisters from EventBus. Adding text posts it to the server and, on code 0, reloads the whole
 * list.
 */
package com.pelbelia.main.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.MyHelloActivity;
import com.pelbelia.main.adapter.WordAdapter;
import com.pelbelia.main.bean.WordBean;
import com.pelbelia.main.dialog.WordDialogFragment;
import com.pelbelia.main.event.ShowEvent;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WordViewHolder extends AbsMainViewHolder implements View.OnClickListener, WordDialogFragment.OnDialogsListener {

    private CommonRefreshView refreshView;
    private WordAdapter mAdapter;
    private View mAdd;

    public WordViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_word;
    }

    @Override
    public void init() {
        //注册EventBus
        EventBus.getDefault().register(this);

        refreshView = (CommonRefreshView) findViewById(R.id.refreshNegotiateView);
        mAdd = findViewById(R.id.rl_add);
        mAdd.setOnClickListener(this);
        refreshView.setEmptyLayoutId(R.layout.view_no_data);
        refreshView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<WordBean>() {
            @Override
            public RefreshAdapter<WordBean> getAdapter() {
                // The adapter is built on first request and then reused, so onShowEvent and later
                // reloads act on the same instance.
                if (mAdapter == null) {
                    mAdapter = new WordAdapter(mContext);
                }
                return mAdapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {

                // The page index p is not passed on; every call fetches the "text" list with the
                // same arguments.
                MainHttpUtil.getSayhelloLists("text", callback);
            }

            @Override
            public List<WordBean> processData(String[] info) {
                // Arrays.toString joins the strings as "[a, b]", which is a JSON array when each
                // element is a JSON object. For example, two object strings become "[{...},
                // {...}]", and fastjson maps each object to a WordBean.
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
        // initData starts the first load through the data helper set above.
        refreshView.initData();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_add:
                WordDialogFragment fragment=new WordDialogFragment();
                fragment.setOnDialogsListener(this);
                // The cast needs this holder to be created with a MyHelloActivity context; any
                // other context throws ClassCastException.
                fragment.show(((MyHelloActivity)mContext).getSupportFragmentManager(),"VoiceRecordDialogFragment");
                break;
        }
    }

    /**
     * 接收从事件post来的信息
     * 状态改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowEvent(ShowEvent event) {
        if (event != null) {
            // Forwards the flag to the adapter made in getAdapter, turning its delete controls on
            // or off.
            mAdapter.showDelete(event.isShow());
        }
    }

    /**
     * 取消EventBus监听
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init so that the bus stops delivering events to this
        // holder.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDialogsClick(String str) {
         // A null result from the dialog sends no request.
         if(str!=null){
             addSayhelloText(str);
         }
    }

    private void addSayhelloText(String str){
        MainHttpUtil.addSayhelloText(str, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only code 0 reloads the list from the start; the server message is shown
                // whatever the code.
                if(code==0){
                    //成功
                    refreshView.initData();
                }
                ToastUtil.show(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
