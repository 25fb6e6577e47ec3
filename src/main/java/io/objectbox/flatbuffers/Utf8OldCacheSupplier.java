package io.objectbox.flatbuffers;

import java.util.function.Supplier;

/**
 * Supplies a new Utf8Old cache.
 */
public final class oOO0000
implements Supplier {
    public static final oOO0000 o00o00o0 = new oOO0000();

    @Override
    public final Object get() {
        int ignored = Utf8Old.oOO0000_3;
        return new Utf8Old.Cache();
    }

    private oOO0000() {
    }
}
