/*
 * Calls the push handlers for Xiaomi, Huawei, OPPO, Vivo and Meizu directly with hand-built SDK
 * messages. It checks what they write to SharedPreferences (tokens, "mainPageIndex"), which sounds
 * play, which activity starts, the badge calls and the token given to TIMManager. Robolectric
 * gives each test a fresh application, so preference reads with "" or 0 defaults start clean.
 */
package com.velbevo.phonelive.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.heytap.msp.push.mode.DataMessage;
import com.huawei.hms.push.RemoteMessage;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.tencent.imsdk.TIMManager;
import com.velbevo.phonelive.TestHelper;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PushReceiversTest {

    /**
     * TestHelper.sp() reads the same application's preferences, so values written through this
     * context are visible there.
     */
    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void xiaomiStoresRegIdOnlyForCodeZeroAndAnArgument() {
        MyXMReceiver receiver = new MyXMReceiver();
        receiver.onReceiveRegisterResult(mContext, new MiPushCommandMessage(1, Arrays.asList("bad")));
        receiver.onReceiveRegisterResult(mContext, new MiPushCommandMessage(0, Collections.<String>emptyList()));
        assertEquals("", TestHelper.sp().getString("xiaomiToken", ""));
        // A non-zero code and an empty argument list are both ignored. With code 0, the first of
        // two arguments is stored.
        receiver.onReceiveRegisterResult(mContext, new MiPushCommandMessage(0, Arrays.asList("xm-reg", "other")));
        assertEquals("xm-reg", TestHelper.sp().getString("xiaomiToken", ""));
    }

    @Test
    public void xiaomiMessagesRingAndClickOpensLauncher() {
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Registers the default notification sound with a 500 ms length, so MediaPlayer can
        // prepare it. A non-zero ring volume is set before the messages arrive.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mContext, sound), new ShadowMediaPlayer.MediaInfo(500, 0));
        mContext.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        MyXMReceiver receiver = new MyXMReceiver();
        receiver.onReceivePassThroughMessage(mContext, new MiPushMessage());
        receiver.onNotificationMessageArrived(mContext, new MiPushMessage());
        shadowOf(Looper.getMainLooper()).idle();
        // A pass-through message and a notification arrival must each start one player on the
        // default sound.
        assertEquals(2, players.size());
        for (ShadowMediaPlayer player : players) {
            assertEquals(DataSource.toDataSource(mContext, sound), player.getDataSource());
            assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        }
        receiver.onNotificationMessageClicked(mContext, new MiPushMessage());
        assertEquals(2, TestHelper.sp().getInt("mainPageIndex", 0));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.velbevo.phonelive.activity.LauncherActivity", intent.getComponent().getClassName());
        // The click must start LauncherActivity from the application context with exactly NEW_TASK
        // and CLEAR_TASK. Android needs NEW_TASK when starting from a non-activity context.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
    }

    @Test
    public void huaweiMessagesCountTheBadge() {
        // Registers BadgeProvider under the Huawei launcher's authority, so the receiver's badge
        // calls land there.
        Robolectric.setupContentProvider(BadgeProvider.class, "com.huawei.android.launcher.settings");
        // The list is static and outlives a test, so it is emptied first.
        BadgeProvider.calls.clear();
        MyHwReceiver receiver = new MyHwReceiver();
        for (int i = 0; i < 3; i++) {
            receiver.onMessageReceived(new RemoteMessage());
        }
        assertEquals(2, TestHelper.sp().getInt("mainPageIndex", 0));
        assertEquals(3, BadgeProvider.calls.size());
        Bundle third = BadgeProvider.calls.get(2);
        // Each message raises the count: the third call must carry 3, with the app's package and
        // launcher class.
        assertEquals(3, third.getInt("badgenumber"));
        assertEquals("com.velbevo.phonelive", third.getString("package"));
        assertEquals("com.velbevo.phonelive.activity.LauncherActivity", third.getString("class"));
    }

    @Test
    public void huaweiTokenIsStoredAndRegisteredWithIm() {
        ReflectionHelpers.setStaticField(TIMManager.class, "sInstance", new TIMManager());
        MyHwReceiver receiver = new MyHwReceiver();
        receiver.onNewToken("");
        assertEquals("", TestHelper.sp().getString("huaweiToken", ""));
        // An empty token is neither stored nor passed to IM.
        assertNull(TIMManager.getInstance().offlinePushToken);
        receiver.onNewToken("hw-token");
        assertEquals("hw-token", TestHelper.sp().getString("huaweiToken", ""));
        assertEquals("hw-token", TIMManager.getInstance().offlinePushToken.token);
        // The token is expected to be registered with IM under business id 10000.
        assertEquals(10000, TIMManager.getInstance().offlinePushToken.bussid);
    }

    @Test
    public void oppoVivoAndMeizuHandlers() {
        new MyOppoService().processMessage(mContext, new DataMessage());
        assertEquals(2, TestHelper.sp().getInt("mainPageIndex", 0));
        // Clearing between handlers makes each one's own write of "mainPageIndex" observable.
        TestHelper.sp().edit().clear().commit();
        new MyOppoService2().processMessage(mContext, new DataMessage());
        assertEquals(2, TestHelper.sp().getInt("mainPageIndex", 0));
        TestHelper.sp().edit().clear().commit();
        // A null message must be handled on click.
        new MyVivoReceiver().onNotificationMessageClicked(mContext, null);
        assertEquals(2, TestHelper.sp().getInt("mainPageIndex", 0));

        new MyVivoReceiver().onReceiveRegId(mContext, "vivo-reg");
        assertEquals("vivo-reg", TestHelper.sp().getString("vivoToken", ""));

        MyMzReceiver meizu = new MyMzReceiver();
        meizu.onRegisterStatus(mContext, new RegisterStatus("mz-push"));
        meizu.onRegisterStatus(mContext, new RegisterStatus(""));
        // An empty push id must not overwrite the stored one.
        assertEquals("mz-push", TestHelper.sp().getString("meizuToken", ""));
    }

    /** The launcher's badge provider, as a Huawei launcher offers it. */
    public static class BadgeProvider extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself. The list keeps each extras
         * Bundle as passed in.
         */
        static final List<Bundle> calls = new ArrayList<>();

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Only "change_badge" is recorded; other methods return null.
            if ("change_badge".equals(method)) {
                calls.add(extras);
            }
            return null;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
