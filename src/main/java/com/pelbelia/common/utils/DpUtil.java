/*
 * Rounds dp to pixels: 10 dp at density 1.5 is 15 + 0.5, cast to 15.
 */
package com.pelbelia.common.utils;

import com.pelbelia.common.CommonAppContext;

public class DpUtil {

    public static int dp2px(int dpVal) {
        return (int) (CommonAppContext.sInstance.getResources().getDisplayMetrics().density * dpVal + 0.5f);
    }
}
