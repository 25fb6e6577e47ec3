// Stand-in for ObjectBox's Java API (io.objectbox), whose native store cannot run on this machine: a plain in-memory store.
package io.objectbox;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.query.QueryBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps the entities of one class in memory, keyed by id. Put writes a copy through the entity's cursor
 * (which gives a new id, from 1, to an entity whose id is 0); get and queries hand back fresh copies.
 */
public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> entityInfo;
    private final Cursor<T> cursor;
    private final TreeMap<Long, T> objects = new TreeMap<>();
    private final Map<Long, Map<Integer, Object>> rows = new HashMap<>();

    Box(BoxStore store, EntityInfo<T> entityInfo) {
        this.store = store;
        this.entityInfo = entityInfo;
        this.cursor = entityInfo.getCursorFactory().createCursor(new Transaction(store), Cursor.newHandle(), store);
    }

    public BoxStore getStore() {
        return store;
    }

    public Class<T> getEntityClass() {
        return entityInfo.getEntityClass();
    }

    public EntityInfo<T> getEntityInfo() {
        return entityInfo;
    }

    public synchronized long put(T entity) {
        cursor.pending = new HashMap<>();
        long id = cursor.put(entity);
        objects.put(id, copy(entity));
        rows.put(id, cursor.pending);
        cursor.pending = new HashMap<>();
        return id;
    }

    public synchronized void put(Collection<T> entities) {
        for (T entity : entities) {
            put(entity);
        }
    }

    @SafeVarargs
    public final synchronized void put(T... entities) {
        for (T entity : entities) {
            put(entity);
        }
    }

    public synchronized T get(long id) {
        T entity = objects.get(id);
        return entity == null ? null : copy(entity);
    }

    public synchronized List<T> getAll() {
        List<T> list = new ArrayList<>(objects.size());
        for (T entity : objects.values()) {
            list.add(copy(entity));
        }
        return list;
    }

    public synchronized long count() {
        return objects.size();
    }

    public synchronized boolean isEmpty() {
        return objects.isEmpty();
    }

    public synchronized boolean contains(long id) {
        return objects.containsKey(id);
    }

    public synchronized boolean remove(long id) {
        rows.remove(id);
        return objects.remove(id) != null;
    }

    public synchronized boolean remove(T entity) {
        return remove(entityInfo.getIdGetter().getId(entity));
    }

    public synchronized void removeAll() {
        objects.clear();
        rows.clear();
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /** Ids of the stored entities, in ascending order. */
    @Internal
    public synchronized List<Long> internalIds() {
        return new ArrayList<>(objects.keySet());
    }

    /**
     * The stored value of a property: what the cursor wrote for its id (strings, byte arrays, whole numbers
     * and booleans as Long, decimals as Double), or null when nothing was written.
     */
    @Internal
    public synchronized Object internalValue(long id, Property<T> property) {
        Map<Integer, Object> row = rows.get(id);
        if (row != null && row.containsKey(property.id)) {
            return row.get(property.id);
        }
        T entity = objects.get(id);
        if (entity == null || property.name == null || property.name.isEmpty()) {
            return null;
        }
        try {
            Field field = findField(entity.getClass(), property.name);
            if (field == null) {
                return null;
            }
            field.setAccessible(true);
            Object value = field.get(entity);
            if (value instanceof Boolean) {
                return ((Boolean) value) ? 1L : 0L;
            }
            if (value instanceof Float || value instanceof Double) {
                return ((Number) value).doubleValue();
            }
            if (value instanceof Number) {
                return ((Number) value).longValue();
            }
            return value;
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        return null;
    }

    /** A copy holding the persisted fields (not the transient ones); the entity itself if it has no no-arg constructor. */
    @SuppressWarnings("unchecked")
    private static <T> T copy(T entity) {
        try {
            Constructor<?> constructor = entity.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            T copy = (T) constructor.newInstance();
            for (Class<?> c = entity.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod)) {
                        continue;
                    }
                    field.setAccessible(true);
                    field.set(copy, field.get(entity));
                }
            }
            return copy;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return entity;
        }
    }
}
