// Stand-in for ObjectBox's Java API (io.objectbox), whose native store cannot run on this machine: a plain in-memory store.
package io.objectbox;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Collects the model (entities and their properties with ids) and hands it back as bytes. The in-memory
 * store takes its layout from the EntityInfo classes, so the bytes only record the ids given here.
 */
public class ModelBuilder {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);

    private void write(int kind, int id, long uid) {
        try {
            out.writeInt(kind);
            out.writeInt(id);
            out.writeLong(uid);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public ModelBuilder lastEntityId(int id, long uid) {
        write(1, id, uid);
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        write(2, id, uid);
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        write(3, id, uid);
        return this;
    }

    public EntityBuilder entity(String name) {
        return new EntityBuilder();
    }

    public byte[] build() {
        return bytes.toByteArray();
    }

    /** Adds one entity to the model. */
    public class EntityBuilder {
        public EntityBuilder id(int id, long uid) {
            write(4, id, uid);
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            write(5, id, uid);
            return this;
        }

        public EntityBuilder flags(int flags) {
            write(6, flags, 0L);
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            write(7, type, 0L);
            return new PropertyBuilder();
        }

        public ModelBuilder entityDone() {
            write(8, 0, 0L);
            return ModelBuilder.this;
        }
    }

    /** Adds one property to the current entity. */
    public class PropertyBuilder {
        public PropertyBuilder id(int id, long uid) {
            write(9, id, uid);
            return this;
        }

        public PropertyBuilder flags(int flags) {
            write(10, flags, 0L);
            return this;
        }
    }
}
