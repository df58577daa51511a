/*
 * An abstract Android dialog whose chained setters store position, size, animation, cancel and dim
 * options, which onCreate applies to the window after inflating the subclass layout and calling
 * initView(). Because onCreate runs only on the first show, these setters must be called before
 * the dialog is first shown. display() and dismiss() share one static reference. While the dialog
 * held there is still showing, display() shows nothing new.
 */
package com.pelbelia.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.pelbelia.main.R;

public abstract class BaseDialog extends Dialog {

    /**
     * Zero in the animation, gravity, width and height fields means unset, and onCreate then falls
     * back to its defaults.
     */
    private int mAnimation;
    private int mGravity;
    private int mWidth;
    private int mHeight;
    private boolean isNotAnima;
    private boolean isTouchOut;
    private boolean isForbidDismiss;
    protected String mTitle;
    protected int mTitleColor;
    protected boolean isTitleGone;
    /**
     * Static, so it is shared by every subclass: it holds the last dialog opened through display()
     * until that dialog is dismissed.
     */
    private static BaseDialog mDialog;
    protected Context mContext;
    protected float mBackgroundAlpha = 0.4f; //背景灰色透明度 0为透明

    public BaseDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.mContext = context;
    }

    /**
     * 设置 Dialog 宽度
     */
    public BaseDialog setDialogWidth(int width) {
        this.mWidth = width;
        return this;
    }

    /**
     * 设置 Dialog 高度
     */
    public BaseDialog setDialogHeight(int height) {
        this.mHeight = height;
        return this;
    }

    /**
     * 设置 Dialog 动画
     */
    public BaseDialog setAnima(int animation) {
        mAnimation = animation;
        return this;
    }

    /**
     * 设置Dialog 的位置
     */
    public BaseDialog setGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    /**
     * 设置是否不显示动画
     */
    public BaseDialog setNotAnima(boolean isNotAnima) {
        this.isNotAnima = isNotAnima;
        return this;
    }

    /**
     * 设置点击外部是否可取消
     */
    public BaseDialog setTouchOut(boolean isTouchOut) {
        this.isTouchOut = isTouchOut;
        return this;
    }

    /**
     * 设置是否禁止取消
     */
    public BaseDialog setForbidDismiss(boolean isForbidDismiss) {
        this.isForbidDismiss = isForbidDismiss;
        return this;
    }

    public BaseDialog setTitle(String mTitle) {
        this.mTitle = mTitle;
        return this;
    }

    public BaseDialog setTittleColor(int mTitleColor) {
        // The argument is a color resource id, resolved to a color value here, so mTitleColor
        // holds the resolved color and not the id.
        this.mTitleColor = mContext.getColor(mTitleColor);
        return this;
    }

    public BaseDialog setTittleGone(boolean mTittleGone) {
        this.isTitleGone = mTittleGone;
        return this;
    }

    public BaseDialog setBackgroundAlpha(float alpha) {
        this.mBackgroundAlpha = alpha;
        return this;
    }


    public BaseDialog display() {
        // A second display() call while the held dialog is showing returns this without showing
        // it.
        if(mDialog == null || !mDialog.isShowing()) {
            show();
            // The touch-outside option is applied only here and not in onCreate, so it takes
            // effect only for dialogs opened with display(). A setTouchOut call after display()
            // changes nothing until the next display().
            setCanceledOnTouchOutside(isTouchOut);
            mDialog = this;
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the root's size comes from window.setLayout below.
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
        setContentView(view);
        // Runs after setContentView so subclasses can find their views.
        initView();
        Window window = getWindow();
        //设置位置
        int gravity = mGravity == 0 ? Gravity.CENTER : mGravity;
        window.setGravity(gravity);
        //设置动画
        if (!isNotAnima && mAnimation != 0) {
            getWindow().setWindowAnimations(mAnimation);
        }
        //设置 Dialog 宽高
        int width = mWidth == 0 ? defaultWidth() : mWidth;
        int height = mHeight == 0 ? defaultHeight() : mHeight;
        window.setLayout(width, height);
        //是否可取消
        setCancelable(!isForbidDismiss);
        //设置背景灰色透明度
        getWindow().setDimAmount(mBackgroundAlpha);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the static reference lets the next display() call show a dialog again; another
        // dialog still held there stays.
        if (mDialog == this) {
            mDialog = null;
        }
    }



    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * 默认 Dialog 宽度
     */
    private int defaultWidth() {
        // Screen width minus a 76dp margin; on a 1080px-wide screen at density 3 this gives 1080 -
        // 228 = 852px.
        return ScreenUtils.getScreenWidth() - SizeUtils.dp2px(76);
    }

    /**
     * 默认 Dialog 高度
     */
    private int defaultHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }


}
