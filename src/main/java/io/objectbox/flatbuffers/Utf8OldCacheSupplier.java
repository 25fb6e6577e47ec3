/*
 * A singleton supplier whose get call creates and returns a new Utf8Old.Cache each time it is
 * called.
 */
package io.objectbox.flatbuffers;

import java.util.function.Supplier;

/**
 * Supplies a new Utf8Old cache.
 */
public final class Utf8OldCacheSupplier
implements Supplier {
    public static final Utf8OldCacheSupplier INSTANCE = new Utf8OldCacheSupplier();

    @Override
    public final Object get() {
        int ignored = Utf8Old.oOO0000_3;
        return new Utf8Old.Cache();
    }

    private Utf8OldCacheSupplier() {
    }
}
