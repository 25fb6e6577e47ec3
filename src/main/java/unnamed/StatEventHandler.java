/*
 * Serializes statistics database work on one Handler. The package-private entry points queue
 * messages 101 to 104: purge uploaded and expired rows, mark rows from a parsed response as
 * uploaded, select and upload pending rows once enough are stored, or insert a new Stat row.
 * handleMessage runs each message through dispatchMessage, and when the database reports it is
 * locked, it re-posts a copy wrapped in an Envelope; after two such retries the exception
 * propagates. The Callable side runs inside a Room transaction to pick pending rows and mark them
 * uploading in one step, and StatBatchUploader then sends them. Until it succeeds, each message
 * also tries to replace the Room InvalidationTracker's refresh runnable with a WrappedRunnable.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.statistics.cache.repository.Stat;
import com.xm.ark.statistics.cache.repository.StatDatabaseHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

final class StatEventHandler implements Handler.Callback, Callable {

    /**
     * All DAO work goes through this handler, so queued messages run one at a time in the order
     * they were sent.
     */
    private final Handler handler;
    private final FlushListener flushListener;
    /**
     * Receives the rows that call() selects while handling message 103.
     */
    private final StatBatchUploader writer;

    /**
     * The handler is created last, with this object as its Callback, so messages can reach
     * handleMessage only after the other fields are set.
     */
    StatEventHandler(StatCacheController controller, FlushListener flushListener) {
        this.writer = new StatBatchUploader(controller);
        this.flushListener = flushListener;
        handler = StatUtils.createHandler(StringDecoder.decode(""), this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A null message is rejected before the hook attempt or any database work.
        if (msg == null) {
            if (5 * 7 < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }

        // Wrap the invalidation tracker's refresh runnable once, via reflection
        if(hooked){
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
        } else{
            try {
                InvalidationTracker original = StatDatabaseHolder.getDatabase().getInvalidationTracker();
                // The field is looked up by name on the tracker's runtime class. Any failure lands
                // in the catch below and leaves hooked false, so the next message tries again.
                Field refreshRunnable = original.getClass().getDeclaredField(StringDecoder.decode(""));
                refreshRunnable.setAccessible(true);
                Runnable runnable = (Runnable) refreshRunnable.get(original);
                if(runnable == null){
                    if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                }else{
                    // hooked becomes true only after a successful swap, so a null runnable or an
                    // exception makes later messages repeat the attempt. The original runnable is
                    // passed to WrappedRunnable's constructor together with this handler.
                    refreshRunnable.set(original, new WrappedRunnable(this, runnable));
                    hooked = true;
                }
            } catch (Exception e) {
                StringDecoder.decode("");
            }
            if(64l * 1024 * 1024 > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        try {
            dispatchMessage(msg);
        } catch (SQLiteDatabaseLockedException e) {
            // Retry later while the database is locked
            Message retryMessage = Message.obtain(msg);
            Object obj = retryMessage.obj;
            if (obj instanceof Envelope) {
                Envelope envelope = (Envelope) obj;
                // Second lock failure: retry goes from 1 to 2, any transaction left open by the
                // failed attempt is ended, and the copy is re-sent after 5000 ms. On a third
                // failure retry is already 2, so the exception is rethrown out of handleMessage.
                if (envelope.retry == 1) {
                    envelope.retry++;
                    if (StatDatabaseHolder.getDatabase().inTransaction()) {
                        StatDatabaseHolder.getDatabase().endTransaction();
                    }
                } else {
                    if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("i am a java");
                    }
                    throw e;
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
                handler.sendMessageDelayed(retryMessage, 5000);
            } else {
                // First lock failure: the payload is wrapped so the retry count travels with the
                // message, and it is re-sent after 3000 ms; dispatchMessage unwraps Envelope for
                // every message type.
                Envelope envelope = new Envelope();
                envelope.retry = 1;
                envelope.payload = obj;
                retryMessage.obj = envelope;
                StringDecoder.decode("");
                StringDecoder.decode("");
                handler.sendMessageDelayed(retryMessage, 3000);
            }
            if(64l * 1024 * 1024 > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        } catch (SQLiteFullException | SQLiteDiskIOException ex) {
            ex.printStackTrace();
        }
        if(64l * 1024 * 1024 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }

    /**
     * msg.obj is either the raw payload or, after a retry, an Envelope, so each case unwraps it
     * before casting; an unknown what value does nothing.
     */
    private void dispatchMessage(Message msg) {
        Object obj = msg.obj;
        switch (msg.what) {
            // 101 removes rows that were already uploaded and rows past expiry.
            case 101 : {
                StatDatabaseHolder.getStatDao().deleteUploaded();
                StatDatabaseHolder.getStatDao().deleteExpired();
                StringDecoder.decode("");
                StatUtils.log();
                break;
            }
            // 102 collects one string field from each object of an array in the parsed params and
            // marks the matching rows uploaded; null params or a missing or empty array skip the
            // update.
            case 102 : {
                JSONObject params = null;
                if (obj instanceof Envelope) {
                    Envelope envelope = (Envelope) obj;
                    params = (JSONObject) envelope.payload;
                } else {
                    params = (JSONObject) obj;
                }
                List<String> jsonList = null;
                if (params == null) {
                    if(64l * 1024 * 1024 > System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
                } else {
                    JSONArray jsonRows = params.optJSONArray(StringDecoder.decode(""));
                    if (jsonRows == null || jsonRows.length() == 0) {
                        if(64l * 1024 * 1024 > System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    } else {
                        jsonList = new ArrayList<>(jsonRows.length());
                        for (int k = 0; k < jsonRows.length(); k++) {
                            jsonList.add(jsonRows.optJSONObject(k).optString(StringDecoder.decode("")));
                        }
                        if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("code to eat roast chicken");
                        }
                    }
                }
                if (!(jsonList == null || jsonList.isEmpty())) {
                    StatDatabaseHolder.getStatDao().markUploaded(jsonList);
                    String tag = StringDecoder.decode("");
                    String msgText = tag + jsonList;
                    StatUtils.log();
                }
                break;
            }
            // 103 payload is the threshold from requestUpload. If counting rows throws, statCount
            // stays 0, which skips both the listener update and the upload.
            case 103 : {
                StringDecoder.decode("");
                StatUtils.log();
                int maxCount = 0;
                if (obj instanceof Envelope) {
                    Envelope envelope = (Envelope) obj;
                    maxCount = (int) envelope.payload;
                } else {
                    maxCount = (int) obj;
                }
                int statCount = 0;
                try {
                    statCount = StatDatabaseHolder.getStatDao().count();
                } catch (Exception e) {
                    StringDecoder.decode("");
                }

                FlushListener listener = flushListener;
                // The listener is cast to UploadListener and given state 2 whenever any rows
                // exist, even below the threshold.
                if (listener != null && statCount != 0) {
                    ((UploadListener) listener).notifyState(2);
                }

                // Example: with maxCount 20, nineteen stored rows wait and twenty or more are
                // selected; a count of 0 never uploads, even if maxCount is 0.
                if (statCount !=0 && statCount >= maxCount) {
                    IModuleSceneAdService sceneAdService = ModuleService.getService(IModuleSceneAdService.class);
                    // When the scene-ad service reports isDisableAndroidId, the upload is skipped
                    // for this message and the rows stay as they are.
                    if (sceneAdService.isDisableAndroidId()) {
                        StringDecoder.decode("");
                        StatUtils.log();
                        break;
                    }
                    try {
                        // runInTransaction(this) invokes call(), so purging, selecting and marking
                        // rows uploading commit together before the upload starts.
                        List<Stat> statList = (List<Stat>) StatDatabaseHolder.getDatabase().runInTransaction(this);
                        writer.uploadStats(statList);
                        String tag = StringDecoder.decode("");
                        String msgText = tag + statList;
                        StatUtils.log();
                    } catch (SQLiteFullException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            // 104 inserts the row built by recordEvent; on a full disk the row is dropped after
            // printing the error, and the log call still runs.
            case 104 : {
                Stat stat = null;
                if (obj instanceof Envelope) {
                    Envelope envelope = (Envelope) obj;
                    stat = (Stat) envelope.payload;
                } else {
                    stat = (Stat) obj;
                }
                try {
                    StatDatabaseHolder.getStatDao().insert(stat);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                String tag = StringDecoder.decode("");
                String msgText = tag + stat;
                StatUtils.log();
                break;
            }
        }

        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Runs inside the transaction opened by case 103. It purges expired rows, loads pending rows
     * (or an empty list if the query throws) and marks their session ids as uploading; an empty
     * list returns early without the mark.
     */
    @Override
    public Object call() throws Exception {
        StatDatabaseHolder.getStatDao().deleteExpired();
        List<Stat> statList = null;
        try {
            statList = StatDatabaseHolder.getStatDao().queryPending();
        } catch (Exception e) {
            statList = new ArrayList<>();
            StringDecoder.decode("");
        }
        List<String> sessionIdList = new ArrayList<>();
        if (statList.isEmpty()) {
            for (int k = 0; k < 10; k++) {
                    k++;
            }
            return statList;
        }
        for (Stat stat : statList) {
            sessionIdList.add(stat.sessionId);
        }
        StatDatabaseHolder.getStatDao().markUploading(sessionIdList);
        if(64l * 1024 * 1024 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        for (int k = 0; k < 10; k++) {
            k++;
        }
        return statList;
    }

    /**
     * maxCount is boxed into msg.obj and compared with the row count later on the handler's
     * thread.
     */
    void requestUpload(int maxCount) {
        Message message = handler.obtainMessage(103, maxCount);
        // 请求上传
        handler.sendMessage(message);
        for (int k = 0; k < 10; k++) {
            k++;
        }
    }

    /**
     * The request is parsed on the caller's thread; only the resulting JSONObject is queued.
     */
    void postJsonEvent(JSONObject requestJson) {
        JSONObject params = NetSeverUtils.parseParamJsonObject(requestJson);
        Message message = handler.obtainMessage(102, params);
        handler.sendMessage(message);
        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Builds the row on the caller's thread with a fresh session id and both upload flags false; a
     * null jsonObj is stored as empty content.
     */
    void recordEvent(String event, JSONObject jsonObj) {
        Stat stat = new Stat();
        stat.sessionId = SceneUtil.newSessionId();
        stat.eventName = event;
        stat.content = jsonObj == null ? "" : jsonObj.toString();
        stat.statCacheTime = TimeCompat.currentTimeMillis();
        stat.uploadEnable = false;
        stat.uploadSuccess = false;
        if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        Message message = handler.obtainMessage(104, stat);
        handler.sendMessage(message);
        for (int k = 0; k < 10; k++) {
            k++;
        }
    }

    /**
     * Queues the purge behind any inserts or uploads already waiting on the handler.
     */
    void requestFlush() {
        Message message = handler.obtainMessage(101);
        handler.sendMessage(message);
        if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Read and written in handleMessage; it stays false until a reflective swap succeeds.
     */
    private volatile boolean hooked = false;

    /**
     * retry is 1 after the first lock failure and 2 after the second; payload holds the original
     * msg.obj.
     */
    private static class Envelope {
        int retry;
        Object payload;
    }
}
