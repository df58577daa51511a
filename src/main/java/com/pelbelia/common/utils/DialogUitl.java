/*
 * Builds a modal loading dialog with the given text. It is returned unshown, so the caller must
 * show and dismiss it, since back and outside taps cannot close it.
 */
package com.pelbelia.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.pelbelia.common.R;

public class DialogUitl {

    /**
     * 加载中的弹窗，不可取消
     */
    public static Dialog loadingDialog(Context context, String text) {
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        ((TextView) dialog.findViewById(R.id.text)).setText(text);
        return dialog;
    }
}
