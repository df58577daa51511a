package com.meizu.cloud.pushsdk.platform.message;

/** Stand-in for a Meizu push status. */
public class SubTagsStatus {
}
