package com.tencent.cloud.huiyansdkface.facelight.process;

/** Stand-in for the face SDK's verification modes. */
public class FaceVerifyStatus {
    public enum Mode {
        GRADE
    }
}
