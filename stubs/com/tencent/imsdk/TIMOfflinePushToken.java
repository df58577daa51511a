package com.tencent.imsdk;

/** Stand-in for Tencent IM's offline push token: certificate id and device token. */
public class TIMOfflinePushToken {
    public final long bussid;
    public final String token;

    public TIMOfflinePushToken(long bussid, String token) {
        this.bussid = bussid;
        this.token = token;
    }
}
