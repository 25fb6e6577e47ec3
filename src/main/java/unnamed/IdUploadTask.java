/*
 * Reports identifier counters kept as static fields on OaidIdHolder. It sums the four counters in
 * each of the oaid, vaid and aaid groups. When the grand total is positive, it formats each group
 * with OaidIdHolder.formatCounts and sends one ContentValues row to OaidIdHolder.reporter under
 * code 7 and tag "vivo". It then zeroes all twelve counters.
 */
package unnamed;

import android.content.ContentValues;

class IdUploadTask implements Runnable {

    private final OaidIdHolder idHolder;

    IdUploadTask(OaidIdHolder holder) {
        this.idHolder = holder;
    }

    @Override
    public void run() {
        int count1 = OaidIdHolder.oaidCount1;
        int count2 = OaidIdHolder.oaidCount2;
        int count3 = OaidIdHolder.oaidCount3;
        int oaidTotal = OaidIdHolder.oaidCount4 + (count2 + count1 + count3);
        int vaidTotal = OaidIdHolder.vaidCount1 + OaidIdHolder.vaidCount2 + OaidIdHolder.vaidCount3 + OaidIdHolder.vaidCount4;
        int aaidTotal = OaidIdHolder.aaidCount1 + OaidIdHolder.aaidCount2 + OaidIdHolder.aaidCount3 + OaidIdHolder.aaidCount4;
        // Skips reporting when the combined total is not positive, for example when all twelve
        // counters are zero, so an idle run sends nothing.
        if (oaidTotal + vaidTotal + aaidTotal > 0) {
            ContentValues values = new ContentValues();
            values.put("oaid", OaidIdHolder.formatCounts(idHolder, OaidIdHolder.oaidCount1, OaidIdHolder.oaidCount2, OaidIdHolder.oaidCount3, OaidIdHolder.oaidCount4));
            values.put("vaid", OaidIdHolder.formatCounts(idHolder, OaidIdHolder.vaidCount1, OaidIdHolder.vaidCount2, OaidIdHolder.vaidCount3, OaidIdHolder.vaidCount4));
            values.put("aaid", OaidIdHolder.formatCounts(idHolder, OaidIdHolder.aaidCount1, OaidIdHolder.aaidCount2, OaidIdHolder.aaidCount3, OaidIdHolder.aaidCount4));
            ContentValues[] valuesArray = new ContentValues[1];
            valuesArray[0] = values;
            OaidIdHolder.reporter.report(7, "vivo", valuesArray);
            // Zeroing after the report means the next run counts only what is gathered after this
            // one.
            OaidIdHolder.aaidCount2 = 0;
            OaidIdHolder.aaidCount1 = 0;
            OaidIdHolder.vaidCount2 = 0;
            OaidIdHolder.vaidCount1 = 0;
            OaidIdHolder.oaidCount2 = 0;
            OaidIdHolder.oaidCount1 = 0;
            OaidIdHolder.aaidCount4 = 0;
            OaidIdHolder.aaidCount3 = 0;
            OaidIdHolder.vaidCount4 = 0;
            OaidIdHolder.vaidCount3 = 0;
            OaidIdHolder.oaidCount4 = 0;
            OaidIdHolder.oaidCount3 = 0;
        }
    }
}
