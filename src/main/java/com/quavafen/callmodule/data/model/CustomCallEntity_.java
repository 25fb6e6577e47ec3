/*
 * Describes the CustomCallEntity table to ObjectBox: its entity id, names and class, the eleven
 * properties with their ordinals and property ids, which property is the key, how to read an
 * object's id, and which factory makes its cursors. All of this is static and built when the class
 * loads, and the instance methods hand those constants back. CustomCallEntityCursor reads the
 * property ids and the id getter from here when it writes objects.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox类 自定义字段
 *
 * @see CustomCallEntity
 */
public final class CustomCallEntity_ implements EntityInfo<CustomCallEntity> {

    /**
     * Returned by getEntityId() to identify this type within the store model.
     */
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = StringDecoder.decode("");
    public static final String __DB_NAME = StringDecoder.decode("");
    public static final Class<CustomCallEntity> __ENTITY_CLASS = CustomCallEntity.class;
    /**
     * A single shared instance is enough because the factory keeps no fields of its own, so it
     * serves every transaction.
     */
    public static final CursorFactory<CustomCallEntity> __CURSOR_FACTORY = new CustomCallEntityCursor.Factory();
    @Internal
    static final CustomCallEntityIdGetter __ID_GETTER = new CustomCallEntityIdGetter();

    /**
     * Created before the Property fields below, which pass it as their owning entity. Static
     * fields initialize from top to bottom, so moving this line after them would hand each
     * Property a null entity.
     */
    public final static CustomCallEntity_ __INSTANCE = new CustomCallEntity_();

    /**
     * The second argument is the ordinal, meaning the position in __ALL_PROPERTIES, and the third
     * is the property id the cursor writes under. For example, id is ordinal 0 with id 1, and type
     * is ordinal 10 with id 11. The extra true marks this property as the primary key.
     */
    public static final Property<CustomCallEntity> id =
            new Property<>(__INSTANCE, 0, 1, long.class, StringDecoder.decode(""), true, StringDecoder.decode(""));
    public static final Property<CustomCallEntity> acceptWay =
            new Property<>(__INSTANCE, 1, 2, int.class, StringDecoder.decode(""));
    public static final Property<CustomCallEntity> acceptRes =
            new Property<>(__INSTANCE, 2, 3, int.class, StringDecoder.decode(""));
    public static final Property<CustomCallEntity> rejectRes =
            new Property<>(__INSTANCE, 3, 4, int.class, StringDecoder.decode(""));
    /**
     * This is one of the three String properties; the cursor leaves them out when they are null,
     * so a stored object can lack any of the paths.
     */
    public static final Property<CustomCallEntity> acceptPath =
            new Property<>(__INSTANCE, 4, 5, String.class, StringDecoder.decode(""));
    public static final Property<CustomCallEntity> rejectPath =
            new Property<>(__INSTANCE, 5, 6, String.class, StringDecoder.decode(""));
    public static final Property<CustomCallEntity> wayId =
            new Property<>(__INSTANCE, 6, 7, int.class, StringDecoder.decode(""));
    public static final Property<CustomCallEntity> btnId =
            new Property<>(__INSTANCE, 7, 8, int.class, StringDecoder.decode(""));
    public static final Property<CustomCallEntity> centerRes =
            new Property<>(__INSTANCE, 8, 9, int.class, StringDecoder.decode(""));
    public static final Property<CustomCallEntity> centerPath =
            new Property<>(__INSTANCE, 9, 10, String.class, StringDecoder.decode(""));
    public static final Property<CustomCallEntity> type =
            new Property<>(__INSTANCE, 10, 11, int.class, StringDecoder.decode(""));

    /**
     * Listed in ordinal order, so index i holds the property whose ordinal is i.
     */
    @SuppressWarnings("unchecked")
    public static final Property<CustomCallEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            acceptWay,
            acceptRes,
            rejectRes,
            acceptPath,
            rejectPath,
            wayId,
            btnId,
            centerRes,
            centerPath,
            type
    };

    public static final Property<CustomCallEntity> __ID_PROPERTY = id;

    @Override
    public Property<CustomCallEntity>[] getAllProperties() {
        Property<CustomCallEntity>[] allProperties = __ALL_PROPERTIES;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return allProperties;
    }

    @Override
    public Property<CustomCallEntity> getIdProperty() {
        Property<CustomCallEntity> idProperty = __ID_PROPERTY;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return idProperty;
    }

    @Override
    public String getDbName() {
        String dbName = __ENTITY_NAME;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return dbName;
    }

    @Override
    public Class<CustomCallEntity> getEntityClass() {
        Class<CustomCallEntity> entityClass = __ENTITY_CLASS;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return entityClass;
    }

    @Override
    public String getEntityName() {
        String entityName = __ENTITY_NAME;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return entityName;
    }

    @Override
    public int getEntityId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return __ENTITY_ID;
    }

    /**
     * Returns the same getter that CustomCallEntityCursor caches as ID_GETTER, so both the
     * metadata and the cursor read the key the same way.
     */
    @Override
    public IdGetter<CustomCallEntity> getIdGetter() {
        CustomCallEntityIdGetter idGetter = __ID_GETTER;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return idGetter;
    }

    @Override
    public CursorFactory<CustomCallEntity> getCursorFactory() {
        CursorFactory<CustomCallEntity> factory = __CURSOR_FACTORY;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return factory;
    }

    /**
     * Reads the key straight from the entity's getId(), which the cursor's put() keeps current
     * through setId().
     */
    @Internal
    static final class CustomCallEntityIdGetter implements IdGetter<CustomCallEntity> {
        @Override
        public long getId(CustomCallEntity object) {
            long id = object.getId();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return id;
        }
    }

}
