/*
 * Writes ThemeData objects into an ObjectBox store through the library's native cursor.
 * ThemeData_.__CURSOR_FACTORY hands the store a Factory, which wraps each native cursor handle in
 * a ThemeDataCursor. put reads every field from the entity and passes them to the native side in a
 * fixed series of collect calls within one open record. The first call opens the record, the
 * middle calls add to it, and the last call completes it under the entity's id. Each field is
 * matched to its column by the property ids copied from ThemeData_. The id the store assigns is
 * written back into the entity.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Wraps a native cursor handle for one transaction. It holds no state of its own beyond the base
 * class, so put and getId depend only on their argument and the static ids below.
 */
public final class ThemeDataCursor extends Cursor {
    /**
     * Shared through ThemeData_.__CURSOR_FACTORY. Each handle the store opens for ThemeData inside
     * a transaction becomes a new ThemeDataCursor bound to that transaction and store.
     */
    @Internal
    static final class Factory implements CursorFactory<ThemeData> {
        @Override
        public Cursor<ThemeData> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            ThemeDataCursor themeDataCursor = new ThemeDataCursor(tx, cursor, boxStore);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return themeDataCursor;
        }
    }

    /**
     * The single id reader shared with ThemeData_.getIdGetter(). It reads the entity's long
     * entityId, not the String id field.
     */
    private static final ThemeData_.ThemeDataIdGetter ID_GETTER = ThemeData_.__ID_GETTER;

    /**
     * Each constant copies the id of the matching ThemeData_ property. For example,
     * ThemeData_.coverUrl is built with id 3, so __ID_coverUrl is 3. put passes these ids so the
     * native side knows which column each value fills. If a property id changes in ThemeData_, the
     * change reaches these constants only when the class loads.
     */
    private static final int __ID_id = ThemeData_.id.id;
    private static final int __ID_coverUrl = ThemeData_.coverUrl.id;
    private static final int __ID_detailCoverUrl = ThemeData_.detailCoverUrl.id;
    private static final int __ID_shareUrl = ThemeData_.shareUrl.id;
    private static final int __ID_title = ThemeData_.title.id;
    private static final int __ID_showTitle = ThemeData_.showTitle.id;
    private static final int __ID_ringUrl = ThemeData_.ringUrl.id;
    private static final int __ID_videoUrl = ThemeData_.videoUrl.id;
    private static final int __ID_likeCount = ThemeData_.likeCount.id;
    private static final int __ID_showLikeCount = ThemeData_.showLikeCount.id;
    private static final int __ID_type = ThemeData_.type.id;
    private static final int __ID_categoryId = ThemeData_.categoryId.id;
    private static final int __ID_status = ThemeData_.status.id;
    private static final int __ID_addType = ThemeData_.addType.id;
    private static final int __ID_imageUrl = ThemeData_.imageUrl.id;
    private static final int __ID_author = ThemeData_.author.id;
    private static final int __ID_templateType = ThemeData_.templateType.id;
    private static final int __ID_isNew = ThemeData_.isNew.id;
    private static final int __ID_adLabel = ThemeData_.adLabel.id;
    private static final int __ID_path = ThemeData_.path.id;
    private static final int __ID_isLike = ThemeData_.isLike.id;
    private static final int __ID_isDown = ThemeData_.isDown.id;
    private static final int __ID_isCurrentTheme = ThemeData_.isCurrentTheme.id;
    private static final int __ID_isTheme = ThemeData_.isTheme.id;
    private static final int __ID_isLocal = ThemeData_.isLocal.id;
    private static final int __ID_coverColor = ThemeData_.coverColor.id;
    private static final int __ID_videoDownloadID = ThemeData_.videoDownloadID.id;
    private static final int __ID_isVideoDownloadSuccess = ThemeData_.isVideoDownloadSuccess.id;
    private static final int __ID_isImageDownloadSuccess = ThemeData_.isImageDownloadSuccess.id;
    private static final int __ID_isShowSetShowBtn = ThemeData_.isShowSetShowBtn.id;
    private static final int __ID_phoneNumber = ThemeData_.phoneNumber.id;
    private static final int __ID_ringtone = ThemeData_.ringtone.id;
    private static final int __ID_isSelect = ThemeData_.isSelect.id;
    private static final int __ID_classifyId = ThemeData_.classifyId.id;
    private static final int __ID_currentPage = ThemeData_.currentPage.id;
    private static final int __ID_isRecordAudio = ThemeData_.isRecordAudio.id;
    private static final int __ID_adId = ThemeData_.adId.id;
    private static final int __ID_tag = ThemeData_.tag.id;
    private static final int __ID_isCurrentWechatTheme = ThemeData_.isCurrentWechatTheme.id;
    private static final int __ID_time = ThemeData_.time.id;
    private static final int __ID_songName = ThemeData_.songName.id;
    private static final int __ID_isPlayingRingtone = ThemeData_.isPlayingRingtone.id;
    private static final int __ID_ringtoneHot = ThemeData_.ringtoneHot.id;
    private static final int __ID_number = ThemeData_.number.id;

    /**
     * ThemeData_.__INSTANCE gives the base cursor the entity's metadata: its properties, its id
     * property and its entity id.
     */
    public ThemeDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ThemeData_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Object entity) {
        // The cast throws ClassCastException for anything that is not a ThemeData, so the untyped
        // entry point accepts only this entity type.
        long returnValue = getId((ThemeData) entity);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return returnValue;
    }

    @Override
    public long put(Object entity) {
        // Same cast rule as getId(Object): the base class calls this untyped overload, and the
        // typed put below does the work.
        long returnValue = put((ThemeData) entity);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return returnValue;
    }

    /**
     * Returns whatever entityId the object holds right now. Before its first put that is the value
     * the caller left in it, and afterwards it is the id that put wrote back.
     */
    public final long getId(ThemeData entity) {
        long returnValue = ID_GETTER.getId(entity);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return returnValue;
    }

    /**
     * Sends all 44 non-id fields to the native record in eight collect calls, then completes the
     * record under entityId. Reordering the calls or changing their flags would break how the
     * record is put together. A null entity fails with NullPointerException at the first getter,
     * before anything reaches the native side.
     */
    public final long put(ThemeData entity) {
        String id = entity.getId();
        // A null string gets property id 0, so the native side skips that slot and nothing is
        // written for the field. For example, if getId() returns null, __id is 0 instead of
        // __ID_id (2).
        int __id = id != null ? __ID_id : 0;
        String coverUrl = entity.getCoverUrl();
        int __id2 = coverUrl != null ? __ID_coverUrl : 0;
        String detailCoverUrl = entity.getDetailCoverUrl();
        int __id3 = detailCoverUrl != null ? __ID_detailCoverUrl : 0;
        String shareUrl = entity.getShareUrl();
        int __id4 = shareUrl != null ? __ID_shareUrl : 0;
        // Flag 1 opens a new pending record. The key is 0L because the real key is supplied only
        // by the completing call at the end.
        collect400000(
                this.cursor, 0L, 1,
                __id, id,
                __id2, coverUrl,
                __id3, detailCoverUrl,
                __id4, shareUrl
        );

        String title = entity.getTitle();
        int __id5 = title != null ? __ID_title : 0;
        String showTitle = entity.getShowTitle();
        int __id6 = showTitle != null ? __ID_showTitle : 0;
        String ringUrl = entity.getRingUrl();
        int __id7 = ringUrl != null ? __ID_ringUrl : 0;
        String videoUrl = entity.getVideoUrl();
        int __id8 = videoUrl != null ? __ID_videoUrl : 0;
        // Flag 0 appends these four strings to the record the first call opened.
        collect400000(
                this.cursor, 0L, 0,
                __id5, title,
                __id6, showTitle,
                __id7, ringUrl,
                __id8, videoUrl
        );

        String imageUrl = entity.getImageUrl();
        int __id9 = imageUrl != null ? __ID_imageUrl : 0;
        String author = entity.getAuthor();
        int __id10 = author != null ? __ID_author : 0;
        String path = entity.getPath();
        int __id11 = path != null ? __ID_path : 0;
        String phoneNumber = entity.getPhoneNumber();
        int __id12 = phoneNumber != null ? __ID_phoneNumber : 0;
        collect400000(
                this.cursor, 0L, 0,
                __id9, imageUrl,
                __id10, author,
                __id11, path,
                __id12, phoneNumber
        );

        String ringtone = entity.getRingtone();
        int __id13 = ringtone != null ? __ID_ringtone : 0;
        String classifyId = entity.getClassifyId();
        int __id14 = classifyId != null ? __ID_classifyId : 0;
        String adId = entity.getAdId();
        int __id15 = adId != null ? __ID_adId : 0;
        String tag = entity.getTag();
        int __id16 = tag != null ? __ID_tag : 0;
        collect400000(
                this.cursor, 0L, 0,
                __id13, ringtone,
                __id14, classifyId,
                __id15, adId,
                __id16, tag
        );

        String songName = entity.getSongName();
        int __id17 = songName != null ? __ID_songName : 0;
        long videoDownloadID = entity.getVideoDownloadID();
        int likeCount = entity.getLikeCount();
        int showLikeCount = entity.getShowLikeCount();
        int type = entity.getType();
        int categoryId = entity.getCategoryId();
        // The three remaining string slots and the byte-array slot of this collect variant are
        // unused here. Property id 0 with a null value leaves them empty.
        int __id18 = 0;
        int __id19 = 0;
        int __id20 = 0;
        // songName fills the one string slot. videoDownloadID and currentPage go into long slots,
        // and the four ints fill int slots. The trailing zero pairs are empty slots.
        collect313311(this.cursor, 0L, 0,
                __id17, songName, __id18, null, __id19, null, __id20, null,
                __ID_videoDownloadID, videoDownloadID, __ID_currentPage, entity.getCurrentPage(),
                __ID_likeCount, likeCount, __ID_showLikeCount, showLikeCount,
                __ID_type, type, __ID_categoryId, categoryId, 0, 0, 0, 0);

        int status = entity.getStatus();
        int addType = entity.getAddType();
        int templateType = entity.getTemplateType();
        int adLabel = entity.getAdLabel();
        int coverColor = entity.getCoverColor();
        int time = entity.getTime();
        // This call carries only six int fields, so all of its string and byte-array slots are
        // passed as id 0 with null.
        collect313311(this.cursor, 0L, 0,
                0, null, 0, null, 0, null, 0, null, __ID_status, status,
                __ID_addType, addType, __ID_templateType, templateType,
                __ID_adLabel, adLabel, __ID_coverColor, coverColor, __ID_time, time, 0, 0,
                0, 0);

        int ringtoneHot = entity.getRingtoneHot();
        long number = entity.getNumber();
        // Booleans travel as ints: true becomes 1 and false becomes 0, each under its own property
        // id.
        int aNew = entity.isNew() ? 1 : 0;
        int like = entity.isLike() ? 1 : 0;
        int itemDown = entity.isDown() ? 1 : 0;
        int currentTheme = entity.isCurrentTheme() ? 1 : 0;
        collect313311(this.cursor, 0L, 0,
                0, null, 0, null, 0, null, 0, null, __ID_ringtoneHot, ringtoneHot, __ID_number,
                number, __ID_isNew, aNew, __ID_isLike, like, __ID_isDown, itemDown,
                __ID_isCurrentTheme, currentTheme, 0, 0, 0, 0);

        int theme = entity.isTheme() ? 1 : 0;
        int local = entity.isLocal() ? 1 : 0;
        int videoDownloadSuccess = entity.isVideoDownloadSuccess() ? 1 : 0;
        int imageDownloadSuccess = entity.isImageDownloadSuccess() ? 1 : 0;
        int showSetShowBtn = entity.isShowSetShowBtn() ? 1 : 0;
        int select = entity.isSelect() ? 1 : 0;
        // The last six of the nine remaining booleans. The final three go in the completing call
        // below.
        collect313311(this.cursor, 0L, 0, 0, null, 0, null, 0, null, 0, null, __ID_isTheme, theme,
                __ID_isLocal, local, __ID_isVideoDownloadSuccess, videoDownloadSuccess,
                __ID_isImageDownloadSuccess, imageDownloadSuccess, __ID_isShowSetShowBtn, showSetShowBtn,
                __ID_isSelect, select,
                0, 0, 0, 0
        );

        int isRecordAudio = entity.isRecordAudio() ? 1 : 0;
        int isCurrentWechatTheme = entity.isCurrentWechatTheme() ? 1 : 0;
        int isPlayingRingtone = entity.isPlayingRingtone() ? 1 : 0;
        // Flag 2 completes the record, and the key is the entity's current entityId. Under
        // ObjectBox's convention, a key of 0 asks the store to assign a new id, while a nonzero
        // key writes over that record. The call returns the id actually used.
        long collect004000 = collect004000(this.cursor, entity.getEntityId(), 2,
                __ID_isRecordAudio, isRecordAudio,
                __ID_isCurrentWechatTheme, isCurrentWechatTheme,
                __ID_isPlayingRingtone, isPlayingRingtone,
                0, 0
        );
        // Storing the returned id back means a second put of the same object updates the record
        // instead of adding another.
        entity.setEntityId(collect004000);
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return collect004000;
    }


}
