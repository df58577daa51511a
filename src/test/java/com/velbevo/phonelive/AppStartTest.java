/*
 * Start-up tests covering: the launcher handing over to MainActivity, splash ads in CSJOpenAd, the
 * IM login when MainActivity comes to the front, the beauty SDK and push setup in AppContext, and
 * the card dialog opened from the nearby-users strip. setUp starts the local server and installs a
 * fresh TIMManager in its static sInstance, so the login user and sent messages start empty.
 * tearDown restores Build.MANUFACTURER, which the push test overwrites. showMain and strip find
 * the RecyclerView under lian_xin_head once its rows are laid out.
 */
package com.velbevo.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.meihu.beautylibrary.MHSDK;
import com.pelbelia.im.utils.ImMessageUtil;
import com.pelbelia.main.activity.MainActivity;
import com.tencent.imsdk.TIMManager;
import com.velbevo.phonelive.activity.LauncherActivity;
import com.velbevo.phonelive.ad.CSJOpenAd;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Captured when the test instance is built, before any test rewrites the static field.
     */
    private final String mManufacturer = Build.MANUFACTURER;

    @Before
    public void setUp() throws Exception {
        TestHelper.start();
        ReflectionHelpers.setStaticField(TIMManager.class, "sInstance", new TIMManager());
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", mManufacturer);
    }

    /** The README's start command: launcher, ad error, main screen with the nearby users. */
    @Test
    public void launcherReachesMainScreenWithNearbyUsers() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        System.out.println("screen: " + launcher.getClass().getSimpleName());
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The launcher must start MainActivity and finish. A later forwardMainActivity call must
        // start nothing, so the hand-over happens at most once.
        assertTrue(launcher.isFinishing());
        launcher.forwardMainActivity();
        assertNull(shadowOf(launcher).getNextStartedActivity());

        MainActivity main = showMain(Robolectric.buildActivity(MainActivity.class));
        System.out.println("screen: " + main.getClass().getSimpleName());
        RecyclerView list = strip(main);
        // The server's list is expected to give 3 users. The loop prints only the rows that are
        // laid out.
        assertEquals(3, list.getAdapter().getItemCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("user: " + text(list.getChildAt(i), R.id.name_tv) + " " + text(list.getChildAt(i), R.id.distance_tv));
        }
        assertEquals("距离0.8km", text(list.getChildAt(0), R.id.distance_tv));
    }

    @Test
    public void loadedSplashAdFillsContainerAndEndsOnce() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Consumes the launcher's own start, so that the null at the end concerns only the skip.
        shadowOf(launcher).getNextStartedActivity();
        FrameLayout container = launcher.findViewById(R.id.ad_container);
        final View adView = new View(launcher);
        final TTSplashAd.AdInteractionListener[] listener = new TTSplashAd.AdInteractionListener[1];
        CSJOpenAd ad = new CSJOpenAd();
        ad.loadOpenAd(launcher, container);
        // Delivers a loaded ad by hand. The anonymous TTSplashAd returns a known view and captures
        // the listener CSJOpenAd registers.
        ad.onSplashAdLoad(new TTSplashAd() {
            @Override
            public View getSplashView() {
                return adView;
            }

            @Override
            public void setSplashInteractionListener(AdInteractionListener l) {
                listener[0] = l;
            }
        });
        assertEquals(View.VISIBLE, container.getVisibility());
        assertSame(adView, container.getChildAt(0));
        // CSJOpenAd is expected to register itself as the ad's interaction listener.
        assertSame(ad, listener[0]);
        listener[0].onAdSkip();
        // The launcher has already forwarded, so skipping the ad must not start MainActivity a
        // second time.
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void comingToFrontLogsInToImOnlyWithUid() {
        TestHelper.login("-1");
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // With uid "-1", no IM login is expected even 600 ms after the activity stops.
        assertNull(TIMManager.getInstance().getLoginUser());

        TestHelper.login("1005");
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // After 400 ms the login must not have happened yet. It must happen by 600 ms, so the
        // delay is over 400 ms and at most 600 ms.
        assertNull(TIMManager.getInstance().getLoginUser());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("1005", TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void beautySdkInitsOnceWithKey() {
        // MHSDK.initKeys is static and may hold keys from earlier tests, so counts are taken
        // relative to before.
        int before = MHSDK.initKeys.size();
        AppContext.sInstance.initBeautySdk("");
        // The read defaults to true, so false means an empty key stored "mhBeautyEnable" as false.
        assertFalse(TestHelper.sp().getBoolean("mhBeautyEnable", true));
        AppContext.sInstance.initBeautySdk("beauty-key");
        AppContext.sInstance.initBeautySdk("beauty-key");
        // Two calls with the same key must initialise the SDK only once.
        assertEquals(before + 1, MHSDK.initKeys.size());
        assertEquals("beauty-key", MHSDK.initKeys.get(before));
        assertTrue(TestHelper.sp().getBoolean("mhBeautyEnable", false));
    }

    @Test
    public void pushInitsFollowDeviceMaker() {
        AppContext.sInstance.initOppoPush();
        AppContext.sInstance.initHuaweiPush();
        assertEquals("", TestHelper.sp().getString("oppoToken", ""));
        // Under the test's default manufacturer, neither push service stores a token.
        assertEquals("", TestHelper.sp().getString("huaweiToken", ""));

        // Each push service is expected to register only when Build.MANUFACTURER names its maker.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "OPPO");
        AppContext.sInstance.initOppoPush();
        assertNotEquals("", TestHelper.sp().getString("oppoToken", ""));
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "HUAWEI");
        AppContext.sInstance.initHuaweiPush();
        assertNotEquals("", TestHelper.sp().getString("huaweiToken", ""));
    }

    @Test
    public void cardDialogGoesNextSaysHiAndClosesAfterLast() throws Exception {
        TestHelper.login("1005");
        // Logs the IM client in first, so the card's send can go out.
        ImMessageUtil.getInstance().loginImClient();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // Clicking the second row of the strip opens the card dialog.
        strip(showMain(controller)).getChildAt(1).performClick();
        for (int turns = 0; turns < 2; turns++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The dialog must survive two recreations. It is found by tag in the newest activity's
            // fragment manager.
            controller.recreate();
        }
        DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("LianXinPersonDialogFragment");
        Dialog window = dialog.getDialog();
        View card = window.findViewById(R.id.container_fl);
        assertEquals("阿杰", text(card, R.id.name_tv));

        card.findViewById(R.id.next_btn).performClick();
        assertEquals("晴天", text(card, R.id.name_tv));

        TestHelper.login("2000");
        // With the stored uid changed to "2000", the click must send nothing and leave the card in
        // place once drain() has seen the request answered.
        card.findViewById(R.id.da_shan_btn).performClick();
        TestHelper.drain();
        assertEquals("晴天", text(card, R.id.name_tv));
        assertEquals(0, TIMManager.getInstance().sentMessages.size());

        TestHelper.login("1005");
        card.findViewById(R.id.da_shan_btn).performClick();
        TestHelper.waitFor(() -> !window.isShowing());
        String[] sent = TIMManager.getInstance().sentMessages.get(0);
        // The message must go to "1003" with non-empty text. The dialog must then close and its
        // fragment be removed.
        assertEquals("1003", sent[0]);
        assertTrue(sent[1].length() > 0);
        assertFalse(dialog.isAdded());
    }

    private static MainActivity showMain(ActivityController<MainActivity> controller) throws Exception {
        MainActivity main = controller.setup().get();
        // Moves the looper clock 200 ms on, then waits up to 10 s for the first rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        TestHelper.waitFor(() -> strip(main).getChildCount() > 0);
        return main;
    }

    private static RecyclerView strip(MainActivity main) {
        return TestHelper.recycler(main.findViewById(R.id.lian_xin_head));
    }

    private static String text(View parent, int id) {
        // A missing id makes findViewById return null, so getText throws.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
