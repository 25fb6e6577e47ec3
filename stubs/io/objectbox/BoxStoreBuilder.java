// Stand-in for ObjectBox's Java API (io.objectbox), whose native store cannot run on this machine: a plain in-memory store.
package io.objectbox;

import java.util.ArrayList;
import java.util.List;

/** Gathers the model and the entity classes, then builds the in-memory store. */
public class BoxStoreBuilder {
    private final byte[] model;
    private final List<EntityInfo<?>> entityInfos = new ArrayList<>();
    private Object context;

    public BoxStoreBuilder(byte[] model) {
        this.model = model;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entityInfos.add(entityInfo);
    }

    /** The Android context the real store uses to find its directory; kept only for reference here. */
    public BoxStoreBuilder androidContext(Object context) {
        this.context = context;
        return this;
    }

    public BoxStore build() {
        return new BoxStore(entityInfos);
    }
}
