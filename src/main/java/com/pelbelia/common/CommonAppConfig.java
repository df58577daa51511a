/*
 * Holds the app's shared settings: the server host, read once from manifest meta-data when the
 * class is first loaded, plus the logged-in uid and IM signature kept in SpUtil's preferences.
 * Because HOST is filled by a static initializer that goes through CommonAppContext.sInstance,
 * this class must not be loaded before CommonAppContext.onCreate has set that instance.
 */
package com.pelbelia.common;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.AppUtils;
import com.pelbelia.common.utils.SpUtil;

public class CommonAppConfig {

    //接口地址，取自清单文件的meta-data SERVER_HOST
    public static final String HOST = getMetaDataString("SERVER_HOST");
    /**
     * Preference keys passed to SpUtil; renaming one makes values already stored under the old
     * name unreadable.
     */
    public static final String UID = "uid";
    public static final String TX_IM_USER_SIGN = "txImUserSign";
    public static final String MH_BEAUTY_ENABLE = "mhBeautyEnable";

    private static CommonAppConfig sInstance;
    private boolean mLaunched;

    public static CommonAppConfig getInstance() {
        if (sInstance == null) {
            sInstance = new CommonAppConfig();
        }
        return sInstance;
    }

    public void setLaunched(boolean launched) {
        mLaunched = launched;
    }

    public String getVersion() {
        return AppUtils.getAppVersionName();
    }

    /**
     * 登录用户的uid，未登录时为空
     */
    public String getUid() {
        // SpUtil defaults to "", so before login this gives an empty string, not null, and
        // HttpClient then sends uid with no value.
        return SpUtil.getInstance().getStringValue(UID);
    }

    public String getTxImUserSign() {
        return SpUtil.getInstance().getStringValue(TX_IM_USER_SIGN);
    }

    public void setMhBeautyEnable(boolean enable) {
        SpUtil.getInstance().setBooleanValue(MH_BEAUTY_ENABLE, enable);
    }

    public static boolean isPelbeLiaApp() {
        // Any package name beginning with com.pelbelia returns true, for example
        // com.pelbelia.test.
        return CommonAppContext.sInstance.getPackageName().startsWith("com.pelbelia");
    }

    private static Object getMetaData(String key) {
        try {
            ApplicationInfo info = CommonAppContext.sInstance.getPackageManager().getApplicationInfo(
                    CommonAppContext.sInstance.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.get(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getMetaDataString(String key) {
        Object value = getMetaData(key);
        // A missing key gives "", so HOST is empty when SERVER_HOST is absent; non-string values
        // are turned into text.
        return value == null ? "" : String.valueOf(value);
    }

    public static int getMetaDataInt(String key) {
        Object value = getMetaData(key);
        // Only an Integer entry counts; a string entry or a missing key gives 0.
        return value instanceof Integer ? (Integer) value : 0;
    }
}
