package com.pelbelia.common.utils;

/**
 * Not a decoder: the key scheme of the other app build is not reproduced here. This app never
 * calls it (CommonAppConfig.isPelbeLiaApp() is false), and the value is handed back unchanged.
 */
public class DecryptUtil {

    public static String decrypt(String value) {
        return value;
    }
}
