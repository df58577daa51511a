/*
 * Dialog with a single text field for entering a text greeting. The listener is set before the
 * dialog is shown. The field and both buttons are looked up in onActivityCreated. Confirm trims
 * the input and hands it to the listener, or hands null when only blanks were typed. Either button
 * then closes the dialog.
 */
package com.pelbelia.main.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.main.R;

/**
 * 输入一条文字招呼，确定时把内容交给OnDialogsListener，内容为空时交出null
 */
public class WordDialogFragment extends AbsDialogFragment implements View.OnClickListener {

    private EditText mEditText;
    private OnDialogsListener mOnDialogsListener;

    /**
     * Without a listener, confirm simply closes the dialog and the text is dropped.
     */
    public void setOnDialogsListener(OnDialogsListener onDialogsListener) {
        mOnDialogsListener = onDialogsListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_word;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.Dialog4;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mEditText = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Cancel, or confirm with no listener, skips straight to dismiss. For example, "  " trims
        // to "" and is passed on as null, while " hi " arrives as "hi".
        if (v.getId() == R.id.btn_confirm && mOnDialogsListener != null) {
            String text = mEditText.getText().toString().trim();
            mOnDialogsListener.onDialogsClick(TextUtils.isEmpty(text) ? null : text);
        }
        // Runs for both buttons, after the listener has returned.
        dismiss();
    }

    public interface OnDialogsListener {
        void onDialogsClick(String str);
    }
}
