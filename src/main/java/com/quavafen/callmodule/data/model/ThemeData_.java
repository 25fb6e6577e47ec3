/*
 * Describes the ThemeData entity to ObjectBox: its numeric entity id, its names, its class, its 45
 * properties, its id property, the cursor factory and the id getter. Each Property pairs a
 * position (ordinal) with a property id. ThemeDataCursor copies those ids and uses them to label
 * every value it writes, so the two files must change together. The interface methods only return
 * the static fields, and the shared __INSTANCE ties the Property objects to this metadata.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ThemeData_ implements EntityInfo<ThemeData> {

    /**
     * Returned as-is by getEntityId(). The store uses it to identify this entity type.
     */
    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = StringDecoder.decode("");
    public static final String __DB_NAME = StringDecoder.decode("");
    public static final Class<ThemeData> __ENTITY_CLASS = ThemeData.class;
    /**
     * One factory instance serves every transaction, and it builds a fresh ThemeDataCursor for
     * each native cursor.
     */
    public static final CursorFactory<ThemeData> __CURSOR_FACTORY = new ThemeDataCursor.Factory();

    @Internal
    static final ThemeDataIdGetter __ID_GETTER = new ThemeDataIdGetter();

    /**
     * Must be declared before the Property fields. Static initializers run in textual order, so if
     * this came later each Property would receive a null entity.
     */
    public final static ThemeData_ __INSTANCE = new ThemeData_();
    /**
     * Ordinal 0, property id 1. The true argument marks this as the id property, which
     * __ID_PROPERTY and ThemeDataIdGetter both rely on.
     */
    public final static Property<ThemeData> entityId = new Property<>(__INSTANCE, 0, 1, long.class, StringDecoder.decode(""), true, StringDecoder.decode(""));

    /**
     * The arguments are entity, ordinal, property id, Java type and name. Throughout the class the
     * property id is the ordinal plus one, for example ordinal 1 and id 2 here. ThemeDataCursor
     * reads the id through .id.
     */
    public final static Property<ThemeData> id = new Property<>(__INSTANCE, 1, 2, String.class, StringDecoder.decode(""));

    public final static Property<ThemeData> coverUrl = new Property<>(__INSTANCE, 2, 3, String.class, StringDecoder.decode(""));

    public final static Property<ThemeData> detailCoverUrl = new Property<>(__INSTANCE, 3, 4, String.class, StringDecoder.decode(""));

    public final static Property<ThemeData> shareUrl = new Property<>(__INSTANCE, 4, 5, String.class, StringDecoder.decode(""));

    public final static Property<ThemeData> title = new Property<>(__INSTANCE, 5, 6, String.class, StringDecoder.decode(""));

    public final static Property<ThemeData> showTitle = new Property<>(__INSTANCE, 6, 7, String.class, StringDecoder.decode(""));

    public final static Property<ThemeData> ringUrl = new Property<>(__INSTANCE, 7, 8, String.class, StringDecoder.decode(""));

    public final static Property<ThemeData> videoUrl = new Property<>(__INSTANCE, 8, 9, String.class, StringDecoder.decode(""));

    public final static Property<ThemeData> likeCount = new Property<>(__INSTANCE, 9, 10, int.class, StringDecoder.decode(""));

    public final static Property<ThemeData> showLikeCount = new Property<>(__INSTANCE, 10, 11, int.class, StringDecoder.decode(""));

    public final static Property<ThemeData> type = new Property<>(__INSTANCE, 11, 12, int.class, StringDecoder.decode(""));

    public final static Property<ThemeData> categoryId = new Property<>(__INSTANCE,12, 13, int.class, StringDecoder.decode(""));

    public final static Property<ThemeData> status = new Property<>(__INSTANCE, 13, 14, int.class, StringDecoder.decode(""));

    public final static Property<ThemeData> addType = new Property<>(__INSTANCE, 14, 15, int.class, StringDecoder.decode(""));

    public final static Property<ThemeData> imageUrl = new Property<>(__INSTANCE, 15, 16, String.class, StringDecoder.decode(""));

    public final static Property<ThemeData> author = new Property<>(__INSTANCE, 16, 17, String.class, StringDecoder.decode(""));

    public final static Property<ThemeData> templateType = new Property<>(__INSTANCE, 17, 18, int.class, StringDecoder.decode(""));

    /**
     * Boolean properties are written by ThemeDataCursor as the ints 1 or 0.
     */
    public final static Property<ThemeData> isNew = new Property<>(__INSTANCE, 18, 19, boolean.class, StringDecoder.decode(""));

    public final static Property<ThemeData> adLabel = new Property<>(__INSTANCE, 19, 20, int.class, StringDecoder.decode(""));

    public final static Property<ThemeData> path = new Property<>(__INSTANCE, 20, 21, String.class, StringDecoder.decode(""));

    public final static Property<ThemeData> isLike = new Property<>(__INSTANCE, 21, 22, boolean.class, StringDecoder.decode(""));

    public final static Property<ThemeData> isDown = new Property<>(__INSTANCE, 22, 23, boolean.class, StringDecoder.decode(""));

    public final static Property<ThemeData> isCurrentTheme = new Property<>(__INSTANCE, 23, 24, boolean.class, StringDecoder.decode(""));

    public final static Property<ThemeData> isTheme = new Property<>(__INSTANCE, 24, 25, boolean.class, StringDecoder.decode(""));

    public final static Property<ThemeData> isLocal = new Property<>(__INSTANCE, 25, 26, boolean.class, StringDecoder.decode(""));

    public final static Property<ThemeData> coverColor = new Property<>(__INSTANCE, 26, 27, int.class, StringDecoder.decode(""));

    /**
     * The long properties, this one and currentPage, travel through long slots in
     * ThemeDataCursor.put, not int slots.
     */
    public final static Property<ThemeData> videoDownloadID = new Property<>(__INSTANCE, 27, 28, long.class,StringDecoder.decode(""));

    public final static Property<ThemeData> isVideoDownloadSuccess = new Property<>(__INSTANCE, 28, 29, boolean.class, StringDecoder.decode(""));

    public final static Property<ThemeData> isImageDownloadSuccess = new Property<>(__INSTANCE, 29, 30, boolean.class, StringDecoder.decode(""));

    public final static Property<ThemeData> isShowSetShowBtn = new Property<>(__INSTANCE, 30, 31, boolean.class, StringDecoder.decode(""));

    public final static Property<ThemeData> phoneNumber = new Property<>(__INSTANCE, 31, 32, String.class, StringDecoder.decode(""));

    public final static Property<ThemeData> ringtone = new Property<>(__INSTANCE, 32, 33, String.class, StringDecoder.decode(""));

    public final static Property<ThemeData> isSelect = new Property<>(__INSTANCE, 33, 34, boolean.class, StringDecoder.decode(""));

    public final static Property<ThemeData> classifyId = new Property<>(__INSTANCE, 34, 35, String.class, StringDecoder.decode(""));

    public final static Property<ThemeData> currentPage = new Property<>(__INSTANCE, 35, 36, long.class, StringDecoder.decode(""));

    public final static Property<ThemeData> isRecordAudio = new Property<>(__INSTANCE, 36, 37, boolean.class, StringDecoder.decode(""));

    public final static Property<ThemeData> adId = new Property<>(__INSTANCE, 37, 38, String.class, StringDecoder.decode(""));

    public final static Property<ThemeData> tag = new Property<>(__INSTANCE, 38, 39, String.class, StringDecoder.decode(""));

    public final static Property<ThemeData> isCurrentWechatTheme = new Property<>(__INSTANCE, 39, 40, boolean.class, StringDecoder.decode(""));

    public final static Property<ThemeData> time = new Property<>(__INSTANCE, 40, 41, int.class, StringDecoder.decode(""));

    public final static Property<ThemeData> songName = new Property<>(__INSTANCE, 41, 42, String.class, StringDecoder.decode(""));

    public final static Property<ThemeData> isPlayingRingtone = new Property<>(__INSTANCE, 42, 43, boolean.class, StringDecoder.decode(""));

    public final static Property<ThemeData> ringtoneHot = new Property<>(__INSTANCE, 43, 44, int.class, StringDecoder.decode(""));

    public final static Property<ThemeData> number = new Property<>(__INSTANCE, 44, 45, int.class, StringDecoder.decode(""));

    /**
     * Lists the properties in ordinal order, 0 through 44. A new property needs an entry here, an
     * __ID_ constant in ThemeDataCursor and a slot in one of its collect calls.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ThemeData>[] __ALL_PROPERTIES = new Property[] {
            entityId,
            id,
            coverUrl,
            detailCoverUrl,
            shareUrl,
            title,
            showTitle,
            ringUrl,
            videoUrl,
            likeCount,
            showLikeCount,
            type,
            categoryId,
            status,
            addType,
            imageUrl,
            author,
            templateType,
            isNew,
            adLabel,
            path,
            isLike,
            isDown,
            isCurrentTheme,
            isTheme,
            isLocal,
            coverColor,
            videoDownloadID,
            isVideoDownloadSuccess,
            isImageDownloadSuccess,
            isShowSetShowBtn,
            phoneNumber,
            ringtone,
            isSelect,
            classifyId,
            currentPage,
            isRecordAudio,
            adId,
            tag,
            isCurrentWechatTheme,
            time,
            songName,
            isPlayingRingtone,
            ringtoneHot,
            number
    };
    
    /**
     * Points at entityId, the only property built with the id flag set to true.
     */
    public final static Property<ThemeData> __ID_PROPERTY = entityId;

    @Override
    public Property<ThemeData>[] getAllProperties() {
        // Returns the shared static array itself, so a caller that writes into it changes it for
        // every other reader.
        Property<ThemeData>[] allProperties = __ALL_PROPERTIES;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return allProperties;
    }

    @Override
    public Property<ThemeData> getIdProperty() {
        Property<ThemeData> idProperty = __ID_PROPERTY;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return idProperty;
    }

    @Override
    public String getDbName() {
        // Reads __ENTITY_NAME, the same field getEntityName() returns.
        String entityName = __ENTITY_NAME;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return entityName;
    }

    @Override
    public String getEntityName() {
        String entityName = __ENTITY_NAME;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return entityName;
    }

    @Override
    public Class<ThemeData> getEntityClass() {
        Class<ThemeData> entityClass = __ENTITY_CLASS;
        for (int i = 0; i < 10; i++) {
        }
        return entityClass;
    }

    @Override
    public int getEntityId() {
        int entityId = __ENTITY_ID;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return entityId;
    }

    @Override
    public CursorFactory<ThemeData> getCursorFactory() {
        // The store calls createCursor on this factory to get a ThemeDataCursor for each
        // transaction.
        CursorFactory<ThemeData> cursorFactory = __CURSOR_FACTORY;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return cursorFactory;
    }

    @Override
    public IdGetter<ThemeData> getIdGetter() {
        // The same instance ThemeDataCursor.ID_GETTER holds, so both paths read ids the same way.
        IdGetter<ThemeData> idGetter = __ID_GETTER;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return idGetter;
    }

    /**
     * Stateless, so one shared instance serves every caller. The untyped overload casts and throws
     * ClassCastException for anything that is not a ThemeData.
     */
    @Internal
    static final class ThemeDataIdGetter implements IdGetter {
        @Override
        public long getId(Object object) {
            long entityId = getId((ThemeData) object);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return entityId;
        }

        /**
         * Reads entityId through getEntityId(). A null object throws NullPointerException here.
         */
        public long getId(ThemeData object) {
            long entityId = object.getEntityId();
            for (int i = 0; i < 10; i++) {

            }
            return entityId;
        }
    }
}
