/*
 * Downloads an APK update while showing a progress dialog, then hands the file to the system
 * installer. On success the saved path is stored through SpUtil under "apkPath" and
 * checkUnknownButtonOpen runs. On Android O and later without install permission, that method
 * opens the unknown-sources settings page for result; otherwise it calls installApkIntent.
 * installApkIntent takes no file argument and reads the stored path, so it can be called again
 * after the settings screen returns. Before starting the installer it checks that the archive has
 * this app's package name and the same signatures as the installed app.
 */
package com.pelbelia.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import android.support.v4.content.FileProvider;

import com.blankj.utilcode.util.PathUtils;
import com.pelbelia.common.R;

import java.io.File;
import java.util.Arrays;

public class AppUpdateUtil {
    static String TAG = "AppUpdateUtil";


    /**
     * Request code used when opening the unknown-sources settings page; an activity handling that
     * result can recognise it by this value and then call installApkIntent, which picks up the
     * path saved after the download.
     */
    public static final int REQUEST_CODE = 1000;

    public AppUpdateUtil() {
    }

    /**
     * Shows a non-cancelable progress dialog and downloads the APK to a file named with the
     * current millis, so each download gets its own file. Only an error dismisses the dialog, with a
     * message.
     */
    public static void downloadApp(final Activity activity, String urlStr) {
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.dialog_app_update_progress);
        final ProgressBar pb = dialog.findViewById(R.id.progress_bar_pb);
        final TextView progressTV = dialog.findViewById(R.id.progress_tv);
        dialog.setCancelable(false);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        Log.i(TAG, "apk 下载地址：" + urlStr);
        new DownloadUtil().download("apk", PathUtils.getExternalAppFilesPath(), "apk_" + System.currentTimeMillis() + ".apk", urlStr, new DownloadUtil.Callback() {
            public void onSuccess(File file) {
                Log.i(TAG, "apk 下载成功：" + file.getAbsolutePath());
                // The path is saved before the permission check so installApkIntent can still find
                // the file if the settings screen interrupts the flow here.
                SpUtil.getInstance().setStringValue("apkPath", file.getAbsolutePath());
                checkUnknownButtonOpen(activity);
            }

            public void onProgress(int progress) {
                // The same value drives the bar and the label, e.g. 42 sets the bar to 42 and the
                // text to "42%".
                pb.setProgress(progress);
                progressTV.setText(progress+"%");
            }

            public void onError(Throwable e) {
                Log.i(TAG, "apk 下载失败：" + e);
                ToastUtil.show(R.string.update_failed);
                dialog.dismiss();
            }
        });
    }

    /**
     * On API 26 and later, installing needs this app's unknown-sources permission; without it only
     * the settings page opens and installation waits for a later installApkIntent call, while
     * older versions install straight away.
     */
    public static void checkUnknownButtonOpen(Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if(!context.getPackageManager().canRequestPackageInstalls()) {
                // The "package:" URI scopes the settings page to this app instead of the full app
                // list.
                Uri packageUri = Uri.parse("package:" +context.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,packageUri);
                context.startActivityForResult(intent, REQUEST_CODE);
            }else {
                installApkIntent(context);
            }

        } else {
            installApkIntent(context);
        }
    }

    public static void installApkIntent(Context context) {
        String apkPath = SpUtil.getInstance().getStringValue("apkPath");
        // Returns silently when nothing has been downloaded yet, since no path is stored.
        if (TextUtils.isEmpty(apkPath)) {
            return;
        }

        File apkFile = new File(apkPath);
        // A missing or zero-length file skips installation without any message.
        if (apkFile.exists() && apkFile.length() > 0L) {
            if (!isSignedLikeThisApp(context, apkFile)) {
                Log.i(TAG, "apk 签名校验失败：" + apkFile.getAbsolutePath());
                return;
            }
            Intent i = new Intent();
            i.setAction("android.intent.action.INSTALL_PACKAGE");
            // NEW_TASK is needed when context is not an Activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, "com.velbevo.phonelive.fileprovider", apkFile);
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apkFile);
            }

            i.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(i);
        }

    }

    /**
     * Returns true only when the archive can be parsed, carries at least one signature, declares
     * this app's package name and has a signature array equal, element by element in order, to the
     * installed app's; a lookup failure also gives false.
     */
    private static boolean isSignedLikeThisApp(Context context, File apkFile) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
