// Stand-in for vivo push's exception (com.vivo.push:sdk is not served here).
package com.vivo.push.util;

public class VivoPushException extends Exception {
    public VivoPushException(String message) {
        super(message);
    }
}
