package com.meizu.cloud.pushsdk.handler;

/** Stand-in for a Meizu push message. */
public class MzPushMessage {
}
