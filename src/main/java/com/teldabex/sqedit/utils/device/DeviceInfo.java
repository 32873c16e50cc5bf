package com.teldabex.sqedit.utils.device;

/**
 * This device's details, injected beside the push token handling; that handling reads none of
 * them yet.
 */
public class DeviceInfo {
}
