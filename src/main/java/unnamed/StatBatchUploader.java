/*
 * Turns cached stat records into one JSON batch and hands it to the network controller. Each
 * record becomes an object holding its event name, its session id, its content merged with a batch
 * id, this uploader's creation time and the session id, and the record's age. An empty input, or
 * an outer object lacking the checked key, skips the upload.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.statistics.cache.net.StatCacheNetController;
import com.xm.ark.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报服务器统计数据.
 */
final class StatBatchUploader {

    private final StatCacheController netController;

    /**
     * Milliseconds since boot at construction; the same value goes into every record this instance
     * sends.
     */
    private final long createdElapsedTime;

    StatBatchUploader(StatCacheController statCacheController) {
        this.netController = statCacheController;
        this.createdElapsedTime = SystemClock.elapsedRealtime();
    }

    void uploadStats(List<Stat> list) {
        // A null or empty list returns before any JSON or network work.
        if (list == null || list.isEmpty()) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        long createdElapsedTime = this.createdElapsedTime;

        JSONObject jSONObject = new JSONObject();
        JSONArray jSONArray = new JSONArray();
        try {
            JSONObject jSONObject2;

            // One timestamp serves the whole batch, so every age is measured from the same moment.
            long currentTimeMillis = TimeCompat.currentTimeMillis();

            // A new session id tags every record in this batch.
            String sceneBatchId = SceneUtil.newSessionId();
            for (Stat stat : list) {
                JSONObject jSONObject3 = new JSONObject();
                jSONObject3.put(StringDecoder.decode(""), stat.eventName);
                jSONObject3.put(StringDecoder.decode(""), stat.sessionId);
                // Empty content starts a fresh object; otherwise the content must parse as JSON,
                // or a JSONException ends the loop.
                if (TextUtils.isEmpty(stat.content)) {
                    jSONObject2 = new JSONObject();
                } else {
                    jSONObject2 = new JSONObject(stat.content);
                }
                jSONObject2.put(StringDecoder.decode(""), sceneBatchId);
                jSONObject2.put(StringDecoder.decode(""), createdElapsedTime);
                jSONObject2.put(StringDecoder.decode(""), stat.sessionId);
                jSONObject3.put(StringDecoder.decode(""), jSONObject2);
                // Age in ms: with now at 10,000 and a record cached at 7,500, the age is 2,500.
                long statCacheTime2 = currentTimeMillis - stat.statCacheTime;
                jSONObject3.put(StringDecoder.decode(""), statCacheTime2);
                jSONArray.put(jSONObject3);
            }
            // The array is attached only after every record succeeds, so one bad record leaves the
            // outer object without it.
            jSONObject.put(StringDecoder.decode(""), jSONArray);
        } catch (JSONException e) {
            String str1 = StringDecoder.decode("") + e;
            CallbackTracker.track();
        }
        // The upload goes ahead only if the outer object has the key checked here; otherwise the
        // batch is dropped.
        if (jSONObject.has(StringDecoder.decode(""))) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            jSONObject = null;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        if (jSONObject == null) {
            int test4 = Math.floorDiv(12, 10);
            if (test4 < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        ((StatCacheNetController) this.netController).upload(jSONObject);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
