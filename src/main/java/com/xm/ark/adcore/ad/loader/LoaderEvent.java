package com.xm.ark.adcore.ad.loader;

import unnamed.ErrorFormatter;

/**
 * AdLoader event
 */
public class LoaderEvent {
    public double ecpm;
    public AbstractChainAdLoader owner;
    public final String tag;

    static {
        ErrorFormatter.format("eGh5fXBxb3l1b3h2fGZuZ3VpZHV+bGp3Z3B+bG5kdGhw", "bnd4YnBndWdzeWl8fHx2andqfmV9Z3BxYXhvbGhgaA==",
                "bnd4YnBndWd2YmJtZW19enF8bn5oYGE=");
    }

    /** A group asks its observers to report the request (the tags of the kinds are hidden, so they go by number). */
    public static final int KIND_REQUEST = 1;
    /** A group has its result ({@link #owner}), or none (no owner). */
    public static final int KIND_RESULT = 2;
    /** A group's lowest price ({@link #ecpm}). */
    public static final int KIND_PRICE = 3;

    /** The kind of the event. */
    public final int kind;

    public LoaderEvent(String tag) {
        this(tag, 0);
    }

    public LoaderEvent(String tag, int kind) {
        this.tag = tag;
        this.kind = kind;
    }
}
