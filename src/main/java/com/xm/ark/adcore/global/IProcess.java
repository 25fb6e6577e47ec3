/*
 * Holds a shared, constant set of package names, built once from decoded strings, that any
 * implementing or referencing code can check against.
 */
package com.xm.ark.adcore.global;

import com.quavafen.callshow.StringDecoder;

import java.util.HashSet;
import java.util.Set;

public interface IProcess {
    /**
     * As an interface field this set is implicitly public static final, so one instance is shared;
     * its contents can still be changed at run time.
     */
    Set<String> excludedPackageNames = new HashSet<String>() {
        {
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
        }
    };
}
