/*
 * Writes TopTab objects into an ObjectBox store. The factory builds a cursor bound to the TopTab_
 * metadata, and getId reads the key through the shared ID getter. put streams the entity's fields
 * to native code in three collect calls that must run in FIRST, continue, COMPLETE order. The key
 * the store returns is written back into the entity's entityId, so putting the same object again
 * updates it.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class TopTabCursor extends Cursor<TopTab> {
    /**
     * Shares the one getter TopTab_ also hands out, so the cursor and the entity info both read
     * the key from entityId.
     */
    private static final TopTab_.TopTabIdGetter ID_GETTER = TopTab_.__ID_GETTER;


    /**
     * Numeric property ids taken from TopTab_. put passes them to native code to say which column
     * each value fills, so they must stay in step with the model defined there.
     */
    private final static int __ID_id = TopTab_.id.id;
    private final static int __ID_categoryId = TopTab_.categoryId.id;
    private final static int __ID_tabName = TopTab_.tabName.id;
    private final static int __ID_tabType = TopTab_.tabType.id;
    private final static int __ID_introduce = TopTab_.introduce.id;
    private final static int __ID_backgroundUrl = TopTab_.backgroundUrl.id;
    private final static int __ID_isSelect = TopTab_.isSelect.id;
    private final static int __ID_selecteIcon = TopTab_.selecteIcon.id;
    private final static int __ID_unselecteIcon = TopTab_.unselecteIcon.id;
    private final static int __ID_afterFontColor = TopTab_.afterFontColor.id;
    private final static int __ID_beforeFontColor = TopTab_.beforeFontColor.id;
    private final static int __ID_classify = TopTab_.classify.id;


    @Internal
    static final class Factory implements CursorFactory<TopTab> {
        @Override
        public Cursor<TopTab> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            TopTabCursor __ret=new TopTabCursor(tx, cursorHandle, boxStore);for(int i=0;i<10;i++){};return __ret;
        }
    }


    public TopTabCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TopTab_.__INSTANCE, boxStore);

    }

    @Override
    public final long getId(TopTab entity) {
        long __ret=ID_GETTER.getId(entity);for(int i=0;i<10;i++){};return __ret;
    }


    @Override
    public final long put(TopTab entity) {
        String categoryId = entity.getCategoryId();
        // A null string gets property id 0, which tells the native collect call to skip that slot,
        // so null fields are left unset rather than written as empty text.
        int __id2 = categoryId != null ? __ID_categoryId : 0;
        String tabName = entity.getTabName();
        int __id3 = tabName != null ? __ID_tabName : 0;
        String introduce = entity.getIntroduce();
        int __id6 = introduce != null ? __ID_introduce : 0;
        String backgroundUrl = entity.getBackgroundUrl();
        int __id7 = backgroundUrl != null ? __ID_backgroundUrl : 0;

        // PUT_FLAG_FIRST starts a multi-part put, the second call passes 0 to continue it, and
        // only the third, with PUT_FLAG_COMPLETE, finishes the object. Each collect400000 call
        // takes four strings, so the nine string fields are spread over all three calls.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id2, categoryId, __id3, tabName, __id6,introduce, __id7, backgroundUrl);

        String selecteIcon = entity.getSelecteIcon();
        int __id10 = selecteIcon != null ? __ID_selecteIcon : 0;
        String unselecteIcon = entity.getUnselecteIcon();
        int __id11 = unselecteIcon != null ? __ID_unselecteIcon : 0;
        String afterFontColor = entity.getAfterFontColor();
        int __id12 = afterFontColor != null ? __ID_afterFontColor : 0;
        String beforeFontColor = entity.getBeforeFontColor();
        int __id13 = beforeFontColor != null ? __ID_beforeFontColor : 0;

        collect400000(cursor, 0, 0,
                __id10, selecteIcon, __id11, unselecteIcon,__id12,afterFontColor,__id13,beforeFontColor);

        String classify = entity.getClassify();
        int __id18 = classify != null ? __ID_classify : 0;

        // entity.getEntityId() is the key: 0 lets the store assign a new one, and any other value
        // replaces the object stored under it. The int id, tabType and isSelect (sent as 1 or 0)
        // go in numeric slots; this id is the plain id column, not the key, and the pairs of zeros
        // mark unused slots.
        long __assignedId = collect313311(cursor, entity.getEntityId(), PUT_FLAG_COMPLETE,
        __id18, classify, 0, null, 0, null, 0, null,
                __ID_id, entity.getId(), __ID_tabType, entity.getTabType(), __ID_isSelect, entity.isSelect() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        // Writing the returned key back means a later put of this same object updates it instead
        // of adding a copy.
        entity.setEntityId(__assignedId);
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){System.out.println("i am a java");}
        return __assignedId;
    }
}
