package com.xm.ark.base.utils;

/**
 * Protobuf setters refuse null; these helpers give them empty values instead.
 */
public final class ProtobufUtils {

    private ProtobufUtils() {
    }

    public static String toNonNullString(String value) {
        return value == null ? "" : value;
    }
}
