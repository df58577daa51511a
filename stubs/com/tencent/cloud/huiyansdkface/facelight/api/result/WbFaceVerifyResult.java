package com.tencent.cloud.huiyansdkface.facelight.api.result;

/** Stand-in for the face SDK's verification result. */
public class WbFaceVerifyResult {
    private final boolean success;

    public WbFaceVerifyResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
