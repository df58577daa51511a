package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * Stand-in for PickerView's date picker: the given layout gets three framework NumberPickers
 * (year, month, day, each with its label), kept inside the range; returnData() reports the date.
 */
public class TimePickerView {
    private final TimePickerBuilder mBuilder;
    private final ViewGroup mContentView;
    private final Calendar mSelected;
    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;

    public TimePickerView(TimePickerBuilder builder) {
        mBuilder = builder;
        mContentView = (ViewGroup) LayoutInflater.from(builder.context).inflate(builder.layoutRes, builder.decorView, false);
        LinearLayout wheels = new LinearLayout(builder.context);
        mYear = addWheel(wheels, builder.labels[0]);
        mMonth = addWheel(wheels, builder.labels[1]);
        mDay = addWheel(wheels, builder.labels[2]);
        mContentView.addView(wheels);
        builder.customListener.customLayout(mContentView);
        mSelected = (Calendar) builder.date.clone();
        refresh();
    }

    private NumberPicker addWheel(LinearLayout wheels, String label) {
        NumberPicker picker = new NumberPicker(mBuilder.context);
        picker.setTag(label);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                int day = mDay.getValue();
                mSelected.set(mYear.getValue(), mMonth.getValue() - 1, 1);
                mSelected.set(Calendar.DAY_OF_MONTH, Math.min(day, mSelected.getActualMaximum(Calendar.DAY_OF_MONTH)));
                refresh();
            }
        });
        wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void refresh() {
        Calendar start = mBuilder.startDate;
        Calendar end = mBuilder.endDate;
        if (mSelected.before(start)) {
            mSelected.setTimeInMillis(start.getTimeInMillis());
        } else if (mSelected.after(end)) {
            mSelected.setTimeInMillis(end.getTimeInMillis());
        }
        int year = mSelected.get(Calendar.YEAR);
        int month = mSelected.get(Calendar.MONTH);
        boolean first = year == start.get(Calendar.YEAR);
        boolean last = year == end.get(Calendar.YEAR);
        set(mYear, start.get(Calendar.YEAR), end.get(Calendar.YEAR), year);
        set(mMonth, first ? start.get(Calendar.MONTH) + 1 : 1, last ? end.get(Calendar.MONTH) + 1 : 12, month + 1);
        first = first && month == start.get(Calendar.MONTH);
        last = last && month == end.get(Calendar.MONTH);
        set(mDay, first ? start.get(Calendar.DAY_OF_MONTH) : 1,
                last ? end.get(Calendar.DAY_OF_MONTH) : mSelected.getActualMaximum(Calendar.DAY_OF_MONTH),
                mSelected.get(Calendar.DAY_OF_MONTH));
    }

    private static void set(NumberPicker picker, int min, int max, int value) {
        String[] labelled = new String[max - min + 1];
        for (int i = 0; i < labelled.length; i++) {
            labelled[i] = (min + i) + (String) picker.getTag();
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDisplayedValues(labelled);
        picker.setValue(value);
    }

    public void setKeyBackCancelable(boolean cancelable) {
    }

    public void show(boolean withAnim) {
        if (mContentView.getParent() == null) {
            mBuilder.decorView.addView(mContentView);
        }
    }

    public void returnData() {
        mBuilder.listener.onTimeSelect(mSelected.getTime(), mContentView);
    }
}
