/*
 * Maps sex code 1 to the male icon and every other value, including 0, to the female one.
 */
package com.pelbelia.common.utils;

import com.pelbelia.common.R;

public class CommonIconUtil {

    /**
     * 性别图标，1男 2女
     */
    public static int getSexIcon(int sex) {
        return sex == 1 ? R.mipmap.icon_sex_male : R.mipmap.icon_sex_female;
    }
}
