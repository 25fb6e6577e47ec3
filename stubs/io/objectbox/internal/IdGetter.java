// Stand-in for ObjectBox's Java API (io.objectbox), whose native store cannot run on this machine: a plain in-memory store.
package io.objectbox.internal;

/** Reads the id of an entity. */
public interface IdGetter<T> {
    long getId(T object);
}
