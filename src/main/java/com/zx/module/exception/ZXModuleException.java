package com.zx.module.exception;

public class ZXModuleException extends Exception {
    public ZXModuleException(String message) {
        super(message);
    }
}
