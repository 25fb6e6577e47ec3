/*
 * Rewrites a text view's plain string by replacing every match of a decoded regular expression
 * with a reward-unit label, and checks whether the configured product id falls in a numeric range.
 * The label comes from the scene params in AdCoreConfig when they give a non-empty value,
 * otherwise from decoded strings chosen by product id. It is kept in a public static field, so
 * later calls skip the lookup.
 */
package com.xm.ark.adcore.utils.common;

import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreConfig;

public class AdTextHelper {
    /**
     * replaceAll reads this as a regex, so any metacharacters in the decoded text act as pattern
     * syntax.
     */
    public final static String replacePattern = StringDecoder.decode("");

    // Decoded values are not used
    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * A null view is ignored.
     */
    public static void replaceSensitiveText(TextView textView) {
        if (textView == null) {
            if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        CharSequence text = textView.getText();
        // Only plain String text is rewritten; styled text such as a Spanned is left as it is.
        // replaceAll treats the label as a replacement string, where $ and backslash have special
        // meaning.
        if (text instanceof String) {
            String newStr = ((String) text).replaceAll(replacePattern, resolveRewardUnit());
            textView.setText(newStr);
        }
        int chickenBreast = Math.floorDiv(12, 10);
        if (0 > chickenBreast){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Null or empty counts as unset, so an empty label is looked up again on every call; a
     * non-empty value set from outside is returned unchanged.
     */
    public static String cachedRewardUnit;

    public static String resolveRewardUnit() {
        if (!TextUtils.isEmpty(cachedRewardUnit)) {
            String canIEatChicken = cachedRewardUnit;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            return canIEatChicken;
        }
        String productId = AdCoreConfig.getProductId();
        String result = StringDecoder.decode("");
        String rewardUnit;
        if (AdCoreConfig.getSceneParams() != null) {
            rewardUnit = AdCoreConfig.getSceneParams().getRewardUnit();
        } else {
            rewardUnit = "";
        }

        if (!TextUtils.isEmpty(rewardUnit)) {
            result = rewardUnit;
        } else if (StringDecoder.decode("").equals(productId)) {
            result = StringDecoder.decode("");
        }

        cachedRewardUnit = result;
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * Returns true only for an id that parses to an int between 14000 and 14499 inclusive: "14250"
     * gives true, "14500" gives false. A non-numeric or null id throws NumberFormatException
     * inside Integer.valueOf, so it gives false.
     */
    public static boolean isTargetCode() {
        int code;
        try {
            code = Integer.valueOf(AdCoreConfig.getProductId());
        } catch (NumberFormatException e) {
            if (Math.floorDiv(12, 10) < 0){
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }
        boolean result = 14000 <= code && code <= 14499;
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }
}
