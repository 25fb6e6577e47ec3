/*
 * Keeps a per-day set of ad ids that failed with code 20001 and a matching message, and for those
 * ids returns 5 from logResult with a configured probability. setConfig switches the logic on only
 * for a non-empty position allow list. logWithCode adds or removes ids and logResult reads them.
 * Both act only for one decoded ad source and clear the set when the day of month changes. Each
 * change is reported through AdRequestLimiter's log.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class LogBackedListener implements EventLogger {

    /**
     * Message that errMsg must equal, together with code 20001, for logWithCode to record an id.
     */
    private final String tag = StringDecoder.decode("");

    /**
     * Positions for which logResult may return 5. logWithCode does not check it, so ids from any
     * position are recorded.
     */
    private List<String> allowList;
    /**
     * Percent compared against Random.nextInt(100): 30 passes for draws 0 to 29, 0 or less never
     * passes, and 100 or more always passes.
     */
    private int probability;

    /**
     * -1 means no day seen yet, so the first call only stores today and clears nothing.
     */
    private int lastDay = -1;
    private Set<String> recordedIds = new HashSet<>();

    private boolean enabled = false;

    /**
     * 检查时间是否发生变更，清理ids
     */
    private void resetIfNewDay() {
        Calendar c = Calendar.getInstance();
        // Only the day number is compared, so two calls on the 5th of two consecutive months do
        // not clear the set.
        int today = c.get(Calendar.DAY_OF_MONTH);
        if (lastDay == -1) {
            lastDay = today;
        } else {
            if (lastDay != today) {
                recordedIds.clear();
                lastDay = today;
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }
    }

    private String passThrough(String id) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return id;
    }

    /**
     * 保存概率与广告位白名单，白名单非空时启用
     *
     * @param probability
     * @param list
     */
    public void setConfig(int probability, List<String> list) {
        this.probability = probability;
        this.allowList = list;
        // A null or empty list disables logResult and logWithCode but leaves recordedIds as they
        // are.
        this.enabled = list != null && list.size() > 0;

        // 上报配置
        String allows = list != null ? list.toString() : StringDecoder.decode("");
        boolean isEnabled = enabled;
        StringBuilder sb = new StringBuilder();
        // Report text joins decoded labels with the probability, the list text and an enabled
        // marker.
        sb.append(StringDecoder.decode("")).append(probability)
          .append(StringDecoder.decode("")).append(allows)
          .append(StringDecoder.decode("")).append(StringDecoder.decode(isEnabled ? "" : ""))
          .append(StringDecoder.decode(""));
        AdRequestLimiter.getInstance()
                .log(StringDecoder.decode(""), sb.toString());

        for (int i = 0; i < 10; i++) {

        }
    }

    @Override
    public void logEvent(String adPos, String adId, String adSource) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 已记录的adId按概率返回5，其余情况返回0
     *
     * @param adId
     * @param adSource
     * @param adPos
     */
    @Override
    public int logResult(String adId, String adSource, String adPos,
                         boolean hit,
                         boolean allow) {
        // Every early return below happens before resetIfNewDay, so the daily clear here runs only
        // when all checks pass.
        if (!enabled) {
            for (int i = 0; i < 10; i++) {

            }
            return 0;
        }
        // Equality is tested on the decoded constant, so a null adSource also returns 0.
        if (!StringDecoder.decode("").equals(adSource)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return 0;
        }
        // hit或allow为true时不进行以下逻辑。
        if (hit || allow) {
            for (int i = 0; i < 10; i++) {

            }
            return 0;
        }
        // 广告位不在白名单中时不进行以下逻辑。
        if (TextUtils.isEmpty(adPos)
                || allowList == null
                || !allowList.contains(adPos)) {
            for (int i = 0; i < 10; i++) {

            }
            return 0;
        }

        // 每天重置已上报的id
        resetIfNewDay();

        passThrough(adId);
        // Example with probability 30: a recorded id with draw 12 logs and returns 5; with draw 75
        // it logs and falls through to 0.
        if (this.recordedIds.contains(adId)) {
            // 已记录的id按概率返回5
            if (new Random().nextInt(100) < this.probability) {
                AdRequestLimiter.getInstance()
                        .log(StringDecoder.decode(""), StringDecoder.decode("") + adId);
                for (int i = 0; i < 10; i++) {

                }
                return 5;
            } else {
                AdRequestLimiter.getInstance()
                        .log(StringDecoder.decode(""), StringDecoder.decode("") + adId);
            }
        }
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return 0;
    }

    /**
     * code为20001且errMsg与tag相同时记录adId，否则移除adId。
     *
     * @param adPos
     * @param adId
     * @param adSource
     * @param code
     * @param errMsg
     */
    @Override
    public void logWithCode(String adPos, String adId, String adSource,
                            int code, String errMsg) {
        if (!enabled) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (!StringDecoder.decode("").equals(adSource)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // 每天重置已上报的id
        resetIfNewDay();

        // A duplicate add returns false, so each id is logged once per day. Any other code or
        // message for a recorded id removes it, so a later success clears it.
        if (code == 20001 &&
                tag.equals(errMsg)) {
            passThrough(adId);
            if (this.recordedIds.add(adId)) {
                AdRequestLimiter.getInstance()
                        .log(StringDecoder.decode(""), StringDecoder.decode("") + adId + "   " + adPos);
            }
        } else {
            passThrough(adId);
            if (recordedIds.remove(adId)) {
                // adPos and code are concatenated with no separator between them.
                String path = adId + "   " + adPos + code + "  " + errMsg;
                AdRequestLimiter.getInstance()
                        .log(StringDecoder.decode(""), StringDecoder.decode("") + path);
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
