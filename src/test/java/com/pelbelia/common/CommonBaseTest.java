/*
 * Robolectric tests for shared infrastructure, each run after TestHelper.start(). One checks that
 * a request to an unknown server method calls onError on the main thread and then onFinish, and
 * never calls onSuccess. The other checks that a TextViewHolder with an empty first page shows the
 * empty layout, and that the host activity's back button finishes it.
 */
package com.pelbelia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.im.views.TextViewHolder;
import com.pelbelia.main.activity.RealNameActivity;
import com.velbevo.phonelive.TestHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonBaseTest {

    @Before
    public void setUp() throws Exception {
        TestHelper.start();
    }

    @Test
    public void failedRequestCallsErrorThenFinishOnMainThread() throws Exception {
        final List<String> calls = new ArrayList<>();
        // The callbacks record their names, so both the order and the thread can be checked from
        // one list.
        HttpClient.get("noSuchMethod", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                calls.add("success");
            }

            @Override
            public void onError() {
                calls.add("error " + (Looper.myLooper() == Looper.getMainLooper()));
            }

            @Override
            public void onFinish() {
                calls.add("finish");
            }
        });
        // Waits for two entries. The exact string then shows the order, delivery on the main
        // thread, and that onSuccess never ran.
        TestHelper.waitFor(() -> calls.size() == 2);
        assertEquals("[error true, finish]", calls.toString());
    }

    @Test
    public void emptyFirstPageShowsTheEmptyLayout() throws Exception {
        // Logs in as user 2000, whose list this test expects to be empty.
        TestHelper.login("2000");
        RealNameActivity host = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        FrameLayout frame = new FrameLayout(host);
        new TextViewHolder(host, frame).addToParent();
        // Lets the pending request and the UI updates finish before the views are inspected.
        TestHelper.drain();
        FrameLayout refreshView = frame.findViewById(R.id.refreshNegotiateView);
        // The refresh view must hold two children, and the second, taken as the empty layout, must
        // be visible.
        assertEquals(2, refreshView.getChildCount());
        assertEquals(View.VISIBLE, refreshView.getChildAt(1).getVisibility());

        // The back button of the host activity has to finish it.
        host.findViewById(R.id.btn_back).performClick();
        assertTrue(host.isFinishing());
    }
}
