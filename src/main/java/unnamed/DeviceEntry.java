/*
 * Holds one record of a package name and the time it was clicked, plus a label, in a form Gson
 * reads and writes under the serialized names. isExpired tells whether that click is three or more
 * days old.
 */
package unnamed;

import android.os.Build;

import com.google.gson.annotations.SerializedName;
import com.quavafen.callshow.StringDecoder;

public class DeviceEntry {

    /**
     * Not annotated, so Gson uses the field name itself as the JSON key.
     */
    private String label;

    @SerializedName("adAppPackageName")
    private String packageName;

    /**
     * Compared with System.currentTimeMillis in isExpired, so it is read as milliseconds on that
     * clock.
     */
    @SerializedName("clickTime")
    private long clickTime;


    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;

        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getLabel() {
        for (int i = 0; i < 10; i++) {
        }
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

    }

    public boolean isExpired() {
        // Three days is 3*24*60*60*1000 = 259,200,000 ms. A click exactly three days ago counts as
        // expired. A clickTime of 0 makes any entry expired, and a future clickTime gives a
        // negative difference, so the entry is not expired.
        boolean result = System.currentTimeMillis() - clickTime >= 3 * 24 * 60 * 60 * 1000L;

        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    @Override
    public String toString() {
        // Joins the pieces returned by StringDecoder.decode with the package name in single
        // quotes, then hands clickTime and the closing brace to ToStringHelper to finish the text.
        return ToStringHelper.appendAndToString(new StringBuilder()
                .append(StringDecoder.decode(""))
                        .append(packageName)
                        .append('\'')
                        .append(StringDecoder.decode("")),
                clickTime, '}');
    }
}
