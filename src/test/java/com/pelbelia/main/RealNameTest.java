/*
 * Tests the real-name forms RealNameActivity and RealNameCheckActivity, logged in as uid "1005"
 * with the local server running. setUp installs a fresh WbCloudFaceVerifySdk in its static
 * sInstance. Each test can then read what the activity handed to the SDK (inputData) and call the
 * login and result listeners it registered. A submission passes the field checks (name, then card
 * number, then phone). After an asynchronous step it reaches the SDK, and after a successful face
 * result the activity is expected to finish.
 */
package com.pelbelia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.pelbelia.main.activity.RealNameActivity;
import com.pelbelia.main.activity.RealNameCheckActivity;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.velbevo.phonelive.TestHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RealNameTest {

    private WbCloudFaceVerifySdk mSdk;

    @Before
    public void setUp() throws Exception {
        TestHelper.start();
        TestHelper.login("1005");
        mSdk = new WbCloudFaceVerifySdk();
        // Replacing the singleton means every activity in the test talks to mSdk. The test reads
        // inputData, loginListener and resultListener straight off it.
        ReflectionHelpers.setStaticField(WbCloudFaceVerifySdk.class, "sInstance", mSdk);
    }

    @Test
    public void emptyFieldsEachShowTheirToastAndSendNothing() {
        RealNameActivity activity = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        Button submit = activity.findViewById(R.id.btn_submit);
        // With all three fields empty, only the name message is expected, which shows that name is
        // checked first.
        submit.performClick();
        assertEquals(activity.getString(R.string.name_no), ShadowToast.getTextOfLatestToast());
        fill(activity, "张三", "", "");
        submit.performClick();
        assertEquals(activity.getString(R.string.card_no), ShadowToast.getTextOfLatestToast());
        fill(activity, "张三", "110101199001011234", "");
        submit.performClick();
        assertEquals(activity.getString(R.string.mobile_no), ShadowToast.getTextOfLatestToast());
        // No check passed, so the SDK must never have received input.
        assertNull(mSdk.inputData);
    }

    @Test
    public void signGoesToFaceSdkWhoseLicenceRefuses() throws Exception {
        RealNameActivity activity = submitFilled(RealNameActivity.class, new Intent());
        // The activity passes a Bundle whose "inputData" entry holds the Serializable InputData.
        WbCloudFaceVerifySdk.InputData input = (WbCloudFaceVerifySdk.InputData) mSdk.inputData.getSerializable("inputData");
        assertTrue(input.faceId.startsWith("face"));
        assertTrue(input.agreementNo.startsWith("order"));
        assertEquals("TIDA0000000", input.openApiAppId);
        // The SDK user id must be the uid stored by TestHelper.login.
        assertEquals("1005", input.openApiUserId);
        assertEquals(40, input.openApiSign.length());
        assertEquals("face-licence-placeholder", input.keyLicence);
        // No test call to onLoginSuccess happens here. The test expects the login refusal to come
        // from the SDK object itself, be logged under the activity's tag and be shown to the user.
        assertTrue(ShadowLog.getLogsForTag("RealNameActivity").get(0).msg.contains("登录失败"));
        assertLoginFailureShown(activity);
        // After a refused login the form stays open, so the user can retry.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void verifiedFaceSubmitsAndServerAnswerDecides() throws Exception {
        RealNameActivity activity = submitFilled(RealNameActivity.class, new Intent());
        mSdk.loginListener.onLoginSuccess();
        // The listeners are driven by hand. A failed face result shows the a_108 message.
        mSdk.resultListener.onFinish(new WbFaceVerifyResult(false));
        assertEquals(activity.getString(R.string.a_108), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_phone)).setText("");
        mSdk.resultListener.onFinish(new WbFaceVerifyResult(true));
        // drain() waits for every queued request to be answered. Only then is the message about
        // incomplete real-name details expected, with the activity still open.
        TestHelper.drain();
        assertEquals("请填写完整的实名信息", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000000");
        mSdk.resultListener.onFinish(new WbFaceVerifyResult(true));
        // With all fields valid, a passed face result is expected to end with the activity
        // finishing.
        TestHelper.waitFor(activity::isFinishing);
    }

    @Test
    public void checkScreenUnderReviewIgnoresClicks() {
        // Status "0" must show the stored name, card and phone, and label the button as under
        // review.
        Intent intent = checkIntent("0");
        RealNameCheckActivity activity = Robolectric.buildActivity(RealNameCheckActivity.class, intent).setup().get();
        assertEquals("张三", ((EditText) activity.findViewById(R.id.et_name)).getText().toString());
        assertEquals("110101199001011234", ((EditText) activity.findViewById(R.id.et_cd)).getText().toString());
        assertEquals("13800000000", ((EditText) activity.findViewById(R.id.et_phone)).getText().toString());
        Button submit = activity.findViewById(R.id.btn_submit);
        assertEquals(activity.getString(R.string.video_status_verify), submit.getText().toString());
        ((EditText) activity.findViewById(R.id.et_name)).setText("");
        // Even with the name cleared, a click must show no message and reach no SDK. Robolectric
        // resets toasts between tests, so null means none appeared.
        submit.performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(mSdk.inputData);
    }

    @Test
    public void rejectedCheckScreenResubmitsThroughTheChecks() throws Exception {
        // With status "2", the button shows the rejection text and clicks run the same field
        // checks as the first form.
        RealNameCheckActivity activity = Robolectric.buildActivity(RealNameCheckActivity.class, checkIntent("2")).setup().get();
        Button submit = activity.findViewById(R.id.btn_submit);
        assertEquals(activity.getString(R.string.check_fail), submit.getText().toString());
        ((EditText) activity.findViewById(R.id.et_cd)).setText("");
        submit.performClick();
        assertEquals(activity.getString(R.string.card_no), ShadowToast.getTextOfLatestToast());

        // A second activity with full fields gets past the checks. It first shows the refused
        // login, and then the manual login success and passed result must finish it.
        RealNameCheckActivity again = submitFilled(RealNameCheckActivity.class, checkIntent("2"));
        assertLoginFailureShown(again);
        mSdk.loginListener.onLoginSuccess();
        mSdk.resultListener.onFinish(new WbFaceVerifyResult(true));
        TestHelper.waitFor(again::isFinishing);
    }

    /** A refused face SDK login hides the loading dialog and tells the user. */
    private static void assertLoginFailureShown(android.app.Activity activity) {
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.face_login_failed), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Extras use the keys "name", "cardNo", "phone" and "status", which RealNameCheckActivity is
     * expected to read.
     */
    private static Intent checkIntent(String status) {
        return new Intent().putExtra("name", "张三").putExtra("cardNo", "110101199001011234")
                .putExtra("phone", "13800000000").putExtra("status", status);
    }

    /**
     * Builds the activity, fills all three fields, submits, and waits until the SDK has input.
     * Callers then drive the SDK listeners themselves.
     */
    private <T extends android.app.Activity> T submitFilled(Class<T> type, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        fill(activity, "张三", "110101199001011234", "13800000000");
        activity.findViewById(R.id.btn_submit).performClick();
        TestHelper.waitFor(() -> mSdk.inputData != null);
        return activity;
    }

    /**
     * An empty string leaves a field blank for the checks.
     */
    private static void fill(android.app.Activity activity, String name, String card, String phone) {
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_cd)).setText(card);
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
    }
}
