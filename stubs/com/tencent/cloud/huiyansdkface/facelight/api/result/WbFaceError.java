package com.tencent.cloud.huiyansdkface.facelight.api.result;

/** Stand-in for the face SDK's error. */
public class WbFaceError {
    public final String reason;

    public WbFaceError(String reason) {
        this.reason = reason;
    }
}
