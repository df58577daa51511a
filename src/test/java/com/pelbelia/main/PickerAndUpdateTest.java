package com.pelbelia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.pelbelia.common.utils.AppUpdateUtil;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.dialog.TimePickerDialog;
import com.velbevo.phonelive.TestHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PickerAndUpdateTest {

    private MainActivity mActivity;
    /**
     * Holds one entry per callback, with the date and the millis joined by one space. The confirm
     * test splits on that space, so it relies on the date text having none. JUnit makes a new
     * instance for each test, so the list starts empty every time.
     */
    private final List<String> mPicked = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Returns at once if something already answers on port 8765. Otherwise it launches the
        // server and polls up to 100 times, 100 ms apart.
        TestHelper.start();
        // setup() runs the activity through create, start and resume and makes it visible, so
        // dialogs can attach to its window.
        mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private TimePickerDialog showPicker() {
        return (TimePickerDialog) TimePickerDialog.get(mActivity)
                .setOnTimeCallback((dialog, date, millis) -> mPicked.add(date + " " + millis)).display();
    }

    @Test
    public void confirmReportsTodayWithinItsRange() {
        TimePickerDialog dialog = showPicker();
        assertTrue(dialog.isShowing());
        // Walks container, then first child, then first child, to reach the row of wheels. The
        // test depends on this exact nesting and on year, month and day sitting at indices 0, 1
        // and 2.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) ((ViewGroup) dialog.findViewById(R.id.dialog_picker_container)).getChildAt(0)).getChildAt(0);
        Calendar today = Calendar.getInstance();
        NumberPicker year = (NumberPicker) wheels.getChildAt(0);
        NumberPicker month = (NumberPicker) wheels.getChildAt(1);
        NumberPicker day = (NumberPicker) wheels.getChildAt(2);
        assertEquals(1950, year.getMinValue());
        assertEquals(today.get(Calendar.YEAR), year.getMaxValue());
        // Calendar.MONTH counts from zero, hence the +1. With MONTH at 2, the month wheel must
        // stop at 3, because the range ends today.
        assertEquals(today.get(Calendar.MONTH) + 1, month.getMaxValue());
        assertEquals(today.get(Calendar.DAY_OF_MONTH), day.getValue());
        // Labels are indexed by value minus the minimum. For example, value 2000 gives index 50,
        // whose label must read "2000年".
        assertEquals(today.get(Calendar.YEAR) + "年", year.getDisplayedValues()[year.getValue() - 1950]);
        assertEquals("1月", month.getDisplayedValues()[0]);

        // Confirming must close the dialog and fire the callback exactly once with the selected
        // day, which starts as today.
        dialog.findViewById(R.id.dialog_confirm_tv).performClick();
        assertFalse(dialog.isShowing());
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        assertEquals(1, mPicked.size());
        String[] picked = mPicked.get(0).split(" ");
        assertEquals(date, picked[0]);
        // The millis half must convert back to the same day, so both halves of the callback agree.
        assertEquals(date, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(Long.parseLong(picked[1]))));
    }

    @Test
    public void cancelReportsNothingAndOnlyOnePickerShowsAtATime() {
        TimePickerDialog first = showPicker();
        TimePickerDialog second = showPicker();
        // While one picker is showing, another display() call is expected to leave the new one
        // hidden.
        assertFalse(second.isShowing());
        // Cancelling closes the picker without reporting a date.
        first.findViewById(R.id.dialog_cancel_tv).performClick();
        assertFalse(first.isShowing());
        assertTrue(mPicked.isEmpty());
        // Once the first picker has closed, a new one shows again.
        TimePickerDialog third = showPicker();
        assertTrue(third.isShowing());
        third.dismiss();
    }

    @Test
    public void updateDownloadsWithProgressThenAsksForInstallPermission() throws Exception {
        // Marks external storage as mounted before downloadApp runs, since the download is
        // expected to write its file there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppUpdateUtil.downloadApp(mActivity, "http://127.0.0.1:8765/files/phonelive.apk");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Treats a non-empty "apkPath" as the sign that the download finished. waitFor idles the
        // main looper for up to 10 s while waiting.
        TestHelper.waitFor(() -> !TestHelper.sp().getString("apkPath", "").isEmpty());
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.progress_tv)).getText().toString());
        File apk = new File(TestHelper.sp().getString("apkPath", ""));
        // The served file is expected to be 96 × 1024 = 98304 bytes.
        assertEquals(96 * 1024, apk.length());
        ShadowActivity.IntentForResult asked = shadowOf(mActivity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, asked.intent.getAction());
        assertEquals("package:com.velbevo.phonelive", asked.intent.getDataString());
        assertEquals(AppUpdateUtil.REQUEST_CODE, asked.requestCode);

        // Clears the recorded intents, so that the null below refers only to the second check.
        shadowOf(mActivity).clearNextStartedActivities();
        shadowOf(mActivity.getPackageManager()).setCanRequestPackageInstalls(true);
        AppUpdateUtil.checkUnknownButtonOpen(mActivity);
        assertNull(shadowOf(mActivity).getNextStartedActivity());
    }

    @Test
    public void failedDownloadDismissesTheDialog() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // This path is expected to fail. The progress dialog shows first and must then be closed,
        // with no "apkPath" saved.
        AppUpdateUtil.downloadApp(mActivity, "http://127.0.0.1:8765/files/missing.apk");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TestHelper.waitFor(() -> !dialog.isShowing());
        assertEquals("", TestHelper.sp().getString("apkPath", ""));
    }
}
