/*
 * A dialog fragment that shows one user card at a time from the list held in
 * LianXinHeadView.mSelectList, starting with the first entry. The next button advances to the
 * following card. The greeting button fetches a text from the server, sends it as an IM message
 * and then advances. Once the last card is passed, the fragment dismisses itself, and onDismiss
 * clears the shared list unless the activity is being recreated.
 */
package com.pelbelia.main.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.CommonIconUtil;
import com.pelbelia.im.bean.ImMessageBean;
import com.pelbelia.im.interfaces.SendMsgResultCallback;
import com.pelbelia.im.utils.ImMessageUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.LianXinHeadBean;
import com.pelbelia.main.custom.LianXinHeadView;
import com.pelbelia.main.http.MainHttpUtil;
import com.pelbelia.main.utils.LogUtil;

import java.util.List;

public class LianXinDialogFragment extends AbsDialogFragment implements View.OnClickListener {
    private FrameLayout mContainerLayout;
    private List<LianXinHeadBean> mDataList;
    static String TAG = "LianXinDialogFragment";

    private int mIndex;//从0开始，当前照片下标

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_lian_xin;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.Dialog4;
    }

    @Override
    protected void setWindowAttributes(Window window) {

        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();

        int dp80 = SizeUtils.dp2px(80f);
        int dp30 = SizeUtils.dp2px(30f);
        // Example: on a 1080x1920 screen at density 3 the window is 1080 - 90 = 990px wide and
        // 1920 - 240 = 1680px high.
        window.setLayout(screenWidth - dp30, screenHeight - dp80);

        //居中显示
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ImageView closeIv = (ImageView) findViewById(R.id.dialog_close_iv);
        mContainerLayout = (FrameLayout) findViewById(R.id.container_fl);
        closeIv.setOnClickListener(this);

        // The fragment keeps its own reference, so nulling the static field later does not clear
        // mDataList. The list must be non-null and non-empty here, or the size call or get(0)
        // throws.
        mDataList  =LianXinHeadView.mSelectList ;

        LogUtil.i(TAG,"点击到最后数量："+ mDataList.size());
        //联信对话框：当前头像索引从0开始，但总数是按照实际数量来
        mContainerLayout.addView(viewPerson(mDataList.get(0)));
    }

    private View viewPerson(final LianXinHeadBean bean) {
        // Inflated without a parent, so the next line sets fill-parent params explicitly for the
        // FrameLayout.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_lian_xin_person, null);
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ImageView coverIv = view.findViewById(R.id.cover_iv);
        TextView distanceTv = view.findViewById(R.id.distance_tv);
        RoundedImageView avatarIv = view.findViewById(R.id.avatar_iv);
        TextView nameTv = view.findViewById(R.id.name_tv);
        ImageView sexIv = view.findViewById(R.id.sex_iv);
        Button nextBtn = view.findViewById(R.id.next_btn);
        Button daShanBtn = view.findViewById(R.id.da_shan_btn);

        ImgLoader.display(mContext, bean.getAvatar(), coverIv);
        ImgLoader.displayAvatarCircle(mContext, bean.getAvatar_thumb(), avatarIv);
        distanceTv.setText(bean.getDis());
        nameTv.setText(bean.getUser_nickname());
        // getSex must be a decimal integer string, because Integer.parseInt throws on anything
        // else.
        sexIv.setImageResource(CommonIconUtil.getSexIcon(Integer.parseInt(bean.getSex())));

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextAnim(view);//动画
                next();//是最后一个就关闭对话框，否则下一个
            }
        });
        daShanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                // Off until this greeting ends, so repeated taps send one greeting.
                view1.setEnabled(false);
                //打招呼
                daShan(bean.getId(), view);
            }
        });
        return view;
    }

    @Override
    public void onClick(View view) {
        // 关闭对话框
        dismiss();
    }

    private void nextAnim(View view) {
        // Hides the card and starts the exit animation on it. next() then removes it from the
        // container.
        view.setVisibility(View.GONE);
        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.anim_lian_xin_person);
        view.startAnimation(anim);
    }

    //下个数据
    private void next() {
        // The index grows before the bounds check. With 3 entries, a tap on the card at index 2
        // makes it 3, which is not below 3, so the dialog dismisses.
        mIndex++;

        if(mIndex < mDataList.size()){
            // The container is cleared first so it never holds more than one card.
            mContainerLayout.removeAllViews();
            mContainerLayout.addView(viewPerson(mDataList.get(mIndex)));
        }else {
            dismiss();
        }
    }

    private void daShan(final String toUid, final View view) {
        // The server picks the greeting text. The message goes to toUid only after the reply is
        // parsed.
        MainHttpUtil.getRandomSayhi(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only code 0 sends a greeting and advances. Otherwise the current card stays and
                // its greeting button is on again.
                // info[0] is JSON whose "str" field is the greeting text.
                if (code == 0) {
                    JSONObject obj = JSON.parseObject(info[0]);
                    String sayHi = obj.getString("str");
                    ImMessageBean bean = ImMessageUtil.getInstance().createTextMessage(toUid, sayHi);
                    ImMessageUtil.getInstance().sendMessage(toUid, bean, new SendMsgResultCallback() {
                        @Override
                        public void onSendFinish(boolean success) {
                            // This advances whether or not the send succeeded.
                            nextAnim(view);//动画
                            next();//下一个
                        }
                    });
                } else {
                    view.findViewById(R.id.da_shan_btn).setEnabled(true);
                }
            }

            @Override
            public void onError() {
                // A network failure leaves the same card showing so the user can retry.
                view.findViewById(R.id.da_shan_btn).setEnabled(true);
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clears the shared selection so the next opening starts from a new list; a screen that is
        // being recreated keeps it for the restored dialog.
        if (!((Activity) mContext).isChangingConfigurations()) {
            LianXinHeadView.mSelectList =null;
        }
    }

    @Override
    protected boolean canCancel() {
        return false;
    }


}
