/*
 * A bottom-aligned picker dialog. Its constructor presets a slide animation, full width,
 * wrap-content height and touch-outside cancel. initView binds the cancel, title and confirm views
 * of a shared layout and exposes a container that subclasses fill with their picker. Cancel only
 * dismisses. Confirm dismisses and then calls the subclass's onConfirmClick.
 */
package com.pelbelia.main.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelbelia.main.R;

public abstract class BasePickerDialog extends BaseDialog implements View.OnClickListener {

    private TextView mCancelTV;
    private TextView mConfirmTV;
    private TextView mTitleTV;
    protected FrameLayout mPickerContainerFLayout;


    public BasePickerDialog(Context context) {
        super(context);
        setAnima(R.style.DialogBottomAnim);
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        setDialogWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setDialogHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setTouchOut(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_base_picker;
    }

    @Override
    protected void initView() {
        // Subclasses read this container in their own initView after calling super.initView.
        mPickerContainerFLayout = findViewById(R.id.dialog_picker_container);
        mCancelTV = findViewById(R.id.dialog_cancel_tv);
        mTitleTV = findViewById(R.id.dialog_title_tv);
        mConfirmTV = findViewById(R.id.dialog_confirm_tv);
        mCancelTV.setOnClickListener(this);
        mConfirmTV.setOnClickListener(this);
        // The title is read when the view is built, so setTitle must come before the first show.
        mTitleTV.setText(mTitle);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.dialog_cancel_tv){
            dismiss();
        }else if (viewId == R.id.dialog_confirm_tv){
            // Dismissal happens first, so onConfirmClick runs on an already dismissed dialog.
            dismiss();
            onConfirmClick(view);
        }
    }

    abstract void onConfirmClick(View view);
}
