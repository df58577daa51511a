package com.bigkoo.pickerview.listener;

import android.view.View;

/** Stand-in for PickerView's custom layout hook. */
public interface CustomListener {
    void customLayout(View v);
}
