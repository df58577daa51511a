package com.heytap.msp.push.service;

/** Stand-in for the OPPO push compatible data message service. */
public class CompatibleDataMessageCallbackService extends DataMessageCallbackService {
}
