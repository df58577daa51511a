package com.huawei.hms.aaid;

import android.content.Context;
import android.os.Build;

import com.huawei.hms.common.ApiException;

import java.util.UUID;

/** Stand-in for Huawei's push token service: Huawei devices get a new token, others an ApiException. */
public class HmsInstanceId {
    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        if (!"HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
            throw new ApiException("HMS is not available on " + Build.MANUFACTURER);
        }
        return UUID.randomUUID().toString();
    }
}
