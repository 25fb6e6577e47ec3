// Stand-in for the obfuscated start hook com.ut.il.s.nt of a closed SDK (no library provides it):
// sk(text) receives the app's shared text at start; it is kept.
package com.ut.il.s;

public final class nt {

    private static String sharedText;

    private nt() {
    }

    public static void sk(String text) {
        sharedText = text;
    }

    public static String get() {
        return sharedText;
    }
}
