package com.vivo.push.model;

/** Stand-in for a vivo push notification message. */
public class UPSNotificationMessage {
}
