package com.huawei.hms.push;

/** Stand-in for a Huawei push message. */
public class RemoteMessage {
}
