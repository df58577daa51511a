/*
 * Base activity that sets the layout from getLayoutId, makes an optional btn_back view finish the
 * activity, then calls main() as the subclass hook. AbsViewHolder pieces registered through
 * addLifeCycleListener get onResume, onPause and onDestroy in registration order.
 */
package com.pelbelia.common.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.pelbelia.common.R;
import com.pelbelia.common.views.AbsViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsActivity extends AppCompatActivity {

    protected Context mContext;
    private final List<AbsViewHolder> mLifeCycleListeners = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        // Null when the layout has no btn_back, so the click listener is only attached when that
        // view exists.
        View btnBack = findViewById(R.id.btn_back);
        if (btnBack != null) {
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // Runs after setContentView, so subclasses can look up views here.
        main();
    }

    protected abstract int getLayoutId();

    protected void main() {
    }

    public void addLifeCycleListener(AbsViewHolder listener) {
        mLifeCycleListeners.add(listener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (AbsViewHolder listener : mLifeCycleListeners) {
            listener.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (AbsViewHolder listener : mLifeCycleListeners) {
            listener.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Holders are torn down before super.onDestroy, and the list is cleared so it holds no
        // holders after the activity is gone.
        for (AbsViewHolder listener : mLifeCycleListeners) {
            listener.onDestroy();
        }
        mLifeCycleListeners.clear();
        super.onDestroy();
    }
}
