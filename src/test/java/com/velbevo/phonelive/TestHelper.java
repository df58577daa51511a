package com.velbevo.phonelive;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

/** Starts the backend stand-in (stubs/server) once, waits for answers posted to the main looper, reads the app's settings. */
public final class TestHelper {
    private static Process sProcess;

    public static synchronized void start() throws Exception {
        if (answers()) {
            return;
        }
        sProcess = new ProcessBuilder("python3", "stubs/server/server.py")
                .redirectErrorStream(true).redirectOutput(new java.io.File("target/server.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(sProcess::destroy));
        for (int i = 0; i < 100 && !answers(); i++) {
            Thread.sleep(100);
        }
    }

    private static boolean answers() {
        try (Socket ignored = new Socket("127.0.0.1", 8765)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits until every request sent so far has been answered: the client sends them one at a time. */
    public static void drain() throws Exception {
        final boolean[] done = new boolean[1];
        HttpClient.get("lianXinLineUser", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
            }

            @Override
            public void onFinish() {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
    }

    /** The first RecyclerView under the view, depth first. */
    public static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static SharedPreferences sp() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SharedPreferences", 0);
    }

    /** Logs in as the given user: the uid and IM signature the app keeps. */
    public static void login(String uid) {
        sp().edit().putString("uid", uid).putString("txImUserSign", "sig-" + uid).commit();
    }
}
