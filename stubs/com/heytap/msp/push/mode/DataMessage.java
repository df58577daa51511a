package com.heytap.msp.push.mode;

/** Stand-in for an OPPO push data message. */
public class DataMessage {
}
