package com.meizu.cloud.pushsdk.platform.message;

/** Stand-in for the Meizu register status: the push id it carries. */
public class RegisterStatus {
    private final String pushId;

    public RegisterStatus(String pushId) {
        this.pushId = pushId;
    }

    public String getPushId() {
        return pushId;
    }
}
