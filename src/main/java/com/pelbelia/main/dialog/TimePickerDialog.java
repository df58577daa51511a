/*
 * A date picker dialog that embeds the pickerview library's year-month-day wheel in the container
 * from BasePickerDialog. The picker is built in initView after the base views are bound, because
 * it draws into that container. A confirm tap calls returnData, which makes the library call the
 * select listener. The listener forwards the date text and epoch milliseconds to the
 * OnTimeCallback, for example via get(context).setOnTimeCallback(cb).display().
 */
package com.pelbelia.main.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.pelbelia.main.R;

import java.util.Calendar;
import java.util.Date;

public class TimePickerDialog extends BasePickerDialog {

    public static TimePickerDialog get(Context context) {
        return new TimePickerDialog(context);
    }

    public TimePickerDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        super.initView();
        // The order matters: super.initView sets mPickerContainerFLayout, which setDecorView
        // needs.
        initTimePicker();
    }

    private TimePickerView mTimePickerView;
    private OnTimeCallback mOnTimeCallback;

    public TimePickerDialog setOnTimeCallback(OnTimeCallback callback) {
        this.mOnTimeCallback = callback;
        return this;
    }

    private OnTimeSelectListener mOnTimeSelectListener = new OnTimeSelectListener() {
        @Override
        public void onTimeSelect(Date date, View view) {
            if (mOnTimeCallback != null) {
                // blankj's default pattern puts a space between date and time, so the split keeps
                // only the date part. The second argument is the full epoch milliseconds. With no
                // callback set, the selection is dropped.
                mOnTimeCallback.onTime(TimePickerDialog.this, TimeUtils.date2String(date).split(" ")[0], date.getTime());
            }
        }
    };

    private void initTimePicker() {
        // The range ends at the current moment, which is also the initial selection, so future
        // dates can't be picked.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1950, Calendar.JANUARY, 1);
        mTimePickerView = new TimePickerBuilder(mContext, mOnTimeSelectListener)
                .setLayoutRes(R.layout.dialog_time_picker, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})//分别对应年月日时分秒，默认全部显示
                .setLabel("年", "月", "日", "", "", "")//默认设置为年月日时分秒
                .setDate(selectedDate)
                .isDialog(false)
                .setRangDate(startDate, selectedDate)//起始终止年月日设定
                .setDecorView(mPickerContainerFLayout)
                .setDividerColor(Color.parseColor("#EAEAEA"))
                .setOutSideColor(Color.parseColor("#D1D1D1"))
                .setTextColorCenter(Color.parseColor("#696969"))
                .setContentTextSize(16)
                .setItemVisibleCount(7)
                .setLineSpacingMultiplier(2.9f)
                .build();
        // The back key does not close the embedded picker, so back handling is left to the
        // enclosing dialog.
        mTimePickerView.setKeyBackCancelable(false);

        // Shown without the picker's own animation, since the dialog window already animates.
        mTimePickerView.show(false);
    }



    @Override
    void onConfirmClick(View view) {
        // Pushes the current wheel selection to mOnTimeSelectListener.
        mTimePickerView.returnData();
    }

    /**
     * By the time onTime runs, the dialog passed in has already been dismissed by
     * BasePickerDialog.
     */
    public interface OnTimeCallback {
        void onTime(BasePickerDialog dialog, String itemStr, long time);
    }
}
