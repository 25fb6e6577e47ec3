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

    public LoaderEvent(String tag) {
        this.tag = tag;
    }
}
