// Stand-in for ObjectBox's Java API (io.objectbox), whose native store cannot run on this machine: a plain in-memory store.
package io.objectbox;

/** Told when an asynchronous transaction has finished, with its result or its failure. */
public interface TxCallback<T> {
    void txFinished(T result, Throwable error);
}
