package com.xm.ark.base.common;

/**
 * A message with a text.
 */
public class MessageEvent extends BaseEvent<String> {

    public MessageEvent(int what) {
        super(what);
    }

    public MessageEvent(int what, String data) {
        super(what, data);
    }
}
