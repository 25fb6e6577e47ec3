package com.zx.a.dispatcher;

/** This session of the SDK: start time, session uuid and the number of sessions so far. */
public class DeviceStatus {

    public long timestamp;
    public String uuid = "";
    public int count;

    public static final class Holder {
        public static final DeviceStatus INSTANCE = new DeviceStatus();
        public static final DeviceStatus instance = INSTANCE;
    }
}
