package com.zx.a.dispatcher;

/** What the native side reads of the device in one go. */
public class DeviceInfo {
    public String brand;
    public String model;
    public String abi;
    public String androidId;
}
