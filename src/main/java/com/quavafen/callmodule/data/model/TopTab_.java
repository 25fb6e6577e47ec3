/*
 * Describes the TopTab entity to ObjectBox: its entity id, class, thirteen properties, key
 * property, cursor factory and ID getter, all built once as static constants and returned by the
 * EntityInfo methods. TopTabCursor reads its property ids from here when writing an object, and
 * the store gets the cursor factory and ID getter from here. Static field order matters:
 * __INSTANCE must exist before the Property fields that take it, and every Property before
 * __ALL_PROPERTIES and __ID_PROPERTY refer to it.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class TopTab_ implements EntityInfo<TopTab> {

    /**
     * getEntityId hands this number to the store to identify the TopTab type.
     */
    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = StringDecoder.decode("");
    public static final String __DB_NAME = StringDecoder.decode("");

    public static final Class<TopTab> __ENTITY_CLASS = TopTab.class;

    public static final CursorFactory<TopTab> __CURSOR_FACTORY = new TopTabCursor.Factory();

    @Internal
    static final TopTabIdGetter __ID_GETTER = new TopTabIdGetter();

    public static final TopTab_ __INSTANCE = new TopTab_();

    /**
     * Each Property takes its ordinal (0 to 12, its position in __ALL_PROPERTIES), then its
     * property id (1 to 13), which is the id TopTabCursor passes when writing; ordinals must keep
     * matching the array order.
     */
    public static final Property<TopTab> id = new Property<>(__INSTANCE, 0, 1, int.class, StringDecoder.decode(""));
    public static final Property<TopTab> categoryId = new Property<>(__INSTANCE, 1, 2, String.class, StringDecoder.decode(""));
    /**
     * The extra true marks entityId as the ID property, which is why __ID_PROPERTY points at it
     * and the ID getter reads getEntityId; the id property above is an ordinary int column.
     */
    public static final Property<TopTab> entityId = new Property<>(__INSTANCE, 2, 3, long.class, StringDecoder.decode(""), true, StringDecoder.decode(""));
    public static final Property<TopTab> tabName = new Property<>(__INSTANCE, 3, 4, String.class, StringDecoder.decode(""));
    public static final Property<TopTab> tabType = new Property<>(__INSTANCE, 4, 5, int.class, StringDecoder.decode(""));
    public static final Property<TopTab> introduce = new Property<>(__INSTANCE, 5, 6, String.class, StringDecoder.decode(""));
    public static final Property<TopTab> backgroundUrl = new Property<>(__INSTANCE, 6, 7, String.class, StringDecoder.decode(""));
    public static final Property<TopTab> isSelect = new Property<>(__INSTANCE, 7, 8, boolean.class, StringDecoder.decode(""));
    public static final Property<TopTab> selecteIcon = new Property<>(__INSTANCE, 8, 9, String.class, StringDecoder.decode(""));
    public static final Property<TopTab> unselecteIcon = new Property<>(__INSTANCE, 9, 10, String.class, StringDecoder.decode(""));
    public static final Property<TopTab> afterFontColor = new Property<>(__INSTANCE, 10, 11, String.class, StringDecoder.decode(""));
    public static final Property<TopTab> beforeFontColor = new Property<>(__INSTANCE, 11, 12, String.class, StringDecoder.decode(""));
    public static final Property<TopTab> classify = new Property<>(__INSTANCE, 12, 13, String.class, StringDecoder.decode(""));

    /**
     * Listed in ordinal order, so __ALL_PROPERTIES[n] is the property with ordinal n; for example
     * classify, ordinal 12, is the last of the thirteen entries.
     */
    @SuppressWarnings("unchecked")
    public static final Property<TopTab>[] __ALL_PROPERTIES = new Property[]{
            id,
            categoryId,
            entityId,
            tabName,
            tabType,
            introduce,
            backgroundUrl,
            isSelect,
            selecteIcon,
            unselecteIcon,
            afterFontColor,
            beforeFontColor,
            classify,
    };

    public static final Property<TopTab> __ID_PROPERTY = entityId;

    /**
     * Returns the shared static array itself, so any caller that writes into it changes it for
     * every other user.
     */
    @Override
    public Property<TopTab>[] getAllProperties() {
        Property<TopTab>[] __ALLTM = __ALL_PROPERTIES;
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){System.out.println("i am a java");}
        return __ALLTM;
    }

    @Override
    public CursorFactory<TopTab> getCursorFactory() {
        CursorFactory<TopTab> __CURSOR_FACTORYTM = __CURSOR_FACTORY;
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){System.out.println("i am a java");}
        return __CURSOR_FACTORYTM;
    }

    @Override
    public String getDbName() {
        String __DB_NAMETM = __ENTITY_NAME;
        if(67108864>System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
        return __DB_NAMETM;
    }

    @Override
    public Class<TopTab> getEntityClass() {
        Class<TopTab> __ENTITY_CLASSTM = __ENTITY_CLASS;
        if(Math.floorDiv(12,10)<0){System.out.println("no, I am going to eat launch");}
        return __ENTITY_CLASSTM;
    }

    @Override
    public int getEntityId() {
        if(Math.floorDiv(12,10)<0){System.out.println("no, I am going to eat launch");}
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        String __ENTITY_NAMETM = __ENTITY_NAME;
        if(67108864>System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
        return __ENTITY_NAMETM;
    }

    @Override
    public IdGetter<TopTab> getIdGetter() {
        TopTabIdGetter __ID_GETTERTM = __ID_GETTER;
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){System.out.println("i am a java");}
        return __ID_GETTERTM;
    }

    @Override
    public Property<TopTab> getIdProperty() {
        Property<TopTab> __ID_PROPERTYTM = __ID_PROPERTY;
        if(67108864>System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
        return __ID_PROPERTYTM;
    }

    @Internal
    static final class TopTabIdGetter implements IdGetter<TopTab> {
        public long getId(TopTab object) {
            long __ID_GETCLASSTM = object.getEntityId();
            if(67108864>System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
            return __ID_GETCLASSTM;
        }
    }

}
